package tw.com.v8.twtaxidriver.model

/**
 * Not Parcelable, unlike the other models here; every field defaults to null.
 */
data class AssignInfo(
        val Title: String? = null,
        val Value: String? = null,
        val Info: String? = null
)
