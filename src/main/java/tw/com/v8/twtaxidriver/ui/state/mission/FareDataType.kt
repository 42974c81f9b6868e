/*
 * Lists the fare item kinds held in DrivingProcessState.fareDataTypeList.
 */
package tw.com.v8.twtaxidriver.ui.state.mission

enum class FareDataType {
    IsQuotation,
    NormalRate,
    BabyRate,
    DiversifiedAccessibility,
    ActualMileage,
    DynamicSurcharge,
    TipMission
}
