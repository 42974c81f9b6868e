/*
 * An immutable pair of iveNo and an integer id, with value equality from the data class.
 */
package tw.com.v8.twtaxidriver.model.ridesharing

data class DriverFavoriteDeleteRequest (
    val iveNo: String,
    val id: Int
)
