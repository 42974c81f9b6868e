/*
 * Gives a fixed slide-in start offset of 1000 px, whatever the width.
 */
package tw.com.v8.twtaxidriver.ui.page.main

object MainPageSlideInHorizontalOffset : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int {
        return 1000
    }
}
