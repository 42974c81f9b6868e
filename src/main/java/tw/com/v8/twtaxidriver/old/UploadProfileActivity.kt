/*
 * Shows one row per profile document type for the current member and lets the user photograph or
 * pick an image for a row, then posts it as a Base64 JPEG through the Volley queue. Tapping a row
 * stores its type and index in currentType and currentIndex, opens the camera-or-gallery dialog,
 * and onActivityResult loads the chosen image and hands it to uploadImage. The upload callback
 * reads those same two fields to mark the right row, so only one pick-and-upload cycle is tracked
 * at a time. The member status and sub-drive status decide whether rows are editable and how the
 * next button behaves.
 */
package tw.com.v8.twtaxidriver.old

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.weltavan.rd.ivecore.util.Base64Utils
import org.json.JSONException
import org.json.JSONObject
import org.slf4j.LoggerFactory
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.enums.ProfileType
import tw.com.v8.twtaxidriver.enums.SubDriveStatus
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.Driver
import tw.com.v8.twtaxidriver.old.tools.ApiHelper
import tw.com.v8.twtaxidriver.old.tools.MyPostRequest
import tw.com.v8.twtaxidriver.old.tools.OldImageHelper
import tw.com.v8.twtaxidriver.old.view.ImageUploadItem

/**
 * 代註冊與駕員資訊填寫
 */
