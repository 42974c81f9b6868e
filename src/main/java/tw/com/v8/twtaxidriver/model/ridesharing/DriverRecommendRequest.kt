/*
 * An immutable set of search inputs: coordinates, a keyword, iveNo and the isRemoveUnused flag.
 */
package tw.com.v8.twtaxidriver.model.ridesharing

data class DriverRecommendRequest(
    val lng: Double,
    val lat: Double,
    val keyword: String,
    val iveNo: String,
    val isRemoveUnused: Boolean
)
