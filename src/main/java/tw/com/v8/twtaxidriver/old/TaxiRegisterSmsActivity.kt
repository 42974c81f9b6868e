/*
 * Runs the SMS step of a registration flow: the user asks for a code sent to the phone number in
 * the incoming MemData extra, types the code in, and confirms it. smsRequest and verifyCodeApi
 * call the api on the IO dispatcher. They then pass the Response to handleSmsRequest or
 * handleVerifyCode in a second lifecycleScope coroutine, which runs on the main thread. A
 * successful send starts a five-minute countdown job. A successful check sends the same MemData on
 * to the licence upload screen and closes this one. disableSms, enableSms and the timer all write
 * the request button's state.
 */
package tw.com.v8.twtaxidriver.old

import android.content.Intent
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

import retrofit2.Response

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.databinding.ActivityTaxiRegisterSmsBinding
import tw.com.v8.twtaxidriver.model.MemData
import tw.com.v8.twtaxidriver.model.RecMobil
import tw.com.v8.twtaxidriver.model.RegisterBaseModResponse

import java.util.concurrent.TimeUnit

class TaxiRegisterSmsActivity : BaseTaxiRegisterActivity() {

    private val Log: Logger = LoggerFactory.getLogger(TaxiRegisterSmsActivity::class.java)

    //region declare object
    private val binding by lazy {
        ActivityTaxiRegisterSmsBinding.inflate(layoutInflater)
    }

    private val memData by lazy {
        // Read once, on first use; it is null when the extra is absent.
        intent.getParcelableExtra("extra_mem_data") as MemData?
    }

    private fun goNextStep(memData : MemData?) {
        val intent = Intent(this, TaxiRegisterUploadLicenseActivity::class.java)
        // Uses the same extra key that this screen reads, so the next screen gets the member data
        // the same way.
        intent.putExtra("extra_mem_data", memData)
        startActivity(intent)
        finish()
    }
    //endregion

    //region override fun
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()