class UploadProfileActivity : BaseActivity() {
    private val Log = LoggerFactory.getLogger(UploadProfileActivity::class.java)
    /**
     * Set together with currentIndex when a row is tapped, and read when the picked image has been
     * uploaded.
     */
    private var currentType = ProfileType.HEAD
    /**
     * Position of the tapped row among container's children; on success it is used to find the row
     * to mark, which matches because rows are added in the same order as the type list.
     */
    private var currentIndex = 0
    /**
     * Cleared by checkUser when memApyStatus is "5" or subDriveStatus is SUCCESS or OPEN; while
     * false, rows get no click listener and cannot start a pick.
     */
    private var isEditable = true
    private var container: LinearLayout? = null
    private var btnNext: Button? = null
    lateinit var imageHelper: OldImageHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upload_profile)
        imageHelper = OldImageHelper(this)
        // Must run before checkUser, because checkUser fills container and hides or relabels
        // btnNext through the fields set here.
        connectLayout()
        val title = getString(R.string.title_activity_upload_profile)
        pageTitle = title

        checkUser()
    }

    override fun onStop() {
        //cancel request
        ApiHelper.getInstance(this).requestQueue?.let { request ->
            progressDialog?.dismiss()
            request.cancelAll(ApiHelper.URL_UPLOAD_FILE)
        }
        super.onStop()
    }

    /**
     * 檢查使用者是否為代註冊或僅填寫收款資訊
     */
    private fun checkUser() {
        // With no current member nothing is built and the container stays empty.
        val taxi = ApplicationStateManager.bee ?: return
        if (taxi.memApyStatus == "5") {
            isEditable = false
        }
        // memStatus "1" or "2" picks the TAXI document list and any other value the SUB_DRIVE
        // list; if the lookup returns null, the SUB_DRIVE list is used.
        val type: Array<ProfileType> = ProfileType.getTypeArray(
            if (taxi.memStatus == "1" ||
                taxi.memStatus == "2"
            ) Driver.DriverType.TAXI
            else Driver.DriverType.SUB_DRIVE
        ) ?: ProfileType.getTypeArray(Driver.DriverType.SUB_DRIVE)!!

        // With no driver the fill-in notice is always shown; with a driver, subDriveStatus chooses
        // between the notice, read-only mode with the button hidden, or a "complete" label on the
        // button.
        ApplicationStateManager.driver?.let {
            ApplicationStateManager.bee?.let { bee ->
                when (bee.subDriveStatus) {
                    SubDriveStatus.NOT_APPLIED,
                    SubDriveStatus.APPLING -> {
                        // 如果力沒有建檔 或者審核中就顯示填寫通知
                        findViewById<View>(R.id.linearLayout_indicate).visibility = View.VISIBLE
                    }
                    SubDriveStatus.SUCCESS,
                    SubDriveStatus.OPEN -> {
                        //審核成功或者開戶中 顯示資訊但不可修改
                        isEditable = false
                        btnNext?.visibility = View.GONE
                    }
                    SubDriveStatus.FAIL -> {
                        //審核失敗 需要顯示提示與修改資訊
                        btnNext?.setText(R.string.complete)
                    }
                    else -> {
                    }
                }
            }
        } ?: run {
            findViewById<View>(R.id.linearLayout_indicate).visibility = View.VISIBLE
        }

        val params =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        type.forEachIndexed { index, profileType ->

            if (profileType == ProfileType.BANK) return
            val item = ImageUploadItem(this)
            // A missing id becomes an empty string; empty or "0" counts as not uploaded, except
            // when memApyStatus is "5", where every row shows as uploaded.
            val docId = taxi.getDocId(profileType) ?: ""
            if (docId.isNullOrEmpty() || docId == "0") {
                if (taxi.memApyStatus == "5") {
                    item.setStatus(true, "已上傳")
                } else {
                    item.setStatus(false, "未上傳")
                }
            } else {
                item.setStatus(true, "已上傳")
            }

            item.setTitle(getString(profileType.nameRes))

            if (isEditable) {
                item.setOnClickListener {
                    logEventClickName(getString(profileType.nameRes))
                    currentType = profileType
                    currentIndex = index
                    pickImage()
                }
            }
            item.layoutParams = params

            if (taxi.memApyStatus == "5") {
                item.setNotEditableVisibility(isEditable)
            }
            container?.addView(item)
        }

    }

    private fun connectLayout() {
        container = findViewById<View>(R.id.linearLayout_container) as LinearLayout

        btnNext = findViewById<View>(R.id.button_next) as Button
        btnNext?.let { next ->
            next.setOnClickListener {
                logEventClickName(getString(R.string.next_step))
                // 如果是審核失敗則直接退出
                ApplicationStateManager.driver?.let {
                    // After a failed review the button only goes back; otherwise it opens
                    // BankAccountActivity and finishes this screen, so Back does not return here.
                    if (ApplicationStateManager.bee?.subDriveStatus == SubDriveStatus.FAIL) {
                        onBackPressed()
                        return@setOnClickListener
                    }
                }
                startActivity(Intent(this, BankAccountActivity::class.java))
                finish()
            }
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // Cancelled picks are ignored; request code 800 reads the helper's image file, 801 takes
        // the Uri returned in data, and any other code leaves uri null so nothing happens.
        if (resultCode == android.app.Activity.RESULT_OK) {
            var uri: Uri? = null
            when (requestCode) {
                800 -> {
                    uri = Uri.fromFile(imageHelper.getImageFile())
                }
                801 -> {
                    if (null != data) {
                        uri = data.data
                    }
                }
            }
            if (uri != null) {
                // The image is loaded through the helper with 800 and 800 passed as bounds; a null
                // result shows an error toast instead of uploading.
                val smallUri =
                    imageHelper.getBitmapFromUri(uri, 800, 800)
                if (smallUri == null) {
                    Toast.makeText(this, R.string.msg_error_no_data, android.widget.Toast.LENGTH_SHORT).show()
                } else {
                    uploadImage(smallUri)
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun pickImage() {
        val dialog = AlertDialog.Builder(this)
        dialog.setTitle(R.string.select_picture)
            .setItems(resources.getStringArray(R.array.select_picture)) { dialog, which ->
                dialog.dismiss()
                // Item 0 of the select_picture array takes the camera path and any other item the
                // gallery path; either way the result comes back through onActivityResult.
                if (which == 0) {
                    imageHelper.takePhoto()
                } else {
                    imageHelper.selectPhoto()
                }
            }
        dialog.create().show()

    }

    private fun logPhotoInfo(params: Map<String, String?>) {
        // the auth token itself is never written to the log
        Log.debug(
            "logPhotoInfo id: ${params["ID"]}" +
                    " licType: ${params["LicType"]}" +
                    " aspxAuth: ${if (params["ASPXAUTH"] == null) null else "***"}" +
                    " serId: ${params["Ser_ID"]}" +
                    " Photo len: ${params["Propic"]?.length}"
        )

    }

    private fun uploadImage(image: Bitmap) {
        // If there is no current member the call does nothing and no progress dialog appears.
        val taxi = ApplicationStateManager.bee
        taxi?.let {
            progressDialog?.setMessage(getString(R.string.msg_upload))
            progressDialog?.show()
            val url = ApiHelper.URL_UPLOAD_FILE
            val params = HashMap<String, String?>()
            params["ID"] = taxi.id
            params["LicType"] = currentType.type
            params["ASPXAUTH"] = taxi.aspxAuth
            params["Ser_ID"] = taxi.serId
            // The bitmap is compressed to JPEG at quality 90 and Base64-encoded into the Propic
            // form field, which logPhotoInfo reports only by length.
            params["Propic"] = Base64Utils.encodeBitmapToString(image, Bitmap.CompressFormat.JPEG, 90)
            Log.debug("url:$url")
            logPhotoInfo(params)

            val request: MyPostRequest = MyPostRequest(Request.Method.POST, url, params, Response.Listener<String> { result: String? ->
                progressDialog?.dismiss()

                Log.debug("result:$result")

                try {
                    val response = JSONObject(result)
                    // The reply must be JSON with a boolean ok; on false its msg is shown, and a
                    // reply that is not valid JSON or lacks ok is sent to Crashlytics and logged,
                    // leaving the row unchanged.
                    if (response.getBoolean("ok")) {
                        // Success
                        val item = container?.getChildAt(currentIndex) as ImageUploadItem?
                        item?.setStatus(true, "已上傳")
                        // "99" makes the stored doc id non-empty and not "0", so a later checkUser
                        // also shows this row as uploaded.
                        taxi.setDocId(currentType, "99") // 確保 status 同步更新
                    } else {
                        Toast.makeText(this, response.getString("msg"), Toast.LENGTH_LONG).show()
                    }
                } catch (e: JSONException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    Log.error("JSONException:${e.message}")
                }
            }, Response.ErrorListener { error: VolleyError ->
                progressDialog?.dismiss()
                // Network and HTTP failures go to errorHandler; when it is null the error is
                // dropped after the dialog closes.
                errorHandler?.setError(error)
            })
            // This tag is what onStop's cancelAll matches.
            request.tag = url
            // A 60000 ms timeout, one retry and a backoff multiplier of 1 allow at most two
            // attempts, each waiting up to 60 seconds.
            request.retryPolicy = DefaultRetryPolicy(60000, 1, 1f)

            ApiHelper.getInstance(applicationContext).addToRequestQueue(request)
        }
    }

}
