package tw.com.v8.twtaxidriver.old.tools

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.enums.TaxiRegisterLicenseType

class OldImageUtils {

    sealed class Action(private val title: Int) {

        object CropPhoto : Action(R.string.empty)

        object TakePhoto : Action(R.string.image_action_take_photo)

        object TakeIdPhoto : Action(R.string.image_action_take_id_photo)

        object SelectPhoto : Action(R.string.image_action_select_photo)

    }

    companion object {

        private val licenseTypeList = listOf(
            TaxiRegisterLicenseType.Avatar,
            TaxiRegisterLicenseType.AvatarBack,
            TaxiRegisterLicenseType.IdCard,
            TaxiRegisterLicenseType.IdCardBack,
            TaxiRegisterLicenseType.DriverLicense,
            TaxiRegisterLicenseType.DriverLicenseBack,
            TaxiRegisterLicenseType.BusinessLicense,
            TaxiRegisterLicenseType.BusinessLicenseBack,
            TaxiRegisterLicenseType.CarLicense,
            TaxiRegisterLicenseType.CarLicenseBack
        )
        /**
         * Position here sets each action's offset within a license type's block of four codes.
         */
        private val actions = listOf(
            Action.TakePhoto,
            Action.TakeIdPhoto,
            Action.SelectPhoto,
            Action.CropPhoto
        )

        /**
         * One code per license type and action, license-major: 10 × 4 = 40 codes, from 11037 for
         * (Avatar, TakePhoto) to 11076 for (CarLicenseBack, CropPhoto). Reordering either list
         * shifts every code.
         */
        private val requestCodeMap: Map<Pair<TaxiRegisterLicenseType, Action>, Int> =
            (licenseTypeList.flatMap { licenseType ->
                actions.map { action -> licenseType to action }
            }.mapIndexed { index, pair -> pair to index + (12345 - 1308) }.toMap())


        /**
         * Inverted sense: true means the camera permission is not yet granted.
         */
        fun checkNoCameraPermission(context: Activity): Boolean {
            val result = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
            return (result != PackageManager.PERMISSION_GRANTED)
        }

    }

}
