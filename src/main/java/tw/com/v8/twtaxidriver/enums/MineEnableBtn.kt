/*
 * Filters a list of EnableBtn values down to the allowed ones and pairs each survivor with a
 * drawable icon, giving MineEnableBtn entries. The allowed set is the fixed PERSON_ENABLE_BTN list
 * plus UploadCertificate, which passes only when the stored config says license selection is
 * displayed. Output keeps the input order, and duplicates pass through as they are.
 */
package tw.com.v8.twtaxidriver.enums

import androidx.annotation.DrawableRes
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

data class MineEnableBtn(val type: EnableBtn, @DrawableRes val iconRes: Int?) {
    companion object {
        /**
         * Values in this list always pass the filter. Output order comes from the input list, not
         * from the order here.
         */
        private val PERSON_ENABLE_BTN = listOf(
            EnableBtn.MsgCenter,
            EnableBtn.HighSpeedRailService,
            EnableBtn.Service,
            EnableBtn.Foreign,
            EnableBtn.ContactCadres,
            EnableBtn.Emergency,
            EnableBtn.Setting,
            EnableBtn.QAndA,
            EnableBtn.BananaCents,
            EnableBtn.DrivingApplication,
            EnableBtn.Reconciliation,
            EnableBtn.ProblemReport,
            EnableBtn.SendMsg,
            EnableBtn.AnnouncementInformation,
            EnableBtn.CannedMessage,
            EnableBtn.RideSharing,
        )

        /**
         * A null list gives an empty list, and a null preferenceHelper drops UploadCertificate.
         * For example, [Setting, UploadCertificate, MsgCenter] with no helper yields Setting with
         * icon_setting, then MsgCenter with icon_notification.
         */
        fun filterList(enableBtnList: List<EnableBtn>?, preferenceHelper: PreferenceHelper? = null): List<MineEnableBtn> {
            return enableBtnList?.filter {
                if (PERSON_ENABLE_BTN.contains(it)) {
                    return@filter true
                }

                when (it) {
                    EnableBtn.UploadCertificate -> {
                        // Comparing to true makes a null config, a null licenseSelection or a
                        // false result all drop the button.
                        return@filter preferenceHelper?.getConfig()?.licenseSelection?.isDisplaySelection() == true
                    }
                    else -> {
                        // Any value that is neither in the list nor UploadCertificate is removed
                        // here.
                        return@filter false
                    }
                }
            }?.map {
                // Every value that can pass the filter above has its own branch with an icon.
                when (it) {
                    EnableBtn.MsgCenter -> MineEnableBtn(it, R.drawable.icon_notification)
                    EnableBtn.HighSpeedRailService -> MineEnableBtn(it, R.drawable.icon_high_way)
                    EnableBtn.Service -> MineEnableBtn(it, R.drawable.icon_customer_service)
                    EnableBtn.Foreign -> MineEnableBtn(it, R.drawable.icon_foreign_language_line)
                    EnableBtn.ContactCadres -> MineEnableBtn(it, R.drawable.icon_contact_manager)
                    EnableBtn.Emergency -> MineEnableBtn(it, R.drawable.icon_fake_sos)
                    EnableBtn.Setting -> MineEnableBtn(it, R.drawable.icon_setting)
                    EnableBtn.QAndA -> MineEnableBtn(it, R.drawable.icon_q_and_a)
                    EnableBtn.BananaCents -> MineEnableBtn(it, R.drawable.icon_banana)
                    EnableBtn.DrivingApplication -> MineEnableBtn(it, R.drawable.icon_design_driver)
                    EnableBtn.Reconciliation -> MineEnableBtn(it, R.drawable.icon_audit)
                    EnableBtn.ProblemReport -> MineEnableBtn(it, R.drawable.icon_upload_log)
                    EnableBtn.SendMsg -> MineEnableBtn(it, R.drawable.icon_mail)
                    EnableBtn.UploadCertificate -> MineEnableBtn(it, R.drawable.icon_license)
                    EnableBtn.AnnouncementInformation -> MineEnableBtn(it, R.drawable.icon_info_board)
                    EnableBtn.CannedMessage -> MineEnableBtn(it, R.drawable.icon_canned_message)
                    EnableBtn.RideSharing -> MineEnableBtn(it, R.drawable.icon_catch_a_ride)
                    else -> MineEnableBtn(it, null)
                }
            } ?: emptyList()
        }
    }
}
