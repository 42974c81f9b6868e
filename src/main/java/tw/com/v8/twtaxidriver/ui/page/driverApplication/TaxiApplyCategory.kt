/*
 * Names the two kinds of driver application the apply page handles.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

enum class TaxiApplyCategory {
    /**
     * Only MultiTaxi changes the category; anything else is treated as Taxi.
     */
    Taxi, MultiTaxi
}
