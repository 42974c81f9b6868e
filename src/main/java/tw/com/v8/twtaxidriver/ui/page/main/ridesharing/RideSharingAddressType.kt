/*
 * Address kinds with integer codes; saving a favorite sends FAVORITE's 99.
 */
package tw.com.v8.twtaxidriver.ui.page.main.ridesharing

enum class RideSharingAddressType(val value : Int) {
    HOME(1),
    FAVORITE(99)
}
