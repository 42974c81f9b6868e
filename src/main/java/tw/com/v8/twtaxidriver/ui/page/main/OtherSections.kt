/*
 * Lists the secondary screens of the main page as enum entries. The companion function turns a tab
 * name string into a main section. Only the exact text "Setting" maps to MainSections.Personal.
 */
package tw.com.v8.twtaxidriver.ui.page.main

enum class OtherSections {
    AssignPointMap,
    SimpleAssignPointMap,
    BusinessState,
    MissionAcceptMap,
    //Monkey預載單-派車接單頁
    MissionAcceptMonkey,
    MissionAcceptReserve,
    HorizontalMissionAcceptMap,
    HorizontalMissionAcceptReserve,
    MissionComplete,
    //Monkey預報出車
    MonkeyPreDeparture,
    MessageCenter,

    MessageDetail,
    MessageWindows,
    //新客服
    MonkeyMessageWindows,
    CannedMessageEdit,

    DrivingProcess,
    //Monkey處理進度
    MonkeyProcess,
    //monkey狀態
    MonkeyStatus,
    ScheduleProcess,
    ScheduleTaskList,

    AssignPointDetail,
    HorizontalAssignPointDetail,
    SimpleAssignPointDetail,
    HorizontalSimpleAssignPointDetail,
    SimpleAssignPointList,
    //皆班充電桩狀態
    InputEndMileage,

    Agreement,
    ReportPowerStatus,
    VehicleInspection,
    VehicleInputMileage,
    VehicleInputRemark,
    //客戶簽名確認頁
    Signature,
    WebViewDes,

    MemberInfo,
    CheckPassword,
    PasswordChange,

    //計價器頁面
    MissionFareForNormal,
    MissionFareForWine,
    MissionFareForFood,
    MissionFareForElectricity,
    MissionManualPaidDetail,

    Setting,
    RallarioUpdate,
    SettingSub,
    SettingTestCarMeter,
    SettingMessageSound,
    SettingReservationSound,

    CustomerPhone,

    //車隊查詢
    QueryTeamMember,
    QueryTeamMemberDetail,
    //乙式
    EmergencySOS,
    DriverServiceArea,
    DrunkDrivingOrder,

    //乙式預約指定-指定地點
    ReservationPoolAreaSelect,
    //乙式預約指定-配對司機簡述
    ReservationPoolDes,

    //會員等級
    MemberStar,

    //高鐵列表
    HighSpeedRailList,

    //共乘相關
    RideSharingList,
    RideSharingSearch,
    RideSharingSetFavoriteName,
    RideSharingEditHome,
    /**
     * The semicolon ends the entry list; Kotlin requires it because the enum body continues with a
     * companion object.
     */
    RideSharingEditFavorite;

    companion object {
        /**
         * A null value returns null through the safe call without reaching the when. A string
         * matching the Setting entry's name, such as OtherSections.Setting.name, returns
         * MainSections.Personal.
         */
        fun transferMainSectionForTab(value: String?): MainSections? {
            return value?.let {
                // The match is exact and case-sensitive, so "setting" or any other entry name
                // falls to else and returns null.
                when (value) {
                    "Setting" -> MainSections.Personal
                    else -> null
                }
            }
        }
    }
}
