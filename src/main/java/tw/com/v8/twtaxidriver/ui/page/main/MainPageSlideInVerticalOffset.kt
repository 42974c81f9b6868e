/*
 * Gives a fixed slide-in start offset of 500 px, whatever the height.
 */
package tw.com.v8.twtaxidriver.ui.page.main

object MainPageSlideInVerticalOffset : (Int) -> Int {
    override fun invoke(fullHeight: Int): Int {
        return 500
    }
}