        // This runs after initView, but the click listeners read subPageTitle only when tapped, so
        // they see this value.
        subPageTitle = getString(R.string.taxi_register_sub_title_sms)
    }
    //endregion




    //region private fun

    private fun initView() {
        binding.topTitle.subTitle.setText(R.string.taxi_register_sub_title_sms)

        binding.confirm.setOnClickListener {
            logEventClickName(arrayOf(subPageTitle, getString(R.string.confirm)))
            confirm()
        }
        binding.input.smsRequest.setOnClickListener {
            logEventClickName(arrayOf(subPageTitle, getString(R.string.get_verify_code)))
            smsRequest()
        }

    }

    private fun makeRecMobil(): RecMobil {
        // A null memData or null field becomes an empty string, so the request is still built and
        // sent.
        val id = (memData?.id ?: "")
        val phone = (memData?.phone ?: "")
        return RecMobil(id, phone)

    }

    private fun makeVerifyCode(): RecMobil {
        val id = (memData?.id ?: "")
        val phone = (memData?.phone ?: "")
        // Trimmed the same way confirm checks it, so input of only spaces counts as empty.
        val verifyCode = binding.input.smsCodeInput.toStringTrim()
        return  RecMobil(id, phone, verifyCode)
    }

    private sealed class Input {
        object SmsCode : Input()
        object VerifyCodeApi : Input()
        object NextStep : Input()
    }
    /**
     * Works as a small state machine. The default SmsCode checks the input, then re-enters with
     * VerifyCodeApi, which shows progress and calls the server. handleVerifyCode re-enters with
     * NextStep on success.
     */
    private fun confirm(item: Input = Input.SmsCode) {
        if (item == Input.SmsCode) {

            if (binding.input.smsCodeInput.toStringTrim().isEmpty()) {
                showMessage(getString(R.string.no_input_format, binding.input.smsCodeInput.hint))

            } else {
                confirm(Input.VerifyCodeApi)
            }

        } else if (item == Input.VerifyCodeApi) {
            progressDialog?.setMessage(getString(R.string.msg_upload))
            progressDialog?.show()
            verifyCodeApi()

        } else if (item == Input.NextStep) {
            goNextStep(memData)
        }
    }

    private fun verifyCodeApi() {
        val request = makeVerifyCode()
        lifecycleScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            checkProgressDialogToDismiss()
            val response = api.checkMobilMessage(request)

            // This launch uses lifecycleScope's own dispatcher, so the handler touches views on
            // the main thread. An exception thrown by the api call goes to
            // coroutineExceptionHandler instead.
            lifecycleScope.launch {
                handleVerifyCode(response)
            }
        }

    }
    private fun smsRequest() {
        binding.input.smsRequest.text = getString(R.string.resend_verify_code)
        // Locks the button before the request so repeated taps do not send several codes. The
        // timer unlocks it again, or a failed request does.
        disableSms()
        val request = makeRecMobil()
        lifecycleScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            val response = try {
                api.sendMobilMessage(request)
            } catch (e: Exception) {
                // Unlocks the button on the main thread so the user can retry, then rethrows so
                // coroutineExceptionHandler still receives the error.
                lifecycleScope.launch { enableSms() }
                throw e
            }

            lifecycleScope.launch {
                handleSmsRequest(response)
            }
        }
    }

    private var mJob: Job? = null
    private fun startTimer() {
        // Cancelling the previous countdown leaves only one job writing to the timer field.
        mJob?.cancel()
        mJob = lifecycleScope.launch {

                // Despite the name, this holds 300 seconds.
                val minutes = TimeUnit.MINUTES.toSeconds(5)
                binding.input.smsRequest.isEnabled = false

                // Count down from five minutes; resending stays locked for the first few seconds
                ((minutes) downTo 0).forEach { seconds ->
                    val mSec = TimeUnit.SECONDS.toMinutes(seconds)
                    // For example, seconds = 125 gives mSec = 2 and ss = 5, shown as "02:05".
                    val ss = seconds - TimeUnit.MINUTES.toSeconds(mSec)
                    val formattedMS = "%02d:%02d".format(mSec, ss)
                    binding.input.timerInput.setText(formattedMS)
                    delay(1000)
                    // For seconds 300 to 297 the button is locked again after each tick. From 296
                    // down it is unlocked, so resending opens about five seconds in. The countdown
                    // ends at 00:00.
                    if (seconds > minutes - 4) {
                        disableSms()
                    } else {
                        binding.input.smsRequest.setBackgroundColor(ContextCompat.getColor(baseContext, R.color.orange_auto_league))
                        binding.input.smsRequest.isEnabled = true
                    }

                }

        }

    }

    private fun disableSms() {
        binding.input.smsRequest.setBackgroundColor(ContextCompat.getColor(baseContext, R.color.gray_league))
        binding.input.smsRequest.isEnabled = false
    }

    private fun enableSms() {
        binding.input.smsRequest.setBackgroundColor(ContextCompat.getColor(baseContext, R.color.orange_auto_league))
        binding.input.smsRequest.isEnabled = true
    }

    private fun handleSmsRequest(response: Response<RegisterBaseModResponse>) {
        if (response.isSuccessful) {
            val body = response.body()
            // Requires ok to be exactly true; a null body falls to the else branch and shows an
            // empty message.
            if (body?.ok == true) {
                showMessage(getString(R.string.hint_verify_code))
                startTimer()
            } else {
                val msg = body?.msg ?: ""
                showMessage(msg)
                enableSms()
            }
        } else {
            // An HTTP error shows the status message and unlocks the button for another try.
            showMessage(response.message())
            enableSms()
        }
    }

    /**
     * Unlike handleSmsRequest, this leaves the button and timer alone, so a failed check still
     * allows retyping the code.
     */
    private fun handleVerifyCode(response: Response<RegisterBaseModResponse>) {
        if (response.isSuccessful) {
            val body = response.body()
            if (body?.ok == true) {
                confirm(Input.NextStep)
            } else {
                val msg = body?.msg ?: ""
                showMessage(msg)
            }

        } else {
            showMessage(response.message())
        }
    }


    //endregion

}
