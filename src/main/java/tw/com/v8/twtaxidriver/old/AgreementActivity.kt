/*
 * Shows a driver agreement handed in by intent and lets the driver read, agree to or skip it,
 * sending each choice to the server through the socket helper. The agreement's negative status
 * decides the buttons. -1 shows only the read button. -2, -3 and -4 show agree and skip, and -3
 * and -4 also hide the back arrow and turn a skip into a logout. Server replies arrive as local
 * broadcasts only while the activity is resumed. Each reply replaces the held agreement, then
 * either opens the main screen or redraws this one.
 */
package tw.com.v8.twtaxidriver.old

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import org.json.JSONArray
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.TaxiApplication
import tw.com.v8.twtaxidriver.databinding.ActivityAgreementBinding
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.model.Agreement
import tw.com.v8.twtaxidriver.socket.MessageSocketHandler
import tw.com.v8.twtaxidriver.socket.SocketHelper
import tw.com.v8.twtaxidriver.ui.page.login.LoginActivity
import tw.com.v8.twtaxidriver.ui.page.main.MainActivity
import tw.com.v8.twtaxidriver.ui.state.reservationPool.ReservationPoolState

class AgreementActivity : BaseSocketActivity() {
    private lateinit var binding: ActivityAgreementBinding
    /**
     * Null until the intent extra or a socket reply supplies one; while it is null,
     * updateAgreement and skipAgreement return without doing anything.
     */
    private var agreement: Agreement? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAgreementBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // set top bar
        binding.topBar.setTitle(R.string.title_activity_agreement)

        // get intent parameter
        agreement = intent?.getParcelableExtra("AGREEMENT_DATA")

        // handle buttons
        initLayout()

        // update agreement
        updateAgreement()

        // compose view handler
        composeViewHandle()
    }

    private fun updateAgreement() {
        val agreementData = this.agreement ?: return

        binding.agreementMsg.agreementTitle.setText(agreementData.title)
        binding.agreementMsg.agreementContent.setText(agreementData.content)

        // set can skip
        val canSkip = canSkipAgreement(agreementData)
        binding.topBar.setBackShow(canSkip)

        // what to show
        when (agreementData.status) {
            -1 -> {
                updateButton(true)
            }
            -2 -> {
                updateButton(false)
            }
            -3, -4 -> {
                updateButton(false)
            }
        }


    }

    private fun initLayout() {
        // handle buttons

        // 閱讀同意書
        binding.buttonRead.clicks()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                reportAgreementStatus("readed")
            }

        // 確認同意
        binding.buttonAgree.clicks()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                reportAgreementStatus("agree")
            }

        // 略過同意
        binding.buttonSkip.clicks()
            .throttleFirst(300, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { skipAgreement() }
    }

    private fun reportAgreementStatus(status: String) {
        // The dialog stays up until the agreement broadcast arrives; socketReceiver dismisses it.
        if (progressDialog != null) {
            progressDialog?.show()
        }

        val socketHelper = this.socketHelper
        // If no agreement is held, a null version is passed to reportAgreement unchanged.
        val version = this.agreement?.version
        socketHelper.reportAgreement(version, status)
    }

    private fun updateButton(needRead: Boolean) {

        if (needRead) {
            // need read
            binding.buttonRead.visibility = View.VISIBLE
            binding.buttonAgree.visibility = View.GONE
            binding.buttonSkip.visibility = View.GONE
        } else {
            // need agree
            binding.buttonRead.visibility = View.GONE
            binding.buttonSkip.visibility = View.VISIBLE
            binding.buttonAgree.visibility = View.VISIBLE
        }
    }

    override fun onResume() {
        super.onResume()

        val filter = SocketHelper.makeSocketIntentFilter()
        LocalBroadcastManager.getInstance(this).registerReceiver(
            socketReceiver,
            filter
        )
    }

    override fun onPause() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(socketReceiver)
        super.onPause()
    }

    private fun canSkipAgreement(agreement: Agreement): Boolean {
        // Only -3 and -4 forbid skipping; a null status is not in the list, so it counts as
        // skippable.
        return !listOf<Int?>(
            -3,
            -4
        ).contains(agreement.status)
    }

    override fun onBackPressed() {
        // Back does not simply finish the activity; it runs the skip flow so the server still
        // receives "pass".
        skipAgreement()
    }

    private fun skipAgreement() {
        val agreementData = agreement ?: return
        // "pass" is sent before the skippable check, so the server gets it even when the result is
        // a logout.
        socketHelper.reportAgreement(agreementData.version, "pass")
        if (canSkipAgreement(agreementData)) {
            // Because the dialog cannot be cancelled, the driver has to confirm before the main
            // screen opens.
            AlertDialog.Builder(this)
                .setMessage(R.string.agreement_skip_content)
                .setCancelable(false)
                .setPositiveButton(R.string.confirm) { _, _ ->
                    goMainActivity()
                }
                .show()
        } else {
            logout(getString(R.string.system_notify_title), getString(R.string.agreement_skip_expired_content))
        }
    }

    private fun goMainActivity() {
        // make sure the preference helper is initialised
        preferenceHelper
        val socketHelper = this.socketHelper

        socketHelper.ready()
        // ready is sent on every entry, but the rank queue is checked only when the air feature is
        // on.
        if (TaxiApplication.hasAirFeature()) {
            socketHelper.checkRankQueue()
        }

        // connect the chat socket
        val driver = ApplicationStateManager.driver
        if (driver != null) {
            MessageSocketHandler.apply {
                setSocket(driver.chatToken)
                establishConnection()
            }
        }

        ReservationPoolState.loginStatInit()

        // start activity
        val intent = Intent(this, MainActivity::class.java)
        // Tags the launch with LoginActivity's simple name, so MainActivity sees the same "from"
        // value it would get after a login.
        intent.putExtra("from", LoginActivity::class.java.simpleName)
        startActivity(intent)
        // Finishing takes this screen off the back stack, so back from MainActivity does not
        // return here.
        finish()
    }

    /**
     * Registered in onResume and unregistered in onPause, so replies that arrive while paused are
     * not handled.
     */
    private val socketReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            val resultString = intent.getStringExtra("response")

            when (action) {

                "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_AGREEMENT" -> {
                    progressDialog?.dismiss()
                    resultString?.let { handleAgreement(it) }
                }
            }
        }
    }

    private fun handleAgreement(jsonData: String) {
        this.log.debug("handleAgreement")
        // The reply is read as a positional array, and malformed text makes the JSONArray
        // constructor throw JSONException, which nothing here catches.
        val data = JSONArray(jsonData)

        // 更新同意書
        val agreement = Agreement()
        agreement.run {
            this.version = data.optString(0)
            // For example, ["v2",-2,"T","C"] gives status -2, which shows agree and skip. A
            // missing or non-numeric second element gives -1337 instead.
            this.status = data.optInt(1, -1337)
            this.title = data.optString(2)
            this.content = data.optString(3)
        }

        this.agreement = agreement

        // a non-negative status goes straight to MainActivity
        if ((agreement.status ?: -1337) >= 0) {
            goMainActivity()
        } else {
            updateAgreement()
        }
    }

    companion object
}
