/*
 * Names three station display modes, each with a private sort value 0–2.
 */
package tw.com.v8.twtaxidriver.ui.page.main

enum class StationDisplay(private val sort: Int) {
    Basic(0), Reserved(1), Schedule(2)
}
