/*
 * Upload slots: two ordered slots and five vehicle photo angles.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

enum class TaxiUploadOption {
    First,Second,
    VehicleFront,VehicleLeft,VehicleRear,VehicleRight,VehicleInterior
}
