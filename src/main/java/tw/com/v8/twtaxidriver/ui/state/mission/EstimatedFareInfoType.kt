package tw.com.v8.twtaxidriver.ui.state.mission

/**
 * Values for the first and second slots of EstimatedFareInfo.
 */
enum class EstimatedFareInfoType {
    TotalFare, //預估車資
    TotalFareForTimeToTime, //時間至時間
    NormalRate, //一般費率
    BabyRate,
    TotalHourForTimeToTime, //總時數
    WineEstimatedFare, //酒代預估車資
    StartMile //起步里程
}
