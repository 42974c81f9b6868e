/*
 * Turns images from web URLs, content URIs and bitmaps into single-line JPEG Base64 strings. It
 * builds FileProvider URIs for photo files in the app's external pictures directory, draws one
 * bitmap over another, and re-orients bitmaps from EXIF data. Everything sits in the companion
 * object. getBase64FromHttpUrl relies on getBitmapFromURL for the download, and getTakePhotoUri
 * passes through getImageFileUri to createImageFile and getUri. A private table gives each pairing
 * of license type and Action its own request code.
 */
package tw.com.v8.twtaxidriver.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Environment
import android.util.Base64
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.slf4j.Logger
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.enums.TaxiRegisterLicenseType

/***
 * 和影像處理相關的功能
 */
class ImageUtils {
    /**
     * Each subclass passes a string resource id as its title; CropPhoto passes R.string.empty.
     */
    sealed class Action(private val title: Int) {
        object TakePhoto : Action(R.string.image_action_take_photo)
        object TakeIdPhoto : Action(R.string.image_action_take_id_photo)
        object SelectPhoto : Action(R.string.image_action_select_photo)
        object CropPhoto : Action(R.string.empty)
    }
    companion object {
        /**
         * 透過網址下載他的 Base64
         */
        suspend fun getBase64FromHttpUrl(urlStr: String?): String? {
            // A null URL returns null before any network access.
            if (urlStr == null) return null
            // The download itself runs on Dispatchers.IO inside getBitmapFromURL, which yields
            // null on IOException or undecodable data.
            val bitmap: Bitmap? = getBitmapFromURL(urlStr)

            val stream = ByteArrayOutputStream()

            // A null bitmap only skips compression, so encoding still runs on the empty stream
            // instead of returning null.
            return withContext(Dispatchers.IO) {
                bitmap?.let {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
                    stream.flush()
                    stream.close()
                }
                try {
                    return@withContext Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
                } catch (exception: Exception) {
                    null
                }
            }
        }

        suspend fun getBitmapFromURL(src: String?): Bitmap? {
            return try {
                withContext(Dispatchers.IO) {
                    // A malformed URL raises MalformedURLException, an IOException, so it is
                    // caught below and yields null.
                    val life = URL(src)
                    val connection = life.openConnection() as HttpURLConnection
                    try {
                        connection.doInput = true
                        connection.connect()
                        val input: InputStream = connection.inputStream
                        // use closes the input stream even if decoding throws; decodeStream
                        // returns null for data it cannot decode.
                        val bitmap = input.use { BitmapFactory.decodeStream(it) }
                        bitmap
                    } finally {
                        // Runs on success and on failure, so the connection is released either
                        // way.
                        connection.disconnect()
                    }
                }
            } catch (e: IOException) {
                null
            }
        }

        /***
         * 壓縮圖片品質(100％）
         * 並且轉換為 Base64
         */
        fun toJpgBase64(bitmap: Bitmap): String {
            val bos = ByteArrayOutputStream()
            // Quality 100 is the highest JPEG setting, but the output is still lossy; NO_WRAP
            // keeps the Base64 on one line.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
            val data = Base64.encodeToString(bos.toByteArray(), Base64.NO_WRAP)
            return data
        }

        /**
         * The image at uri; throws IOException when it cannot be read.
         */
        fun getBitmap(context: Context, uri: Uri): Bitmap =
            context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                ?: throw IOException("cannot read image $uri")

        /**
         * Only builds the path and creates nothing on disk; the same suffix always maps to the
         * same file, e.g. "take_photo_tmp" gives JPEG_take_photo_tmp.jpg.
         */
        fun createImageFile(context: Context, suffix: String): File {
            val imageFileName = "JPEG_${suffix}.jpg"
            var image = File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), imageFileName)
            return image
        }

        fun getImageFileUri(context: Context, suffix: String): Uri {

            val image = createImageFile(context, suffix)


            return getUri(context, image)
        }

        fun getUri(context: Context, file: File): Uri {
            // The authority must match a provider declared as packageName plus ".provider",
            // otherwise getUriForFile throws IllegalArgumentException.
            return FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
        }

        fun getTakePhotoUri(context: Context): Uri {
            // Every call points at the same temporary file, so a new capture overwrites the
            // previous one.
            return getImageFileUri(context, "take_photo_tmp")
        }

        /**
         * The output takes bitmap1's size; bitmap2 is drawn at its own size with its top-left at
         * startPx, and any part past bitmap1's edges is clipped. Example: startPx 20.7 truncates
         * to 20, so a 200x100 bitmap2 fills Rect(20, 20, 220, 120).
         */
        fun combineImageForTwoBimap(bitmap1:Bitmap, bitmap2:Bitmap, startPx: Float): Bitmap {
            val bitmap = Bitmap.createBitmap(bitmap1.width, bitmap1.height, Bitmap.Config.ARGB_8888)

            val canvas = Canvas(bitmap)

            canvas.drawBitmap(bitmap1, 0f, 0f, null)

            val topRight = Rect(startPx.toInt(), startPx.toInt(), startPx.toInt() + bitmap2.width, startPx.toInt() + bitmap2.height)

            canvas.drawBitmap(bitmap2, null, topRight, null)
            return bitmap
        }

        /**
         * 依照 EXIF 資料將圖片轉向
         */
        fun rotateBitmapByExif(bitmap : Bitmap, exif: ExifInterface, log: Logger): Bitmap {
            // A missing tag defaults to NORMAL, which reaches the else branch and leaves the
            // matrix as identity.
            val orientation = exif.getAttributeInt(
                ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL,
            )
            val matrix = Matrix()

            val orientationType = when (orientation) {
                ExifInterface.ORIENTATION_ROTATE_90 -> {
                    matrix.setRotate(
                        90F,
                    )
                    "rotate_90"
                }
                ExifInterface.ORIENTATION_ROTATE_180 -> {
                    matrix.setRotate(
                        180F,
                    )
                    "rotate_180"
                }
                ExifInterface.ORIENTATION_ROTATE_270 -> {
                    matrix.setRotate(
                        -90F,
                    )
                    "rotate_270"
                }
                ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> {
                    matrix.setScale(
                        -1F,
                        1F,
                    )
                    "flip_horizontal"
                }
                // A 180° turn followed by a horizontal mirror gives a vertical mirror.
                ExifInterface.ORIENTATION_FLIP_VERTICAL -> {
                    matrix.setRotate(
                        180F,
                    )
                    matrix.postScale(
                        -1F,
                        1F,
                    )
                    "flip_vertical"
                }
                // A 90° turn followed by a horizontal mirror.
                ExifInterface.ORIENTATION_TRANSPOSE -> {
                    matrix.setRotate(
                        90F,
                    )
                    matrix.postScale(
                        -1F,
                        1F,
                    )
                    "transpose"
                }
                ExifInterface.ORIENTATION_TRANSVERSE -> {
                    matrix.setRotate(
                        -90F,
                    )
                    matrix.postScale(
                        -1F,
                        1F,
                    )
                    "transverse"
                }
                else -> {
                    "else"
                }
            }

            // The landscape check uses the EXIF-transformed dimensions, and a landscape result
            // gets a further 90° turn after the EXIF matrix.
            val bounds = RectF(0F, 0F, bitmap.width.toFloat(), bitmap.height.toFloat())
            // mapRect replaces bounds with the transformed box. Example: 4000x3000 with ROTATE_90
            // maps to 3000 wide by 4000 tall, so there is no extra turn. A 4000x3000 image with
            // NORMAL stays landscape and gets postRotate(90), giving a 3000x4000 result.
            matrix.mapRect(bounds)
            val isHorizontal = if (bounds.width() > bounds.height()) {
                matrix.postRotate(90F)
                true
            } else {
                false
            }

            // 超過 100MB 的圖片縮小一半
            val isScaleSmall = bitmap.byteCount > 100 * 1024 * 1024
            if (isScaleSmall) {
                matrix.postScale(0.5F, 0.5F)
            }

            log.debug("rotateBitmapByExif isHorizontal: $isHorizontal orientationType: $orientationType isScaleSmall: $isScaleSmall ")
            // filter = true smooths pixels resampled by the rotation and scaling.
            return Bitmap.createBitmap(
                bitmap,
                0,
                0,
                bitmap.width,
                bitmap.height,
                matrix,
                true,
            )
        }

        /**
         * Order matters, because a type's position sets the base of its request codes in
         * requestCodeMap.
         */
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
            TaxiRegisterLicenseType.CarLicenseBack,
        )
        /**
         * requestCodeMap pairs each of the 10 license types with each of these 4 actions, types in
         * the outer loop. Since infix to binds looser than +, each pair maps to index + 11037,
         * covering 11037 through 11076. For example, (Avatar, TakePhoto) is 11037, (Avatar,
         * CropPhoto) is 11040 and (AvatarBack, TakePhoto) is 11041.
         */
        private val actions = listOf(Action.TakePhoto, Action.TakeIdPhoto, Action.SelectPhoto, Action.CropPhoto)

        /***
         * 存放不同的 TaxiRegisterLicenseType 要執行不同動作的對照表
         */
        private val requestCodeMap = licenseTypeList.flatMap { tl ->
            // map 的值要用 flatten
            actions.map { action ->
                tl to action
            }
        }.mapIndexed { index: Int, pair: Pair<TaxiRegisterLicenseType, Action> ->
            pair to index + 11037
        }.toMap()
    }
}
