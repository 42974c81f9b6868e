/*
 * Returns a fixed 800 px offset and ignores the full width passed in.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

internal object SlideOutToRightOffset : Function1<Int, Int> {
    override fun invoke(
        ful: Int
    ): Int {
        return 800
    }
}
