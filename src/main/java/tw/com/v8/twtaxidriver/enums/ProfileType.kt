/*
 * Maps each kind of driver document or photo to a one-letter server code and a display string
 * resource. getTypeArray picks which kinds a given driver type must supply.
 */
package tw.com.v8.twtaxidriver.enums

import androidx.annotation.StringRes
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.model.Driver

enum class ProfileType(val type: String, @StringRes val nameRes: Int) {
    HEAD("Z", R.string.head_photo),
    PERSONAL_ID("F", R.string.personal_id),
    P_LICENSE("G", R.string.professional_license),
    BUSINESS("I", R.string.business_registration),
    GOOD_PEOPLE("M", R.string.good_people_card),
    NO_ACCIDENT("N", R.string.no_accident_record),
    N_LICENSE("O", R.string.normal_license),
    BANK("P", R.string.bank_passbook);

    companion object {
        /**
         * 傳入身分
         * 根據身分判斷該取得什麼資料
         */
        fun getTypeArray(driverType: Driver.DriverType): Array<ProfileType> {
            // SUB_DRIVE gets GOOD_PEOPLE, and every other driver type gets BUSINESS in that slot.
            // Both arrays otherwise share HEAD, PERSONAL_ID, NO_ACCIDENT and P_LICENSE in the same
            // order. N_LICENSE and BANK are never returned here.
            return if (driverType == Driver.DriverType.SUB_DRIVE) {
                arrayOf(
                    HEAD,
                    PERSONAL_ID,
                    GOOD_PEOPLE,
                    NO_ACCIDENT,
                    P_LICENSE
                )
            } else {
                arrayOf(
                    HEAD,
                    PERSONAL_ID,
                    BUSINESS,
                    NO_ACCIDENT,
                    P_LICENSE
                )
            }
        }
    }
}
