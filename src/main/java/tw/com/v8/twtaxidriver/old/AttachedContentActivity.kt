/*
 * Shows an agreement's HTML text, which it gets first from the launching intent and later from
 * socket replies, and lets the driver answer with read, agree or disagree over the socket. Each
 * button tap shows the progress dialog and sends a report. The socket receiver, which is
 * registered only between onResume and onPause, dismisses the dialog and parses the server's reply
 * into a new Agreement. If the new status is negative and not -4, the page re-renders; otherwise
 * it closes. Closing either starts the main screen after setting up the socket and chat, or simply
 * finishes, depending on the launch flag.
 */
package tw.com.v8.twtaxidriver.old

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import tw.com.v8.twtaxidriver.TaxiApplication
import tw.com.v8.twtaxidriver.databinding.ActivityAttachedContentBinding
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.extension.loadHtmlContent
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.Agreement
import tw.com.v8.twtaxidriver.socket.MessageSocketHandler
import tw.com.v8.twtaxidriver.socket.SocketHelper
import tw.com.v8.twtaxidriver.ui.page.login.LoginActivity
import tw.com.v8.twtaxidriver.ui.page.main.MainActivity
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolState

class AttachedContentActivity : BaseSocketActivity() {

    companion object

    private lateinit var binding: ActivityAttachedContentBinding
    private var agreement: Agreement? = null

    private var isFormLogin: Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAttachedContentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // If the extra is missing, this defaults to true, so closePage goes to MainActivity unless
        // the caller passes false.
        isFormLogin = intent.getBooleanExtra("PRAM_FROM_LOGIN", true)
        agreement = intent.getParcelableExtra("PRAM_AGREEMENT")
        this.log.debug("finishLog 2 agreement $agreement")
        // updateContent returns early when the agreement extra is null, which leaves the views
        // empty until a socket reply supplies an agreement.
        updateContent()
        initClickAction()
    }

    override fun onResume() {
        super.onResume()
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(socketReceiver, SocketHelper.makeSocketIntentFilter())
    }

    override fun onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(socketReceiver)
        super.onPause()
    }

    /**
     * Only the attached-content action is handled. The progress dialog shown by
     * reportAgreementStatus is dismissed even when the response is null, and in that case nothing
     * is parsed.
     */
    private val socketReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            val socketResResult = intent.getStringExtra("response")
            if (action == "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_ATTACHED_CONTENT") {
                progressDialog?.dismiss()
                if (socketResResult != null) {
                    handleAgreement(socketResResult)
                }
            }
        }
    }

    /**
     * The reply is a positional JSON array of version, status, title, content and a display flag,
     * where 1 means true. A string that is not a JSON array makes the JSONArray constructor throw,
     * and a missing or non-numeric status becomes -1337.
     */
    private fun handleAgreement(result: String) {
        this.log.debug("handleAgreement")
        val resultArr = JSONArray(result)
        agreement = Agreement().apply {
            version = resultArr.optString(0)
            status = resultArr.optInt(1, -1337)
            title = resultArr.optString(2)
            content = resultArr.optString(3)
            setDisplay(resultArr.optInt(4) == 1)
        }
        // Worked cases: status -1 keeps the page and shows only the read button. A missing status
        // becomes -1337, which is negative and not -4, so the page also stays. A status of -4, 0
        // or any positive value closes the page.
        if ((agreement?.status ?: -1337) < 0 && (agreement?.status ?: -1337) != -4) {
            updateContent()
        } else {
            closePage()
        }

        // The config request runs after either branch, including after closePage has already
        // started finishing or leaving the activity.
        socketHelper.requestConfig()
    }

    private fun initClickAction() {
        // throttleFirst keeps only the first tap in each 300 ms window, so quick double taps send
        // a single report.
        binding.buttonRead.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                reportAgreementStatus("readed")
            }
        binding.buttonAgree.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                reportAgreementStatus("agree")
            }
        binding.buttonDisagree.clicks().throttleFirst(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                reportAgreementStatus("disagree")
            }
    }

    /**
     * super is not called, so back never finishes the activity directly. It is ignored while no
     * agreement is loaded or the status is -3; otherwise it reports "pass" and closes the page.
     */
    override fun onBackPressed() {
        val agreement = agreement ?: return
        if (!canSkipAgreement(agreement)) {
            return
        }
        skipAgreement()
    }

    private fun skipAgreement() {
        val agreement = agreement ?: return
        socketHelper.reportAgreement(agreement.version, "pass")
        closePage()
    }

    private fun closePage() {
        if (isFormLogin) {
            goMainActivity()
        } else {
            finish()
        }
    }

    /**
     * Before switching screens, this marks the socket ready, checks the rank queue when the air
     * feature is on, and connects the chat socket with the driver's token when a driver is known.
     * It also initialises the reservation pool state and tags the intent as coming from
     * LoginActivity.
     */
    private fun goMainActivity() {
        preferenceHelper
        socketHelper.ready()
        if (TaxiApplication.hasAirFeature()) {
            socketHelper.checkRankQueue()
        }
        val driver = ApplicationStateManager.driver
        if (driver != null) {
            MessageSocketHandler.setSocket(driver.chatToken)
            MessageSocketHandler.establishConnection()
        }
        ReservationPoolState.loginStatInit()
        val intent = Intent(this, MainActivity::class.java).apply {
            putExtra("from", LoginActivity::class.java.simpleName)
        }
        startActivity(intent)
        finish()
    }

    /**
     * Only status -3 blocks skipping; a null status counts as 0, so the agreement can be skipped.
     */
    private fun canSkipAgreement(agreement: Agreement): Boolean {
        return if ((agreement.status ?: 0) != -3) {
            true
        } else false
    }

    /**
     * The dialog stays up until the receiver gets the attached-content reply. The version is null
     * when no agreement is loaded.
     */
    private fun reportAgreementStatus(status: String) {
        progressDialog?.show()
        socketHelper.reportAgreement(agreement?.version, status)
    }

    private fun updateContent() {
        val agreement = agreement ?: return
        binding.topBar.setTitle(agreement.title)
        this.log.debug("finishLog agreement content ${agreement.content}")
        binding.wvContent.loadHtmlContent(agreement.content)

        if (canSkipAgreement(agreement)) {
            binding.topBar.setBackShow(true)
        } else {
            binding.topBar.setBackShow(false)
        }
        // Status -1 shows only the read button; every other status shows the agree and disagree
        // buttons instead.
        if (agreement.status == -1) {
            updateButton(true)
        } else {
            updateButton(false)
        }
    }

    private fun updateButton(isForceReadBtn: Boolean) {
        if (isForceReadBtn) {
            binding.buttonRead.visibility = View.VISIBLE
            binding.buttonAgree.visibility = View.GONE
            binding.buttonDisagree.visibility = View.GONE
        } else {
            binding.buttonRead.visibility = View.GONE
            binding.buttonAgree.visibility = View.VISIBLE
            binding.buttonDisagree.visibility = View.VISIBLE
        }
    }
}
