/*
 * Closed set of special message kinds; NoNeedUpdateDocument carries no data, and each other
 * variant carries exactly one value, an Int, a Boolean or a String, for its message.
 */
package tw.com.v8.twtaxidriver.ui.state

sealed class SpecialMsgType {

    data object NoNeedUpdateDocument : SpecialMsgType()

    data class RideSharingCommon(val highlightContent: String): SpecialMsgType()

    data class ApplyPayFail(val price: Int) : SpecialMsgType()

    data class ReportPower(val isSuccess: Boolean) : SpecialMsgType()

    data class RideSharingCheck(val laveTimes: Int) : SpecialMsgType()

    data class NoNeedUpdateHasDateDocument(val dateStr: String) : SpecialMsgType()

    data class AutoMonkeyJobAssigned(val address: String) : SpecialMsgType()
}
