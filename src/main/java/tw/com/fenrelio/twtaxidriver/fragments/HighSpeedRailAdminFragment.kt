/*
 * Runs the admin panel for one high speed rail station: it shows two counts from a station model
 * and sends operation codes through socketHelper after the user confirms. The model comes first
 * from the fragment arguments, then from socket responses delivered as local broadcasts, and
 * updateInfo redraws the view from it each time. A click goes to confirmSend, which shows a
 * dialog; its confirm button calls sendAction. That either opens a second dialog or number input,
 * or calls one of the private senders that pass an action code and two integers to socketHelper.
 * The receiver is registered in onResume and removed in onPause, so responses are handled only
 * while the fragment is resumed.
 */
package tw.com.fenrelio.twtaxidriver.fragments

import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.weltavan.rd.ivecore.socket.SocketClient
import com.weltavan.rd.ivecore.util.FirebaseUtil

import javax.inject.Inject

import org.json.JSONArray
import org.slf4j.LoggerFactory

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.databinding.FragmentHighSpeedRailAdminBinding
import tw.com.v8.twtaxidriver.extension.snackbarInCenter
import tw.com.v8.twtaxidriver.model.HighSpeedRailStationModel
import tw.com.v8.twtaxidriver.socket.SocketHelper

class HighSpeedRailAdminFragment : Hilt_HighSpeedRailAdminFragment() {
    private lateinit var binding: FragmentHighSpeedRailAdminBinding
    /**
     * Latest station state. It stays null until an argument or a response supplies it, and the
     * control click reads its isCtrl to choose between enabling and disabling.
     */
    private var highSpeedRailStationModel: HighSpeedRailStationModel? = null

    @Inject
    lateinit var socketClient: SocketClient

    @Inject
    lateinit var socketHelper: SocketHelper

    private val Log = LoggerFactory.getLogger(javaClass)

    companion object {
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHighSpeedRailAdminBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the argument is missing, the view keeps its layout defaults and the control click
        // matches neither branch below.
        highSpeedRailStationModel =
            arguments?.getParcelable<HighSpeedRailStationModel>("EXTRA_HIGH_SPEED_RAIL_INFO")
        highSpeedRailStationModel?.let { updateInfo(it) }
        // isCtrl true starts the disable flow and false starts the enable flow. When it is null no
        // dialog opens, but the click is still logged.
        binding.adminControlContainer.setOnClickListener {
            when {
                highSpeedRailStationModel?.isCtrl == true -> {
                    confirmSend("A1_NOT_ENABLED")
                }

                highSpeedRailStationModel?.isCtrl == false -> {
                    confirmSend("A1_ENABLED")
                }
            }
            sendClickLogEvent(getString(R.string.high_speed_rail_admin_control))
        }

        // allowBooking null or false both hide the approval entry; updateInfo applies the same
        // rule on each refresh.
        binding.adminCarEntryApproval.visibility =
            if (highSpeedRailStationModel?.allowBooking == true) View.VISIBLE else View.GONE

        binding.adminAdjustNumContainer.setOnClickListener {
            adjustNumInput("A2")
            sendClickLogEvent(getString(R.string.high_speed_rail_admin_adjust_num))
        }
        binding.adminLackLevel1Container.setOnClickListener {
            confirmSend("A4")
            sendClickLogEvent(getString(R.string.high_speed_rail_admin_lack_level_1_title))
        }

        // Switching the page is left to whatever receiver listens for this local broadcast action;
        // the fragment only announces the request.
        binding.adminOffSiteCar.setOnClickListener {
            context?.let {
                LocalBroadcastManager.getInstance(it)
                    .sendBroadcast(Intent("ACTION_SWAP_PAGE_OFF_SITE"))
            }
            sendClickLogEvent(getString(R.string.off_site_vehicle_info))
        }

        binding.adminCarEntryApproval.setOnClickListener {
            context?.let {
                LocalBroadcastManager.getInstance(it)
                    .sendBroadcast(Intent("ACTION_SWAP_PAGE_CAR_ENTRY_APPROVAL"))
            }
            sendClickLogEvent(getString(R.string.car_entry_approval))
        }
    }

    /**
     * Each analytics event pairs the fixed activity title and admin tab strings with the label of
     * the control that was clicked.
     */
    private fun sendClickLogEvent(clickName: String) {
        FirebaseUtil.logEventForTitleAndClickName(
            this.context,
            getString(R.string.title_activity_high_speed_rail),
            getString(R.string.high_speed_tab_site_admin),
            clickName
        )
    }

