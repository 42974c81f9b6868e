/*
 * Closed set of pages, each with a tab index; Admin and BookingCar share 2, and CarEntryApproval
 * and OffSiteCar use -1.
 */
package tw.com.v8.twtaxidriver.old

sealed class HsrPageSet(val tabIndex: Int) {
    object Main: HsrPageSet(0)
    object DriveList: HsrPageSet(1)
    object Admin: HsrPageSet(2)
    object CarEntryApproval: HsrPageSet(-1)
    object BookingCar: HsrPageSet(2)
    object OffSiteCar: HsrPageSet(-1)
}
