package tw.com.v8.twtaxidriver.ui.page.main

/**
 * The small map's onMapLoaded: nothing to do once it has loaded, like the full map's.
 */
internal object AssignPointDetailMapListener : () -> Unit {
    override fun invoke() = Unit
}