    /**
     * Pairs with onPause so that the same receiver is never registered twice across resume cycles.
     */
    override fun onResume() {
        super.onResume()
        context?.let {
            LocalBroadcastManager.getInstance(it)
                .registerReceiver(broadcastReceiver, intentFilter)
        }
    }

    override fun onPause() {
        super.onPause()
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(broadcastReceiver)
        }
    }

    /**
     * Needs binding to exist, which holds after onCreateView. It stores info so later clicks see
     * the new isCtrl and allowBooking values.
     */
    fun updateInfo(info: HighSpeedRailStationModel) {
        highSpeedRailStationModel = info
        binding.siteCount.text =
            getString(R.string.high_speed_rail_site_amount_format, info.a)
        binding.lackCount.text =
            getString(R.string.high_speed_rail_lack_amount_format, info.b)
        // With control on, the adjust and lack buttons are enabled and the toggle reads as
        // "disable". With it off, they are disabled. A null isCtrl leaves the previous selection
        // and enabled state untouched.
        when (info.isCtrl) {
            true -> {
                binding.adminControlContainer.isSelected = true
                binding.adminControlText.setText(R.string.high_speed_rail_admin_control_disable)
                listOf(
                    binding.adminAdjustNumContainer,
                    binding.adminLackLevel1Container,
                ).forEach {
                    it.isEnabled = true
                }
            }

            false -> {
                binding.adminControlContainer.isSelected = false
                binding.adminControlText.setText(R.string.high_speed_rail_admin_control)
                listOf(
                    binding.adminAdjustNumContainer,
                    binding.adminLackLevel1Container,
                ).forEach {
                    it.isEnabled = false
                }
            }

            else -> {

            }
        }

        binding.adminCarEntryApproval.visibility =
            if (info.allowBooking == true) View.VISIBLE else View.GONE
    }

    /**
     * Sends A1 with 1 to enable or 0 to disable. The disable path passes no num, so it sends A1,
     * 0, 0.
     */
    private fun control(status: Boolean, num: Int = 0) {
        socketHelper.highSpeedRailOperation("A1", if (status) 1 else 0, num)
    }

    /**
     * The number goes in the first integer slot; for example, 12 sends A2, 12, 0.
     */
    private fun adjustNum(num: Int) {
        socketHelper.highSpeedRailOperation("A2", num, 0)
    }

    /**
     * A4 carries no values, so both integers are zero.
     */
    private fun lackLevel1() {
        socketHelper.highSpeedRailOperation("A4", 0, 0)
    }

    private fun lackLevel2() {
        socketHelper.highSpeedRailOperation("A5", 0, 0)
    }

    /**
     * Picks the dialog title and message from the action code. For example, A4 gets the lack level
     * 1 title and the generic confirm text wrapping the lack level 1 label. The positive button
     * passes the same code to sendAction, and cancel does nothing.
     */
    private fun confirmSend(action: String) {
        // If the fragment is detached, no dialog appears and nothing is sent.
        val context = context ?: return
        val title = when (action) {
            "A1_NOT_ENABLED" -> R.string.high_speed_rail_admin_control_disable
            "A1_ENABLED" -> R.string.high_speed_rail_admin_control
            "A4" -> R.string.high_speed_rail_admin_lack_level_1_title
            "A5" -> R.string.high_speed_rail_admin_lack_level_2
            "A1_NOT_ENABLED_PART_2" -> R.string.high_speed_rail_admin_control_disable
            else -> 0
        }

        val message = when (action) {
            "A1_NOT_ENABLED" -> context.getString(
                R.string.confirm_message_format,
                context.getString(R.string.high_speed_rail_admin_control_disable)
            )

            "A4" -> context.getString(
                R.string.high_speed_rail_admin_confirm,
                context.getString(R.string.high_speed_rail_admin_lack_level_1)
            )

            "A5" -> context.getString(
                R.string.high_speed_rail_admin_confirm,
                context.getString(R.string.high_speed_rail_admin_lack_level_2)
            )

            "A1_ENABLED" -> context.getString(
                R.string.confirm_message_format,
                context.getString(R.string.high_speed_rail_admin_control)
            )

            "A1_NOT_ENABLED_PART_2" -> context.getString(R.string.high_speed_rail_admin_control_disable_confirm_message)
            else -> ""
        }

        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.confirm) { _, _ ->
                sendAction(action)
            }
            .show()
    }

    /**
     * Only the codes listed here do anything; any other string is ignored.
     */
    private fun sendAction(action: String) {
        when (action) {
            // Disabling control asks for a second confirmation before sending
            "A1_NOT_ENABLED" -> {
                confirmSend("A1_NOT_ENABLED_PART_2")
            }

            "A1_NOT_ENABLED_PART_2" -> {
                control(false)
            }

            "A1_ENABLED" -> {
                // Enabling needs a number first, so the socket call happens in the input dialog's
                // confirm handler instead of here.
                adjustNumInput("A1_ENABLED")
            }

            "A4" -> {
                lackLevel1()
            }

            "A5" -> {
                lackLevel2()
            }
        }
    }

    /**
     * Shows a numeric dialog used both to adjust the count (A2) and to supply the number when
     * enabling control (A1_ENABLED). The length filter caps input at three characters, so the
     * largest value is 999.
     */
    private fun adjustNumInput(action: String) {
        val context = context ?: return
        val builder = androidx.appcompat.app.AlertDialog.Builder(context)
        builder.setTitle(R.string.high_speed_rail_admin_adjust_num)

        val input = EditText(context)
        input.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        input.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(3))
        builder.setView(input)
        builder.setNegativeButton(R.string.cancel) { _, _ ->
        }
        // toIntOrNull yields null for empty text or a decimal such as "1.5", and then nothing is
        // sent. Entering "12" sends control(true, 12), which is A1, 1, 12, for A1_ENABLED, and
        // adjustNum(12) otherwise.
        builder.setPositiveButton(R.string.confirm) { _, _ ->
            input.text.toString().toIntOrNull()?.let { num ->
                if (action == "A1_ENABLED") {
                    control(true, num)
                } else {
                    adjustNum(num)
                }
            }
        }
        val dialog = builder.create()
        // The keyboard is requested both through the window's soft input mode and directly after
        // show(), once the EditText is attached and focused.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        dialog.show()

        input.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(input, 0)
    }

    /**
     * Only socket responses to admin actions reach the receiver.
     */
    private val intentFilter = IntentFilter().apply {
        addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_HIGH_SPEED_RAIL_ADMIN_ACTION_RESPONSE")
    }

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            val response = intent.getStringExtra("response")

            // An empty or missing response extra is dropped before any parsing.
            if (action == "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_HIGH_SPEED_RAIL_ADMIN_ACTION_RESPONSE" &&
                response != null &&
                response.isNotEmpty()
            ) {
                handleHighSpeedRailAction(response)
            }
        }
    }

    /**
     * Expects a JSON array whose element 0 is the station JSON, element 1 the action type and
     * element 2 the status.
     */
    private fun handleHighSpeedRailAction(body: String) {
        val context = context ?: return
        Log.debug("handleHighSpeedRailAction")
        val jsonArray = JSONArray(body)
        // optString returns an empty string when element 0 is missing, so no station is parsed and
        // the view keeps its current state.
        val stationJsonString = jsonArray.optString(0)
        val station = if (stationJsonString.isNotEmpty())
            Gson().fromJson(stationJsonString, HighSpeedRailStationModel::class.java)
        else null
        station?.let {
            highSpeedRailStationModel = it
            updateInfo(it)
        }

        val type = jsonArray.optString(1)
        // A missing status becomes -1. For type A1, any status other than 1 picks the disable
        // label, so ["{...}","A1",1] reports the enable text and ["{...}","A1",0] the disable
        // text.
        val status = jsonArray.optInt(2, -1)
        activity?.findViewById<View>(android.R.id.content)?.let { rootView ->
            val message = when (type) {
                "A1" -> if (status == 1) R.string.high_speed_rail_admin_control else R.string.high_speed_rail_admin_control_disable
                "A2" -> R.string.high_speed_rail_admin_adjust_num
                "A4" -> R.string.high_speed_rail_admin_lack_level_1
                "A5" -> R.string.high_speed_rail_admin_lack_level_2
                else -> null
            }?.let {
                // The action's label is wrapped in the success format string.
                context.getString(R.string.high_speed_rail_admin_send_success, context.getString(it))
            }

            // An unknown type shows no snackbar, but a station parsed above has still been
            // applied.
            message?.let {
                val snackBar = Snackbar.make(rootView, it, Snackbar.LENGTH_LONG)
                // The snackbar gets a pink background and is centered on screen through the
                // snackbarInCenter extension.
                snackBar.view.setBackgroundColor(ContextCompat.getColor(context, R.color.pink_half))
                snackBar.view.snackbarInCenter()
                snackBar.show()
            }
        }
    }
}
