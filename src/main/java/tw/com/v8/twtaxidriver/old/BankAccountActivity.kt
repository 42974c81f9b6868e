/*
 * Lets the user view and submit bank details: a bank id, an account number and a passbook photo.
 * onCreate binds the views, then checkBankSet reads the shared bee profile from
 * ApplicationStateManager to prefill the fields, show the photo status and decide whether the form
 * stays editable. A camera or gallery photo comes back through onActivityResult and is posted
 * Base64-encoded by uploadImage. The send button runs checkInput and then startSend, which posts
 * the two fields and, on success, stores them on bee before finishRegister leaves the page. Both
 * requests are tagged with their URL, so onPause can cancel them.
 */
package tw.com.v8.twtaxidriver.old

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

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
import tw.com.v8.twtaxidriver.old.tools.ApiHelper
import tw.com.v8.twtaxidriver.old.tools.MyPostRequest
import tw.com.v8.twtaxidriver.old.tools.OldImageHelper
import tw.com.v8.twtaxidriver.old.view.ImageUploadItem
import tw.com.v8.twtaxidriver.ui.page.login.LoginActivity
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.utils.UnitChanger

/**
 * Implements OnFocusChangeListener so the activity itself can be the focus listener for both text
 * fields.
 */
class BankAccountActivity : BaseActivity(), View.OnFocusChangeListener {
    private val Log = LoggerFactory.getLogger(BankAccountActivity::class.java)

