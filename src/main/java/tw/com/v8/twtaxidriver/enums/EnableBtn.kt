/*
 * Maps numeric codes to menu entries, each with a display string resource. The companion turns one
 * code or a list of codes into entries through a map keyed by number. The single lookup defaults
 * unmatched codes to None, while the list lookup drops them. None and MemberInfo carry negative
 * numbers and nameRes values that are not resource ids.
 */
package tw.com.v8.twtaxidriver.enums

import androidx.annotation.StringRes
import tw.com.fenrelio.twtaxidriver.R

/**
 * Lookups use only number, so declaration order need not follow it; numbers must stay unique,
 * since associateBy keeps the last entry for a repeated key.
 */
enum class EnableBtn(val number: Int, @StringRes val nameRes: Int) {
    Mission(1, R.string.menu_item_mission),// 接單
    Reserve(2, R.string.menu_item_reserve),// 預約
    AssignPoint(3, R.string.menu_item_assign_point),// 指定點
    MsgCenter(4, R.string.menu_item_msg_center),// 簡訊
    HighSpeedRailSchedule(17, R.string.menu_item_high_speed_rail),//高鐵時刻表
    MoneyRecord(7, R.string.menu_item_money_record),// 現金收入
    Statistic(8, R.string.menu_item_statistic),// 營收統計
    NonCashQuery(10, R.string.menu_item_no_cash),// 轉帳查詢
    MontyInput(5, R.string.menu_item_money_input),// 轉帳輸入
    Service(11, R.string.menu_item_service),// 會員服務
    Foreign(12, R.string.menu_item_foreign),// 外國籍(台票)
    ContactCadres(25, R.string.menu_item_contact_cadres),// 聯絡幹部
    Emergency(16, R.string.menu_item_emergency),// 緊急事件
    Setting(14, R.string.menu_item_setting),// 基本設定
    HighSpeedRailService(26, R.string.menu_item_high_speed_rail_service),//高鐵叫車/預約
    QAndA(15, R.string.menu_item_q_and_a),// 常用問答
    BananaCents(23, R.string.menu_item_banana_cents),// 跑小滿集點
    DrivingApplication(27, R.string.menu_item_driving_application),// 行車證申請
    Reconciliation(24, R.string.menu_item_reconciliation),// 跑小滿集點對帳
    ProblemReport(20, R.string.menu_item_problem_report),// 問題反應調查
    SendMsg(6, R.string.menu_item_send_msg),// 發送簡訊
    Logout(18, R.string.menu_item_log_out),//登出
    UploadCertificate(28, R.string.menu_item_upload_certificate),//行車證上傳
    CannedMessage(30, R.string.menu_canned_message),//常用快捷回覆
    AnnouncementInformation(31, R.string.menu_item_announcement_information),//公告資訊
    Reservation(32, R.string.menu_item_reservation),//預約單
    RideSharing(33, R.string.menu_item_ride_sharing),//拼車車隊

    // Default
    None(-1, -1),
    MemberInfo(-2, -2),// 會員資料 - 左選單 option -2
    ;

    companion object {
        fun getEnableBtnListForArray(
            numberArray: List<Int>,
        ): List<EnableBtn> {
            // Keeps input order and duplicates: [4, 99, 1, 4] gives [MsgCenter, Mission,
            // MsgCenter].
            return values().associateBy { it.number }.run {
                numberArray.mapNotNull { this[it] }
            }
        }

        fun getEnableBtnForType(type: Int): EnableBtn {
            // No entry has code 9, so getEnableBtnForType(9) yields None.
            return values().associateBy { it.number }[type] ?: None
        }
    }

}
