/*
 * Collects account, contact, password and address details from a form and drives a chain of Volley
 * POST requests that registers the account and then verifies it. A valid form leads to getToken,
 * which stores the member record in ApplicationStateManager.bee and calls startRegister; that
 * copies the form into the same bee and, on success, calls checkBee, which re-fetches the record
 * and hands control to authSwitch. authSwitch reads the record's authStatus and chooses between a
 * voice re-auth call that ends in the phone dialer, an SMS code step with a 120-second resend
 * countdown, and nextStep, which opens UploadProfileActivity and finishes. Each request is tagged
 * with its URL, and every path shares one progress dialog through showProgress and closeProgress.
 */
package tw.com.v8.twtaxidriver.old

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Toast

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson

import java.util.HashMap
import java.util.concurrent.TimeUnit

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.slf4j.LoggerFactory

import rebus.permissionutils.PermissionManager

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.TaxiApplication
import tw.com.v8.twtaxidriver.databinding.ActivitySubDriveRegisterBinding
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.Bee
import tw.com.v8.twtaxidriver.old.tools.ApiHelper
import tw.com.v8.twtaxidriver.old.tools.Checker
import tw.com.v8.twtaxidriver.old.tools.CityAreaParser
import tw.com.v8.twtaxidriver.old.tools.MyPostRequest
import tw.com.v8.twtaxidriver.ui.page.login.LoginActivity

/**
 * Also acts as the focus listener for every form EditText, so that each field's RelativeLayout
 * parent can reflect its focus and filled state.
 */
