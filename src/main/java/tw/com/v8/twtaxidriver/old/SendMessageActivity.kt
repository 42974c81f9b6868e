/*
 * Builds a screen of buttons from the stored message entries, with one button per key, plus a
 * final button that uploads the log file. Tapping a message button opens a confirmation dialog.
 * Confirming sends that entry's value through socketHelper, but only when more than 30 seconds
 * have passed since TaxiApplication.LAST_SEND, a timestamp shared across the app. connectLayout
 * must run before generateItems, because generateItems adds its buttons to container. Failures
 * while building the buttons are recorded to Crashlytics and handed to errorHandler.
 */
package tw.com.v8.twtaxidriver.old

import android.app.AlertDialog
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.Date

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.TaxiApplication
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.old.view.TopBar

class SendMessageActivity : BaseSocketActivity() {

    private lateinit var container: LinearLayout
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_send_message)
        // container is lateinit and is assigned in connectLayout, so this call must come before
        // generateItems or adding the buttons throws.
        connectLayout()


        generateItems()

        composeViewHandle()
    }

    private fun connectLayout() {
        val topbar: TopBar = findViewById(R.id.topbar)
        topbar.setTitle(getString(R.string.title_activity_send_message))
        topbar.setBackShow(true)
        container = findViewById<View>(R.id.linearLayout_container) as LinearLayout
    }

    /**
     * Uses the system display density rather than this activity's resources: for example, 8 dp at
     * density 2.0 gives round(16.0) = 16 px.
     */
    fun dpToPx(dp: Int): Int {
        val density = Resources.getSystem().getDisplayMetrics().density
        return Math.round(dp.toFloat() * density)
    }

    private fun generateItems() {

        // Any exception here, including one thrown by the !! on a null preferenceHelper or
        // message, stops adding further buttons; buttons already added stay on screen.
        runCatching {
            val preferenceHelper = preferenceHelper
            val msg = preferenceHelper!!.message!!
            val iterator = msg.keys()

            // A single LayoutParams instance is shared by every button: it fills the width, its
            // height comes from the btn_size dimension, and it has 8 dp top and bottom margins.
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            params.height = resources.getDimensionPixelSize(R.dimen.btn_size)
            val margin = dpToPx(8)
            params.setMargins(0, margin, 0, margin)
            // Each key becomes a button labelled with that key, and its string value is the
            // receiver id sent on tap; the buttons follow the iterator's order.
            while (iterator.hasNext()) {
                val name = iterator.next()
                val receiverId = msg.getString(name)
                val button = Button(this)
                button.text = name
                button.textSize = 18f
                button.background =
                    ContextCompat.getDrawable(this, R.drawable.item_report_selector)
                button.setTextColor(
                    ContextCompat.getColorStateList(
                        this,
                        R.color.item_report_button
                    )
                )
                button.setOnClickListener {
                    logEventClickName(arrayOf(name))
                    sendMessage(name, receiverId)
                }
                container.addView(button, params)
            }
            // Added after the loop, so the log upload button sits below all message buttons.
            val button = Button(this)
            button.text = getString(R.string.log_to_dispatch_center)
            button.textSize = 18f
            button.background = ContextCompat.getDrawable(this, R.drawable.item_report_selector)
            button.setTextColor(ContextCompat.getColorStateList(this, R.color.item_report_button))
            val mActivity = this
            button.setOnClickListener {
                logEventClickName(arrayOf(getString(R.string.log_to_dispatch_center)))
                Toast.makeText(
                    mActivity,
                    getString(R.string.log_to_dispatch_center_processing),
                    Toast.LENGTH_LONG
                ).show()

                // The toast appears before the upload starts, and the upload itself runs on a
                // separate thread.
                sendLog()
            }
            container.addView(button, params)
        }.recover { e ->
            FirebaseCrashlytics.getInstance().recordException(e)
            errorHandler?.let {
                it.setException(e)
            }
        }
    }

    private fun sendLog() {


        runCatching {

            log?.debug("SendMessageActivity UploadLogFile ")
            // Runs on a new thread so the upload does not block the UI thread; runCatching only
            // sees failures in starting the thread, not those thrown inside uploadLogFile.
            Thread { socketHelper.uploadLogFile() }.start()
        }.recover { e ->
            FirebaseCrashlytics.getInstance().recordException(e)
            errorHandler?.let {
                it.setException(e)
            }
        }

    }

    private fun sendMessage(name: String, recevierId: String) {
        val builder = AlertDialog.Builder(this, android.R.style.Theme_DeviceDefault_Dialog)
        builder.setTitle(R.string.title_activity_send_message)
            .setMessage(name)
            .setPositiveButton(
                R.string.confirm_send
            ) { dialogInterface, _ ->
                //防止連續送出
                val currentSendTime = Date()
                // For example, with LAST_SEND at 100000 ms, a confirm at 125000 gives a gap of
                // 25000, which is not above 30000, so the limit toast shows. At 131000 the gap is
                // 31000, the send goes out, and LAST_SEND becomes 131000.
                if (currentSendTime.time - TaxiApplication.LAST_SEND > 30000) {
                    TaxiApplication.LAST_SEND = currentSendTime.time
                    socketHelper.sendMessage(recevierId)
                } else {
                    Toast.makeText(this, getString(R.string.msg_error_send_msg_limit), Toast.LENGTH_LONG).show()
                }

                // The click is logged whether the send went out or was throttled.
                logEventClickName(arrayOf(name, getString(R.string.confirm_send)))
                dialogInterface.dismiss()
            }
            .setNegativeButton(R.string.cancel, null)

        builder.create().show()
    }

    companion object
}
