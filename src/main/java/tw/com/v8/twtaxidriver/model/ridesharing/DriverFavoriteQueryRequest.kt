/*
 * An immutable wrapper around a single iveNo, with value equality from the data class.
 */
package tw.com.v8.twtaxidriver.model.ridesharing

data class DriverFavoriteQueryRequest(
    val iveNo: String
)