class SubDriveRegisterActivity : BaseActivity(), View.OnFocusChangeListener {
    private val binding: ActivitySubDriveRegisterBinding by lazy { ActivitySubDriveRegisterBinding.inflate(layoutInflater) }
    private val Log = LoggerFactory.getLogger(SubDriveRegisterActivity::class.java)
    /**
     * Rebuilt on each tap of the privacy text; the agree and disagree buttons set the consent
     * checkbox before dismissing it.
     */
    private var privacyDialog: Dialog? = null
    /**
     * Resend countdown started by a successful sendMessage; onDestroy unsubscribes it.
     */
    private var mCountDown: Subscription? = null
    /**
     * Stays null if city_area.json cannot be parsed, and showCityAreaDialog checks for that before
     * opening a picker.
     */
    private var cityAreaParser: CityAreaParser? = null
    /**
     * Indexes into the parser's city list; areaIndex indexes into the area list of that city.
     * startRegister reads both to fill CITY and DIST.
     */
    private var cityIndex: Int = 0
    private var areaIndex: Int = 0
    /**
     * Set by nextStep so that a late response reaching authSwitch does nothing once the activity
     * has moved on.
     */
    private var isFinished: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Listeners are wired before checkUser runs, so prefilled values do not depend on any
        // focus callback having fired.
        connectLayout()
        val title = getString(R.string.sub_drive_register)
        pageTitle = title
        checkUser()
        try {
            cityIndex = 0
            areaIndex = 0
            // Starts from the first city and that city's first area, so the two buttons show a
            // valid pair before the user picks anything.
            cityAreaParser = CityAreaParser(JSONArray(TaxiApplication.getStringFromAsset(this, "city_area.json")))
            binding.buttonAddressCity.setText(cityAreaParser?.getCityList()?.get(cityIndex) ?: "")
            binding.buttonAddressArea.setText(cityAreaParser?.getAreaList(cityIndex)?.get(areaIndex) ?: "")
        } catch (e: JSONException) {
            FirebaseCrashlytics.getInstance().recordException(e)
            errorHandler?.setException(e)
        }
    }

    /**
     * Leaving the screen, including when the phone dialer is opened, closes the progress dialog
     * and cancels pending requests tagged with the member lookup, register and re-auth URLs.
     * Volley matches these against the tags set by req.setTag(url).
     */
    override fun onStop() {
        if (ApiHelper.getInstance(this).requestQueue != null) {
            closeProgress()
            ApiHelper.getInstance(this).requestQueue.cancelAll(ApiHelper.GET_MEM_DRIVE_URL)
            ApiHelper.getInstance(this).requestQueue.cancelAll(ApiHelper.REGISTER_URL)
            ApiHelper.getInstance(this).requestQueue.cancelAll(ApiHelper.RE_AUTH_URL)
        }
        super.onStop()
    }

    /**
     * When a driver is already signed in, the login prompt and the account, mobile, name and
     * password rows are hidden. Those fields are then filled from the driver record so that
     * checkInput still passes, and only email, address and consent are left for the user.
     */
    private fun checkUser() {
        val driver = ApplicationStateManager.driver
        if (driver != null) {
            binding.linearLayoutLogin.visibility = View.GONE
            (binding.editTextAccount.getParent() as RelativeLayout).visibility = View.GONE
            (binding.editTextMobile.getParent() as RelativeLayout).visibility = View.GONE
            (binding.editTextName.getParent() as RelativeLayout).visibility = View.GONE
            (binding.editTextPwd.getParent() as RelativeLayout).visibility = View.GONE
            (binding.editTextCheckPwd.getParent() as RelativeLayout).visibility = View.GONE
            binding.editTextName.setText(ApplicationStateManager.driver?.name)
            binding.editTextAccount.setText(driver.account)
            binding.editTextMobile.setText(driver.phone)
            binding.editTextPwd.setText(driver.password)
            binding.editTextCheckPwd.setText(driver.password)
            // Shows the back button, which is wired to onBackPressed.
            binding.imageButtonTopbarBack.setVisibility(View.VISIBLE)
        }
    }

    private fun connectLayout() {
        binding.imageButtonTopbarBack.setOnClickListener { onBackPressed() }

        (binding.editTextAccount.getParent() as RelativeLayout?)?.setSelected(true)

        val private = binding.textViewPrivate
        // The clause is HTML with two underlined, coloured spans; Html.fromHtml turns the markup
        // into styled text for the privacy TextView.
        val privateClause = "一旦進行註冊，即本人同意" +
                "<u><font color=\"#FFD816\">隱私權政策</font></u>" +
                "暨<u><font color=\"#FFD816\">代駕服務契約</font></u>相關內容"
        private.text = Html.fromHtml(privateClause)

        binding.editTextAccount.setOnFocusChangeListener(this)
        binding.editTextName.setOnFocusChangeListener(this)
        binding.editTextCheckPwd.setOnFocusChangeListener(this)
        binding.editTextEmail.setOnFocusChangeListener(this)
        binding.editTextAddress.setOnFocusChangeListener(this)
        binding.editTextMobile.setOnFocusChangeListener(this)
        binding.editTextPwd.setOnFocusChangeListener(this)
        binding.editTextVerifyCode.setOnFocusChangeListener(this)

        // Clearing the task and starting a new one leaves LoginActivity as the only activity on
        // the back stack.
        binding.buttonLogin.setOnClickListener {
            logEventClickName(getString(R.string.title_activity_login))
            val intent = Intent(this, LoginActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
        binding.buttonRegisterStart.setOnClickListener {
            logEventClickName(getString(R.string.next_step))
            buttonRegisterStart()
        }
        binding.buttonAddressCity.setOnClickListener {
            logEventClickName(getString(R.string.city))
            showCityAreaDialog(true)
        }
        binding.buttonAddressArea.setOnClickListener {
            logEventClickName(getString(R.string.area))
            showCityAreaDialog(false)
        }
        binding.textViewPrivate.setOnClickListener { buttonPrivate() }
        // The same SMS request used by authSwitch; while the countdown runs,
        // updateGetVerifyCodeButton keeps this button disabled.
        binding.getVerifyCode.setOnClickListener {
            logEventClickName(getString(R.string.get_verify_code))
            sendMessage()
        }
    }

    /**
     * Gaining focus marks the parent row selected. Losing focus clears it only when the field is
     * empty, so filled rows keep the highlighted look. Every view registered with this listener is
     * an EditText, which makes the cast hold.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            (v.getParent() as RelativeLayout).setSelected(true)
        } else if ((v as EditText).getText().toString() == "") {
            (v.getParent() as RelativeLayout).setSelected(false)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the result to the permission library so its pending callbacks can be delivered.
        PermissionManager.handleResult(requestCode, permissions, grantResults)
    }

    /**
     * Only a form that passes checkInput starts the network chain; a failed check just logs,
     * because checkInput has already told the user.
     */
    private fun buttonRegisterStart() {
        //check input
        if (checkInput()) {
            //start register
            getToken()
        } else {
            Log.error("checkInput:false")
        }
    }

    private fun buttonPrivate() {
        privacyDialog = Dialog(this, R.style.CustomDialog)
        privacyDialog?.setContentView(R.layout.dialog_privacy_policy)

        privacyDialog?.findViewById<View>(R.id.button_agree)?.setOnClickListener {
            binding.checkBoxAgree.isChecked = true
            privacyDialog?.dismiss()
        }

        privacyDialog?.findViewById<View>(R.id.button_disagree)?.setOnClickListener {
            binding.checkBoxAgree.isChecked = false
            privacyDialog?.dismiss()
        }

        privacyDialog?.show()
    }

    /**
     * Picking a city resets areaIndex to 0, because the area list belongs to the city. For
     * example, choosing city 3 shows area 0 of city 3. The area picker lists only the areas of the
     * current cityIndex.
     */
    private fun showCityAreaDialog(isCity: Boolean) {
        if (cityAreaParser == null) {
            Toast.makeText(this, getString(R.string.error_not_find_city_area), Toast.LENGTH_LONG).show()
            return
        }
        if (isCity) {
            AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog)
                .setItems(cityAreaParser?.getCityList(),
                    DialogInterface.OnClickListener { paramDialogInterface, paramInt ->
                        paramDialogInterface.dismiss()
                        cityIndex = paramInt
                        areaIndex = 0
                        binding.buttonAddressCity.setText(cityAreaParser?.getCityList()?.get(cityIndex) ?: "")
                        binding.buttonAddressArea.setText(cityAreaParser?.getAreaList(cityIndex)?.get(areaIndex) ?: "")
                    })
                .create()
                .show()
        } else {
            AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog)
                .setItems(cityAreaParser?.getAreaList(cityIndex),
                    DialogInterface.OnClickListener { paramDialogInterface, paramInt ->
                        paramDialogInterface.dismiss()
                        areaIndex = paramInt
                        binding.buttonAddressArea.setText(cityAreaParser?.getAreaList(cityIndex)?.get(areaIndex) ?: "")
                    })
                .create()
                .show()
        }
    }

    /**
     * Checks run in a fixed order and the first failure returns false with one message. The
     * account must be exactly 10 characters, then name, mobile, email and both passwords must be
     * non-empty and match, consent must be given, the mobile must be 10 characters and the email
     * must pass Checker.isValidEmail. So mobile "0912" passes the empty check and fails only at
     * the length check, after consent. Old errors on mobile and email are cleared first so a
     * corrected field does not keep its message.
     */
    private fun checkInput(): Boolean {
        binding.editTextMobile.setError(null)
        binding.editTextEmail.setError(null)

        val name = binding.editTextName.getText().toString()
        val email = binding.editTextEmail.getText().toString()
        val mobile = binding.editTextMobile.getText().toString()
        val pwd = binding.editTextPwd.getText().toString()
        val checkPwd = binding.editTextCheckPwd.getText().toString()
        val agree = binding.checkBoxAgree.isChecked

        if (binding.editTextAccount.getText().toString().length != 10) {
            Toast.makeText(this, "請注意帳號輸入是否正確", Toast.LENGTH_SHORT).show()
            return false
        } else if (name == "") {
            Toast.makeText(this, "姓名" + getString(R.string.error_input_empty), Toast.LENGTH_SHORT).show()
            return false
        } else if (mobile == "") {
            Toast.makeText(this, "行動電話" + getString(R.string.error_input_empty), Toast.LENGTH_SHORT).show()
            return false
        } else if (email == "") {
            Toast.makeText(this, "電子郵件" + getString(R.string.error_input_empty), Toast.LENGTH_SHORT).show()
            return false
        } else if (pwd == "") {
            Toast.makeText(this, "登入密碼" + getString(R.string.error_input_empty), Toast.LENGTH_SHORT).show()
            return false
        } else if (checkPwd == "") {
            Toast.makeText(this, "確認密碼" + getString(R.string.error_input_empty), Toast.LENGTH_SHORT).show()
            return false
        } else if (pwd != checkPwd) {
            binding.editTextCheckPwd.setError(getString(R.string.error_password_check))
            return false
        } else if (!agree) {
            Toast.makeText(this, getString(R.string.error_privacy), Toast.LENGTH_SHORT).show()
            return false
        } else if (mobile.length != 10) {
            binding.editTextMobile.setError(getString(R.string.hint_mobile))
            return false
        } else if (!Checker.isValidEmail(email)) {
            binding.editTextEmail.setError(getString(R.string.error_mail_format))
            return false
        }

        return true
    }


    /**
     * Fetches the member record for the typed account and password. On "ok" the "rsp" JSON is
     * parsed into a Bee and stored globally before startRegister runs, since startRegister writes
     * into that object and sends its aspxAuth. The progress dialog stays open through the
     * hand-off.
     */
    private fun getToken() {
        showProgress()
        val account = binding.editTextAccount.getText().toString()
        val pwd = binding.editTextPwd.getText().toString()
        val url = ApiHelper.GET_MEM_DRIVE_URL
        val params: HashMap<String, String> = HashMap()
        params.put("ID", account)
        params.put("PXD", pwd)

        Log.debug("getToken url:" + url)
        val req = MyPostRequest(
            Request.Method.POST, url, params,
            Response.Listener { response ->
                Log.debug("getToken result:" + response)
                try {
                    val rspObject = JSONObject(response)
                    if (rspObject.getBoolean("ok")) {
                        val jsonBee = rspObject.getString("rsp")
                        ApplicationStateManager.bee = Gson().fromJson<Bee>(jsonBee, Bee::class.java)
                        startRegister()
                    } else {
                        closeProgress()
                        Toast.makeText(this@SubDriveRegisterActivity, rspObject.getString("msg"), Toast.LENGTH_LONG).show()
                    }
                } catch (e: JSONException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    closeProgress()
                    errorHandler?.setException(e)
                }
            },
            Response.ErrorListener { response ->
                closeProgress()
                errorHandler?.setError(response)
            })
        req.setTag(url)
        ApiHelper.getInstance(applicationContext).addToRequestQueue(req)
    }

    /**
     * Sends the same request as getToken but continues to authSwitch, so it is used after
     * registration and after returning from the dialer to read the latest authStatus.
     */
    private fun checkBee() {
        showProgress()
        val account = binding.editTextAccount.getText().toString()
        val pwd = binding.editTextPwd.getText().toString()
        val url = ApiHelper.GET_MEM_DRIVE_URL
        val params: HashMap<String, String> = HashMap()
        params.put("ID", account)
        params.put("PXD", pwd)

        Log.debug("url:" + url)
        val req = MyPostRequest(
            Request.Method.POST, url, params,
            Response.Listener { response ->
                Log.debug("result:" + response)
                try {
                    val rspObject = JSONObject(response)
                    if (rspObject.getBoolean("ok")) {
                        val jsonBee = rspObject.getString("rsp")
                        ApplicationStateManager.bee = Gson().fromJson<Bee>(jsonBee, Bee::class.java)
                        authSwitch()
                    } else {
                        closeProgress()
                        Toast.makeText(this@SubDriveRegisterActivity, rspObject.getString("msg"), Toast.LENGTH_LONG).show()
                    }
                } catch (e: JSONException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    closeProgress()
                    errorHandler?.setException(e)
                }
            },
            Response.ErrorListener { response ->
                closeProgress()
                errorHandler?.setError(response)
            })
        req.setTag(url)
        ApiHelper.getInstance(applicationContext).addToRequestQueue(req)
    }

    /**
     * Writes the form values into the stored bee before sending, so the global record holds them
     * whether or not the request succeeds. City and area come from the parser indices rather than
     * the button text, and an empty string is sent when the parser is missing.
     */
    private fun startRegister() {
        showProgress()
        val name = binding.editTextName.getText().toString()
        val account = binding.editTextAccount.getText().toString()
        val mobile = binding.editTextMobile.getText().toString()
        val email = binding.editTextEmail.getText().toString()
        val city = cityAreaParser?.getCityList()?.get(cityIndex) ?: ""
        val area = cityAreaParser?.getAreaList(cityIndex)?.get(areaIndex) ?: ""
        val address = binding.editTextAddress.getText().toString()
        val pwd = binding.editTextPwd.getText().toString()

        ApplicationStateManager.bee?.id = account
        ApplicationStateManager.bee?.name = name
        ApplicationStateManager.bee?.phone = mobile
        ApplicationStateManager.bee?.email = email
        ApplicationStateManager.bee?.city = city
        ApplicationStateManager.bee?.dist = area
        ApplicationStateManager.bee?.address = address

        val url = ApiHelper.REGISTER_URL
        val params: HashMap<String, String> = HashMap()
        params.put("ID", account)
        params.put("PHONE", mobile)
        params.put("NAME", name)
        params.put("EMAIL", email)
        params.put("PW", pwd)
        params.put("CITY", city)
        params.put("DIST", area)
        params.put("ADDRESS", address)
        // The auth value obtained by getToken; an empty string is sent if no bee is stored.
        params.put("ASPXAUTH", ApplicationStateManager.bee?.aspxAuth ?: "")

        Log.debug("url:" + url)
        val req = MyPostRequest(
            Request.Method.POST, url, params,
            Response.Listener { response ->
                closeProgress()
                Log.debug("result:" + response)
                try {
                    val rspObject = JSONObject(response)
                    if (rspObject.getBoolean("ok")) {
                        checkBee()
                    } else {
                        closeProgress()
                        Toast.makeText(this@SubDriveRegisterActivity, rspObject.getString("msg"), Toast.LENGTH_LONG).show()
                    }
                } catch (e: JSONException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    closeProgress()
                    errorHandler?.setException(e)
                }
            },
            Response.ErrorListener { response ->
                closeProgress()
                errorHandler?.setError(response)
            })
        req.setTag(url)
        // Volley waits 10000 ms and retries once. With the default multiplier of 1, the retry's
        // timeout grows to 10000 + 10000 × 1 = 20000 ms.
        req.setRetryPolicy(
            DefaultRetryPolicy(
                10000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
            )
        )
        ApiHelper.getInstance(applicationContext).addToRequestQueue(req)
    }

    /**
     * Empty authStatus leads to voice re-auth. Statuses 0 and 2 go to the SMS code step, and 1 and
     * 3 go straight to nextStep. Any other number leaves the progress dialog as it is and does
     * nothing.
     */
    private fun authSwitch() {
        if (isFinished) {
            return
        }
        if (TextUtils.isEmpty(ApplicationStateManager.bee?.authStatus)) {
            checkAuth("VOICE")
            return
        }
        when (Integer.valueOf(ApplicationStateManager.bee?.authStatus ?: "0")) {
            0, 2 -> {
                sendMessage()
            }
            1, 3 -> {
                nextStep()
            }
            else -> {
            }
        }
    }

    /**
     * Requests re-authentication of the given type for the account. On success, "EMAIL" leads to
     * the mail dialog, and any other type treats "rsp" as the number to call. The progress dialog
     * is left open here and is closed later by the dialog's cancel button or by onStop when the
     * dialer opens.
     */
    private fun checkAuth(auth: String) {
        showProgress()
        val account = binding.editTextAccount.getText().toString()
        val url = ApiHelper.RE_AUTH_URL
        val params: HashMap<String, String> = HashMap()
        params.put("MDSID", "DAP")
        params.put("ID", account)
        params.put("ReAuth_TYPE", auth)
        params.put("ASPXAUTH", ApplicationStateManager.bee?.aspxAuth ?: "")
        Log.debug("url:" + url)
        // the auth token is left out of the log
        Log.debug("params:" + (params - "ASPXAUTH"))
        val req = MyPostRequest(
            Request.Method.POST, url, params,
            Response.Listener { response ->
                Log.debug("result:" + response)
                try {
                    val rspObject = JSONObject(response)
                    if (rspObject.getBoolean("ok")) {
                        if (auth == "EMAIL") {
                            showMailVertifyDialog()
                        } else {
                            val rspMsg = rspObject.getString("rsp")
                            showPhoneVertifyDialog(rspMsg)
                        }
                    } else {
                        closeProgress()
                        Toast.makeText(this@SubDriveRegisterActivity, rspObject.getString("msg"), Toast.LENGTH_LONG).show()
                    }
                } catch (e: JSONException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    closeProgress()
                    errorHandler?.setException(e)
                }
            },
            Response.ErrorListener { response ->
                closeProgress()
                errorHandler?.setError(response)
            })
        req.setTag(url)
        ApiHelper.getInstance(applicationContext).addToRequestQueue(req)
    }

    /**
     * Cannot be dismissed without a choice. Confirm opens the dialer with the number from the
     * server under request code 701, so returning from it reaches onActivityResult. It does so
     * only after queryIntentActivities finds an app that handles the intent.
     */
    private fun showPhoneVertifyDialog(phoneNumber: String) {
        val builder = AlertDialog.Builder(this)
            .setTitle(R.string.mobile_verify)
            .setMessage(R.string.mobile_verify_msg)
            .setCancelable(false)
            .setPositiveButton(getString(R.string.confirm),
                DialogInterface.OnClickListener { paramDialogInterface, paramInt ->
                    paramDialogInterface.dismiss()
                    val uri = Uri.parse("tel:" + phoneNumber)
                    val intent = Intent(Intent.ACTION_DIAL, uri)
                    val list = packageManager.queryIntentActivities(intent, 0)
                    if (list.size > 0) {
                        try {
                            startActivityForResult(intent, 701)
                        } catch (e: SecurityException) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                            Log.error("SecurityException:" + e.message)
                            Toast.makeText(this, e.message, Toast.LENGTH_LONG).show()
                        }
                    } else {
                        Toast.makeText(this, getString(R.string.no_telephony_support), Toast.LENGTH_LONG).show()
                    }
                })
            .setNegativeButton(R.string.cancel,
                DialogInterface.OnClickListener { paramDialogInterface, paramInt ->
                    paramDialogInterface.dismiss()
                    // Closes the progress dialog left open by checkAuth, since cancelling starts
                    // no further request.
                    closeProgress()
                })
        builder.create().show()
    }

    /**
     * Confirming only starts a voice re-auth, so this dialog also leads to the phone flow.
     */
    private fun showMailVertifyDialog() {
        val builder = AlertDialog.Builder(this)
            .setTitle(R.string.mail_verify)
            .setMessage(R.string.mail_verify_msg)
            .setCancelable(false)
            .setPositiveButton(getString(R.string.confirm),
                DialogInterface.OnClickListener { paramDialogInterface, paramInt ->
                    paramDialogInterface.dismiss()
                    checkAuth("VOICE")
                })
        builder.create().show()
    }


    /**
     * isFinished is set before the new activity starts so that any response still in flight does
     * not call nextStep or sendMessage again. The extra tells UploadProfileActivity which screen
     * opened it.
     */
    private fun nextStep() {
        isFinished = true
        val intent = Intent(this, UploadProfileActivity::class.java)
        intent.putExtra("activity", "SubDriveRegisterActivity")
        startActivity(intent)
        finish()
    }

    /**
     * On success the form is swapped for the code input and the register button is rebound to
     * checkVerifyCode, replacing its earlier listener. The countdown then starts: interval emits 0
     * to 119, and 120 - i - 1 maps these to 119 down to 0. The last tick, 0, enables the resend
     * button again.
     */
    private fun sendMessage() {
        showProgress()
        val account = binding.editTextAccount.getText().toString()
        val phone = binding.editTextMobile.getText().toString()
        val url = ApiHelper.SEND_MESSAGE_URL
        val params: HashMap<String, String> = HashMap()
        params.put("ID", account)
        params.put("RecMobil", phone)
        Log.debug("url:" + url)
        Log.debug("params:" + params)
        val req = MyPostRequest(
            Request.Method.POST, url, params,
            Response.Listener { response ->
                Log.debug("result:" + response)
                try {
                    val rspObject = JSONObject(response)
                    if (rspObject.getBoolean("ok")) {
                        closeProgress()
                        binding.mainInput.visibility = View.GONE
                        binding.verifyCodeInput.visibility = View.VISIBLE
                        binding.buttonRegisterStart.setOnClickListener {
                            logEventClickName(getString(R.string.next_step))
                            checkVerifyCode()
                        }
                        // Shows the full 120 seconds at once, because the first interval tick only
                        // arrives after one second.
                        updateGetVerifyCodeButton(120)
                        mCountDown =
                            Observable.interval(1, TimeUnit.SECONDS)
                                .take(120)
                                .map { i ->
                                    val second = 120 - i - 1
                                    second
                                }.map { s -> s.toInt() }
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe { s -> updateGetVerifyCodeButton(s) }
                    } else {
                        closeProgress()
                        Toast.makeText(this@SubDriveRegisterActivity, rspObject.getString("msg"), Toast.LENGTH_LONG).show()
                    }
                } catch (e: JSONException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    closeProgress()
                    errorHandler?.setException(e)
                }
            },
            Response.ErrorListener { response ->
                closeProgress()
                errorHandler?.setError(response)
            })
        req.setTag(url)
        ApiHelper.getInstance(applicationContext).addToRequestQueue(req)
    }

    /**
     * 60 seconds or more uses the minutes-and-seconds text, so 75 shows 1 and 15. 1 to 59 uses the
     * seconds text. 0 or less restores the original label and re-enables the button.
     */
    fun updateGetVerifyCodeButton(sec: Int) {
        if (sec >= 60) {
            val min = sec / 60
            val seconds = sec % 60
            binding.getVerifyCode.setText(String.format(getString(R.string.get_verify_code_again_min_sec), min, seconds))
            binding.getVerifyCode.isEnabled = false
        } else if (sec > 0) {
            binding.getVerifyCode.setText(String.format(getString(R.string.get_verify_code_again_sec), sec))
            binding.getVerifyCode.isEnabled = false
        } else {
            binding.getVerifyCode.setText(R.string.get_verify_code)
            binding.getVerifyCode.isEnabled = true
        }
    }

    /**
     * Sends the typed code together with the account and mobile. Only an "ok" reply moves on to
     * nextStep, and a rejected code shows the server's message and leaves the user on the code
     * screen.
     */
    private fun checkVerifyCode() {
        showProgress()
        val account = binding.editTextAccount.getText().toString()
        val phone = binding.editTextMobile.getText().toString()
        val verifyCode = binding.editTextVerifyCode.getText().toString()
        val url = ApiHelper.CHECK_MESSAGE_URL
        val params: HashMap<String, String> = HashMap()
        params.put("ID", account)
        params.put("RecMobil", phone)
        params.put("MsgCode", verifyCode)
        Log.debug("url:" + url)
        Log.debug("params:" + params)
        val req = MyPostRequest(
            Request.Method.POST, url, params,
            Response.Listener { response ->
                Log.debug("result:" + response)
                try {
                    val rspObject = JSONObject(response)
                    if (rspObject.getBoolean("ok")) {
                        closeProgress()
                        nextStep()
                    } else {
                        closeProgress()
                        Toast.makeText(this@SubDriveRegisterActivity, rspObject.getString("msg"), Toast.LENGTH_LONG).show()
                    }
                } catch (e: JSONException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                    closeProgress()
                    errorHandler?.setException(e)
                }
            },
            Response.ErrorListener { response ->
                closeProgress()
                errorHandler?.setError(response)
            })
        req.setTag(url)
        ApiHelper.getInstance(applicationContext).addToRequestQueue(req)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so no tick tries to update views of a destroyed activity.
        mCountDown?.unsubscribe()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // 701 is the dialer request from showPhoneVertifyDialog. Any return from the dialer,
            // whatever resultCode is, re-fetches the record so authSwitch can see the status after
            // the call.
            701 -> checkBee()
            else -> {
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Uses the progress dialog provided by BaseActivity. The isShowing check lets chained requests
     * call this repeatedly without re-showing it, and the message is set to the register text each
     * time.
     */
    private fun showProgress() {
        val p = progressDialog
        if (p != null && !p.isShowing) {
            p.setMessage(getString(R.string.msg_register))
            p.show()
        }
    }

    /**
     * Safe to call when nothing is showing, which the many error paths rely on.
     */
    private fun closeProgress() {
        val p = progressDialog
        if (p != null && p.isShowing) {
            p.dismiss()
        }
    }
}
