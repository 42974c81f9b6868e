/*
 * Holds one title, value and info text, filled from JSON by the Gson key names.
 */
package tw.com.v8.twtaxidriver.model

import com.google.gson.annotations.SerializedName

data class AssignInfo(
        @SerializedName("Title") val title: String? = null,
        @SerializedName("Value") val value: String? = null,
        @SerializedName("Info") val info: String? = null
)
