/*
 * Parcelable, Gson-mapped set of enabled buttons for each app page, with every list decoded from a
 * JSON number array by EnableBtnAdapter. Its query methods answer whether a page shows at all (a
 * non-empty list) or whether a given button is present. A missing list counts as disabled.
 */
package tw.com.v8.twtaxidriver.enums

import android.os.Parcelable
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class EnableBtnConfig(
    @SerializedName("IVE8EnabledBtn_Business")
    @JsonAdapter(EnableBtnAdapter::class)
    val businessEnableList: List<EnableBtn>? = null,// 功能分頁

    @SerializedName("IVE8EnabledBtn_Fare")
    @JsonAdapter(EnableBtnAdapter::class)
    private val fareEnableList: List<EnableBtn>? = null,// 費用分頁

    @SerializedName("IVE8EnabledBtn_Map")
    @JsonAdapter(EnableBtnAdapter::class)
    private val mapEnableList: List<EnableBtn>? = null,// 主畫面

    @SerializedName("IVE8EnabledBtn_Reservation")
    @JsonAdapter(EnableBtnAdapter::class)
    private val reservationList: List<EnableBtn>? = null,// 預約分頁

    @SerializedName("IVE8EnabledBtn_Personal")
    @JsonAdapter(EnableBtnAdapter::class)
    val personalEnableList: List<EnableBtn>? = null,// 個人分頁
) : Parcelable {

    /**
     * Unlike hasReservationPool, this is true for any non-empty reservation list, even one that
     * lacks Reservation.
     */
    fun hasReservationTab() = reservationList?.isNotEmpty() == true

    fun hasReservationPool() = reservationList.hasEnable(EnableBtn.Reservation)

    /**
     * True if the main-page list holds AssignPoint or HighSpeedRailSchedule; a main-page list of
     * [Mission] gives false.
     */
    fun hasAirNormalFeature() = isEnableAssignPoint() || isEnableHighSpeedRail()

    fun isEnableAssignPoint() = mapEnableList.hasEnable(EnableBtn.AssignPoint)

    /**
     * Hotspot availability is keyed to the Mission button, code 1, in the main-page list.
     */
    fun isEnableHotspot() = mapEnableList.hasEnable(EnableBtn.Mission)

    fun isEnableMsgCenterInMainPage() = mapEnableList.hasEnable(EnableBtn.MsgCenter)

    fun isEnableHighSpeedRail() = mapEnableList.hasEnable(EnableBtn.HighSpeedRailSchedule)

    fun isMainPageEnable() = mapEnableList.pageEnable()

    fun isBusinessPageEnable() = businessEnableList.pageEnable()

    fun isFarePageEnable() = fareEnableList.pageEnable()

    fun isPersonalPageEnable() = personalEnableList.pageEnable()

}
