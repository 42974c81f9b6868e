/*
 * First step of driver registration: the user accepts the policy and enters an account and a
 * 10-character mobile number, and then the account is looked up through api.getMemData. confirm
 * runs a fixed chain of checks (Policy, Account, Mobile, Request) and stops at the first one that
 * fails. apiRequest runs the lookup on the IO dispatcher with the base class exception handler,
 * then passes the Response to handleMemData on the lifecycle scope. handleMemData reports errors
 * or shows an optional status dialog, and enteringRegisterPersonalViewCheck then either opens
 * TaxiRegisterPersonalDataActivity or closes this screen.
 */
package tw.com.v8.twtaxidriver.old

import android.app.Dialog
import android.content.Intent
import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import org.slf4j.Logger
import org.slf4j.LoggerFactory

import retrofit2.Response

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.databinding.ActivityTaxiRegisterBinding
import tw.com.v8.twtaxidriver.model.MemData
import tw.com.v8.twtaxidriver.model.MemDataResponse
import tw.com.v8.twtaxidriver.old.view.DialogView
import tw.com.v8.twtaxidriver.old.view.DialogWebView

class TaxiRegisterActivity: BaseTaxiRegisterActivity() {
    private val Log: Logger = LoggerFactory.getLogger(TaxiRegisterActivity::class.java)

    /**
     * Lazy, so the layout is inflated on first access, which is the setContentView call in
     * onCreate.
     */
    private val binding by lazy { ActivityTaxiRegisterBinding.inflate(layoutInflater) }

    /**
     * 前往下一個步驟
     */
    private fun goNextStep(data: MemData) {
        Intent(this, TaxiRegisterPersonalDataActivity::class.java).apply {
            // TaxiRegisterPersonalDataActivity must read the data back under this same key; this
            // putExtra overload needs MemData to be Parcelable or Serializable.
            putExtra("extra_mem_data", data)
        }.also {
            startActivity(it)
        }
    }

    /**
     * The stages confirm steps through; each stage that passes calls confirm with the next one, so
     * the order of checks cannot change.
     */
    private sealed class Input {
        object Policy: Input()
        object Account: Input()
        object Mobile: Input()
        object Request: Input()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        binding.topTitle.subTitle.setText(R.string.taxi_register_sub_title)
        binding.confirm.setOnClickListener {
            // The click is logged before validation, so attempts that fail validation are logged
            // too.
            logEventClickName(subPageTitle, getString(R.string.register))
            confirm()
        }
        binding.policyContainer.setOnClickListener { policy() }

        //將必填欄位加上標記
        with (binding) {
            accountContainer.markRequired()
            mobileContainer.markRequired()
        }

        subPageTitle = getString(R.string.taxi_register_sub_title)
    }

    /**
     * 按下確認按鈕所做的動作
     */
    private fun confirm(item: Input = Input.Policy) {
        when (item) {
            Input.Policy -> {
                if (binding.policyCheckBox.isChecked) {
                    confirm(Input.Account)
                } else {
                    // An unchecked box opens the policy dialog instead of an error message;
                    // tapping agree there only ticks the box, so the user must press confirm
                    // again.
                    policy()
                }
            }
            Input.Account -> {
                // Checks the trimmed text, the same value apiRequest sends, so whitespace-only
                // input fails here.
                if (binding.accountInput.toStringTrim().isEmpty()) {
                    showMessage(getString(R.string.no_input_format, binding.accountInput.hint))
                } else {
                    confirm(Input.Mobile)
                }
            }
            Input.Mobile -> {
                // Counts the raw characters without trimming: "0912345678" passes, while "0912
                // 345678" has 11 characters and fails.
                if (binding.mobileInput.editableText.toString().length != 10) {
                    showMessage(getString(R.string.input_format_error, binding.mobileInput.hint))
                } else {
                    confirm(Input.Request)
                }
            }
            Input.Request -> {
                // progressDialog may be null; in that case no dialog appears, but the request is
                // still sent.
                progressDialog?.setMessage(getString(R.string.msg_upload))
                progressDialog?.show()

                apiRequest()
            }
        }
    }

    private fun apiRequest() {
        // The account text is read here, on the main thread, before switching to the IO
        // dispatcher.
        val accountStr = binding.accountInput.toStringTrim()
        // Any exception thrown in this block, such as a socket timeout, goes to
        // coroutineExceptionHandler rather than crashing the app.
        lifecycleScope.launch(Dispatchers.IO + coroutineExceptionHandler) {
            checkProgressDialogToDismiss()
            val result = api.getMemData(accountStr)
            // lifecycleScope launches on the main dispatcher by default, so handleMemData can
            // touch views and show dialogs; the coroutine is cancelled if the activity is
            // destroyed.
            lifecycleScope.launch {
                handleMemData(result)
            }
        }
    }

    /**
     * 隱私條款
     */
    private fun policy() {
        Dialog(this, R.style.CustomDialog3).apply {
            val view = DialogWebView(this@TaxiRegisterActivity)
            view.uri("https://publicapi.docs.example/Documents/IVE7/ADD55688/ApplyForMemberDoc.html")
            view.first(this@TaxiRegisterActivity.getString(R.string.disagree)) {
                // The two buttons only set the checkbox and close the dialog; neither one
                // continues the confirm chain.
                binding.policyCheckBox.isChecked = false
                dismiss()
            }
            view.second(this@TaxiRegisterActivity.getString(R.string.agree)) {
                binding.policyCheckBox.isChecked = true
                dismiss()
            }
            setContentView(view)
        }.show()
    }

    /**
     * An HTTP failure shows result.message(); a null body or ok not true shows the server msg or
     * an empty string; a null memData returns without any message.
     */
    internal fun handleMemData(result: Response<MemDataResponse>) {
        if (result.isSuccessful) {
            val response = result.body()
            if (response != null && response.ok == true) {
                val data = response.memData
                data?: return

                // The phone field is replaced with the trimmed number the user typed, so the next
                // step carries that number.
                data.phone = binding.mobileInput.toStringTrim()
                val statusStr = (data.status)
                // A non-empty status is shown in a dialog first, and the flow continues only after
                // the user taps confirm.
                if (!statusStr.isNullOrEmpty()) {
                    Dialog(this, R.style.CustomDialog3).apply {
                        val view = DialogView(this@TaxiRegisterActivity)
                        view.first(this@TaxiRegisterActivity.getString(R.string.confirm)) {
                            dismiss()
                            enteringRegisterPersonalViewCheck(response)
                        }
                        view.body(data.status)
                        setContentView(view)
                    }.show()
                    return
                } else {
                    enteringRegisterPersonalViewCheck(response)
                }
            } else {
                showMessage(
                    response?.msg ?: "",
                )
            }
        } else {
            showMessage(result.message())
        }

    }

    private fun enteringRegisterPersonalViewCheck(result: MemDataResponse) {
        val memData = result.memData
        // A null memData or memStatus gives a null status, which goes to finish; a memStatus of 1
        // gives 1 and moves on to the next step.
        val status = memData?.memStatus?.toInt()
        if (status == 1) {
            // The !! cannot fail here, because status can only be 1 when memData was non-null.
            goNextStep(memData!!)
        } else {
            // Any other status closes this screen without opening the next step.
            finish()
        }
    }
}