    /**
     * Starts true, and checkBankSet may clear it; it must be settled before the listener wiring at
     * the end of checkBankSet reads it.
     */
    private var isEditable = true
    private var etId: EditText? = null
    private var etCode: EditText? = null
    private var btnHelpCode: ImageButton? = null
    private var btnHelpId: ImageButton? = null
    private var btnSend: Button? = null
    private var imageHelper: OldImageHelper? = null
    private var imageUploadItem: ImageUploadItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bank_account)
        imageHelper = OldImageHelper(this)
        // Must run before checkBankSet, which writes into the views found here; with null fields
        // its safe calls would silently do nothing.
        connectLayout()
        val title = getString(R.string.title_activity_bank_account)
        pageTitle = title
        checkBankSet()
    }

    /**
     * Does nothing when bee is null, so the fields stay empty and the send button gets no click
     * listener.
     */
    private fun checkBankSet() {
        val bee = ApplicationStateManager.bee
        if (bee != null) {
            if (bee.memApyStatus == "5") {
                isEditable = false
            }
            // With no driver, the indicator is shown whatever subDriveStatus is.
            if (ApplicationStateManager.driver == null) {
                findViewById<View>(R.id.linearLayout_indicate).visibility = View.VISIBLE
            } else {
                when (bee.subDriveStatus) {
                    SubDriveStatus.APPLING,
                    SubDriveStatus.NOT_APPLIED -> {
                        findViewById<View>(R.id.linearLayout_indicate).visibility = View.VISIBLE
                    }

                    // OPEN or SUCCESS locks the form and hides the send button; the read-only
                    // branch below still attaches a listener, but the button is gone.
                    SubDriveStatus.OPEN, SubDriveStatus.SUCCESS -> {
                        isEditable = false
                        btnSend?.visibility = View.GONE
                    }

                    else -> {}
                }

            }
            val docId = bee.getDocId(ProfileType.BANK)
            // A null, empty or "0" docId counts as no document on file; even so, a memApyStatus of
            // "5" shows it as uploaded.
            if (docId.isNullOrEmpty() ||  docId == "0") {
                if(bee.memApyStatus == "5" ) {
                    imageUploadItem?.setStatus(true, "已上傳")
                }else {
                    imageUploadItem?.setStatus(false, "未上傳")
                }
            } else {
                imageUploadItem?.setStatus(true, "已上傳")
            }
            if (!bee.bankId.isNullOrEmpty()) {
                etId?.setText(bee.bankId)
            }
            if (!bee.bankAccount.isNullOrEmpty()) {
                // Spaces are stripped, so a stored "1234 5678" is shown as "12345678".
                etCode?.setText(bee.bankAccount?.replace(" ", "") ?: "")
            }
            // Only the editable form gets focus highlighting and the photo picker; both branches
            // attach the send listener.
            if (isEditable) {
                etCode?.onFocusChangeListener = this
                etId?.onFocusChangeListener = this
                imageUploadItem?.setOnClickListener { pickImage() }
                btnSend?.setOnClickListener { v -> buttonSend(v) }
            } else {
                etCode?.isEnabled = false
                etId?.isEnabled = false
                // The photo item's not-editable visibility is applied only for memApyStatus "5".
                if(bee.memApyStatus == "5" ) {

                    imageUploadItem?.setNotEditableVisibility(isEditable)
                }
                btnSend?.setOnClickListener{ v -> buttonSend(v) }

            }
        }
    }

    /**
     * Dismisses the progress dialog and cancels pending requests by tag; startSend and uploadImage
     * tag theirs with these URLs, so their listeners will not run after the page is paused.
     */
    override fun onPause() {
        if (ApiHelper.getInstance(this).requestQueue != null) {
            progressDialog?.dismiss()
            ApiHelper.getInstance(this).requestQueue.cancelAll(ApiHelper.URL_BANK_INFO)
            ApiHelper.getInstance(this).requestQueue.cancelAll(ApiHelper.URL_UPLOAD_FILE)
        }
        super.onPause()
    }

    private fun connectLayout() {
        etId = findViewById(R.id.editText_bank_account_id)
        etCode = findViewById(R.id.editText_bank_account_code)
        btnHelpCode = findViewById(R.id.imageButton_bank_account_help_code)
        btnHelpId = findViewById(R.id.imageButton_bank_account_help_id)
        btnSend = findViewById(R.id.button_next)
        imageUploadItem = findViewById(R.id.imageUploadItem_bank_account)
        // The photo item's title comes from ProfileType.BANK.nameRes.
        imageUploadItem?.setTitle(getString(ProfileType.BANK.nameRes))
        // Both help buttons share buttonHelp; the flag only picks which message is shown.
        btnHelpCode?.setOnClickListener { v -> buttonHelp(v, false) }
        btnHelpId?.setOnClickListener { v -> buttonHelp(v, true) }
    }

    private fun buttonSend(v: View) {
        logEventClickName(getString(R.string.send))
        val bee = ApplicationStateManager.bee
        if (bee != null) {
            // With memApyStatus "5", validation is skipped and whatever the fields hold is posted.
            if(bee.memApyStatus == "5") {
                startSend()
            }else {
                if (checkInput()) {
                    startSend()
                }
            }
        }
    }

    /**
     * The parent must be a RelativeLayout. It is selected while focused; after losing focus it
     * stays selected only if the text is non-empty, so leaving an empty field clears the
     * highlight.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        (v.parent as RelativeLayout).isSelected = hasFocus
        if (!hasFocus) {
            (v.parent as RelativeLayout).isSelected = (v as EditText).text.toString() != ""
        }
    }

    private fun buttonHelp(v: View, isHelpId: Boolean) {
        var msg = "為避免轉帳失敗，請提供正確銀行帳號。"
        if (isHelpId) {
            msg = "為避免轉帳失敗，請提供正確銀行代碼。"
        }
        // Marks the help button while its popup is open; the dismiss listener resets it.
        v.isActivated = true
        val textView = TextView(v.context)
        val pad = UnitChanger.dpToPx(5)
        textView.setPaddingRelative(pad, pad, pad, pad)
        textView.setBackgroundResource(R.drawable.bg_main_corner)
        textView.setTextColor(ContextCompat.getColor(v.context, R.color.black))
        textView.text = msg
        val popupWindow = PopupWindow(textView)
        popupWindow.width = RelativeLayout.LayoutParams.WRAP_CONTENT
        popupWindow.height = RelativeLayout.LayoutParams.WRAP_CONTENT
        // A transparent background together with isOutsideTouchable lets a touch outside the popup
        // close it.
        popupWindow.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        popupWindow.isOutsideTouchable = true
        popupWindow.setOnDismissListener { v.isActivated = false }
        popupWindow.showAsDropDown(v)
    }

    /**
     * Checks in order the bank id, the account and the passbook photo; the first failure shows a
     * toast naming that field and returns false. A null imageUploadItem passes the photo check.
     */
    private fun checkInput(): Boolean {
        val id = etId?.text?.toString() ?: ""
        val code = etCode?.text?.toString() ?: ""
        if (id == "") {
            Toast.makeText(
                this,
                "${getString(R.string.bank_id)}${getString(R.string.error_input_empty)}",
                Toast.LENGTH_SHORT
            ).show()
            return false
        }
        if (code == "") {
            Toast.makeText(
                this,
                "${getString(R.string.bank_account)}${getString(R.string.error_input_empty)}",
                Toast.LENGTH_SHORT
            ).show()
            return false
        }
        if (imageUploadItem?.isUploaded == false) {
            Toast.makeText(
                this,
                "${getString(R.string.bank_passbook)}${getString(R.string.error_input_empty)}",
                Toast.LENGTH_SHORT
            ).show()
            return false
        }
        return true
    }

    private fun pickImage() {
        AlertDialog.Builder(this)
            .setTitle(R.string.select_picture)
            .setItems(resources.getStringArray(R.array.select_picture)) { dialog: DialogInterface, which: Int ->
                dialog.dismiss()
                // Index 0 opens the camera and any other index the gallery; the order follows
                // R.array.select_picture.
                if (which == 0) {
                    imageHelper?.takePhoto()
                } else {
                    imageHelper?.selectPhoto()
                }
            }
            .create()
            .show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == RESULT_OK) {
            var uri: Uri? = null
            // Any other request code leaves uri null, so nothing is uploaded.
            when (requestCode) {
                // photo taken with the camera
                800 -> {
                    uri = Uri.fromFile(imageHelper?.imageFile)
                }
                // photo picked from the gallery
                801 -> {
                    if (data != null) {
                        uri = data.data
                    }
                }
            }
            if (uri != null) {
                val bitmap = imageHelper?.getBitmapFromUri(uri, 800, 800)
                uploadImage(bitmap)
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun finishRegister() {
        // When the car is ready, the page simply closes; otherwise the task restarts at
        // LoginActivity.
        if (DriverState.isCarReady) {
            finish()
        } else {
            val loginIntent = Intent(this, LoginActivity::class.java)
            // CLEAR_TASK with NEW_TASK removes every activity in the task, so Back cannot return
            // here.
            loginIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(loginIntent)
        }
    }

    private fun startSend() {
        // Returns before the progress dialog is shown when there is no bee.
        val bee = ApplicationStateManager.bee ?: return
        progressDialog?.setMessage(getString(R.string.msg_process))
        progressDialog?.show()
        val id = etId?.text.toString()
        val code = etCode?.text.toString()
        val url = ApiHelper.URL_BANK_INFO
        val params: MutableMap<String, String?> = HashMap()
        params["Ser_ID"] = bee.serId
        params["ID"] = bee.id
        params["BANKID"] = id
        params["BANKACCT"] = code
        params["ASPXAUTH"] = bee.aspxAuth
        Log.debug("url:$url")
        // Subtracting the key builds a map without ASPXAUTH, so the token is left out of this log
        // line.
        Log.debug("params:${params - "ASPXAUTH"}")
        val request: Request<String> = MyPostRequest(Request.Method.POST, url, params, Response.Listener { response: String ->
            Log.debug("result:$response")
            try {
                val jsonObject = JSONObject(response)
                // bee is updated only when the server reports ok. On failure the server's msg is
                // shown, and confirming still calls finishRegister, so the page is left either
                // way.
                if (jsonObject.getBoolean("ok")) {
                    bee.bankId = id
                    bee.bankAccount = code
                    finishRegister()
                } else {
                    progressDialog?.dismiss()
                    val builder =
                        AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog)
                    builder.setTitle(R.string.title_activity_bank_account)
                        .setMessage(jsonObject.getString("msg"))
                        .setPositiveButton(R.string.confirm) { dialog: DialogInterface?, which: Int ->
                            finishRegister()
                        }
                    builder.create().show()
                }
            } catch (e: JSONException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                progressDialog?.dismiss()
                Log.error("JSONException:" + e.message)
            }
        }, Response.ErrorListener { error: VolleyError? ->
            progressDialog?.dismiss()
            // Network and HTTP failures are passed to errorHandler after the dialog closes.
            errorHandler?.setError(error)
        })
        // The tag is the URL so that onPause's cancelAll finds this request.
        request.tag = url
        ApiHelper.getInstance(applicationContext).addToRequestQueue(request)
    }

    /**
     * Logs only the photo string's length, not its content, and leaves out ASPXAUTH.
     */
    private fun logPhotoInfo(params: Map<String, String?>) {
        Log.debug("logPhotoInfo id: " + params["ID"]
                + " licType: " + params["LicType"]
                + " serId: " + params["Ser_ID"]
                + " Photo len: " + params["Propic"]?.length)
    }

    private fun uploadImage(image: Bitmap?) {
        val bee = ApplicationStateManager.bee ?: return
        progressDialog?.setMessage(getString(R.string.msg_upload))
        progressDialog?.show()
        val url = ApiHelper.URL_UPLOAD_FILE
        val params: MutableMap<String, String?> = HashMap()
        params["ID"] = bee.id
        params["LicType"] = ProfileType.BANK.type
        params["ASPXAUTH"] = bee.aspxAuth
        params["Ser_ID"] = bee.serId
        // The bitmap is compressed to JPEG at quality 90 and sent as a Base64 string in Propic.
        params["Propic"] = Base64Utils.encodeBitmapToString(image, Bitmap.CompressFormat.JPEG, 90)
        Log.debug("url:$url")
        logPhotoInfo(params)
        val request: Request<String> = MyPostRequest(Request.Method.POST, url, params, Response.Listener { s: String ->
            Log.info("result:$s")
            progressDialog?.dismiss()
            try {
                val jsonObject = JSONObject(s)
                if (jsonObject.getBoolean("ok")) {
                    imageUploadItem?.setStatus(true, "已上傳")
                    // Stores "99", which is neither empty nor "0", so checkBankSet's docId check
                    // would treat the photo as uploaded.
                    bee.setDocId(ProfileType.BANK,"99")
                    // Re-runs validation only for its toasts, pointing the user at the first field
                    // still empty; the result is ignored.
                    checkInput()
                } else {
                    Toast.makeText(this, jsonObject.getString("msg"), Toast.LENGTH_LONG).show()
                }
            } catch (e: JSONException) {
                FirebaseCrashlytics.getInstance().recordException(e)
                progressDialog?.dismiss()
                Log.error("JSONException:" + e.message)
            }
        }, Response.ErrorListener { error: VolleyError? ->
            progressDialog?.dismiss()
            errorHandler?.setError(error)
        })
        request.tag = url
        ApiHelper.getInstance(applicationContext).addToRequestQueue(request)
    }
}
