package tw.com.v8.twtaxidriver.old.tools

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Base64
import android.widget.Toast
import androidx.core.content.ContextCompat
import java.io.ByteArrayOutputStream
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.enums.TaxiRegisterLicenseType
import tw.com.v8.twtaxidriver.utils.ImageUtils

class OldImageUtils {

    sealed class Action(val title: Int) {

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

        /**
         * Inverted sense: true while the camera or, before Android 10 (where the photos are
         * written to shared storage), writing storage is not granted.
         */
        fun checkNoPermission(context: Activity): Boolean {
            val noStorage = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q &&
                ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                PackageManager.PERMISSION_GRANTED
            return checkNoCameraPermission(context) || noStorage
        }

        /**
         * The file a license type's photo is taken or cropped into, named after its json code.
         */
        fun getImageFileUri(context: Context, name: String): Uri = ImageUtils.getImageFileUri(context, name)

        fun getRequestCode(type: TaxiRegisterLicenseType, action: Action): Int = requestCodeMap.getValue(type to action)

        /**
         * The license type and action a request code was made for, or null for a code not made here.
         */
        fun getTypeToAction(requestCode: Int): Pair<TaxiRegisterLicenseType, Action>? =
            requestCodeMap.entries.firstOrNull { it.value == requestCode }?.key

        /**
         * Starts the action for the type; the result comes to the activity's onActivityResult
         * with getRequestCode(type, action). Both cameras write into getImageFileUri(type.json).
         */
        fun start(activity: Activity, action: Action, type: TaxiRegisterLicenseType) {
            val intent = when (action) {
                Action.TakePhoto, Action.TakeIdPhoto -> Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, getImageFileUri(activity, type.json))
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                Action.SelectPhoto -> Intent(Intent.ACTION_GET_CONTENT)
                    .setType("image/*")
                    .addCategory(Intent.CATEGORY_OPENABLE)
                Action.CropPhoto -> return
            }
            if (intent.resolveActivity(activity.packageManager) == null) {
                Toast.makeText(activity, R.string.msg_error_handle_intent, Toast.LENGTH_SHORT).show()
                return
            }
            activity.startActivityForResult(intent, getRequestCode(type, action))
        }

        /**
         * The image at uri, or null when it cannot be read.
         */
        fun getBitmap(context: Context, uri: Uri): Bitmap? =
            runCatching {
                context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            }.getOrNull()

        /**
         * Lossless PNG as one line of Base64; null for no bitmap.
         */
        fun toPngBase64(bitmap: Bitmap?): String? {
            bitmap ?: return null
            val bos = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos)
            return Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP)
        }

        /**
         * Deletes every license type's photo file once the registration is done.
         */
        fun cleanPhotos(context: Context) {
            licenseTypeList.forEach { ImageUtils.createImageFile(context, it.json).delete() }
        }

    }

}
