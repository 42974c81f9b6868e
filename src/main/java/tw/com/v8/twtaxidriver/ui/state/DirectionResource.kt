/*
 * Pairs two direction request kinds with their string names.
 */
package tw.com.v8.twtaxidriver.ui.state

enum class DirectionResource(val value: String) {
    DIRECTION("Direction"),
    COMPUTE_ROUTES("ComputeRoutes")
}
