/*
 * Shows one high-speed-rail station's site admin panel: its counts, a control toggle, and buttons
 * that send operation codes through SocketHelper.highSpeedRailOperation. The station model comes
 * first from the fragment arguments, and updateInfo or a socket response broadcast can replace it
 * later. A tap goes to confirmSend, then to a dialog, then to sendAction, which may open a second
 * dialog or a number prompt before the socket call. Disabling control needs two confirmations, and
 * enabling needs one confirmation plus a number. Responses arrive as local broadcasts, which are
 * received only between onResume and onPause; they refresh the view and show a centered snackbar.
 */
package tw.com.v8.twtaxidriver.old.fragment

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
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.weltavan.rd.ivecore.socket.SocketClient
import com.weltavan.rd.ivecore.util.FirebaseUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.json.JSONArray
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.databinding.FragmentHighSpeedRailAdminBinding
import tw.com.v8.twtaxidriver.extension.log
import tw.com.v8.twtaxidriver.extension.snackbarInCenter
import tw.com.v8.twtaxidriver.model.HighSpeedRailStationModel
import tw.com.v8.twtaxidriver.socket.SocketHelper

@AndroidEntryPoint
class HighSpeedRailAdminFragment : Hilt_HighSpeedRailAdminFragment() {
    /**
     * Current station state, null until the arguments or a response supply one; click handlers
     * read isCtrl and allowBooking from it at tap time, not at setup time.
     */
    private var highSpeedRailStationModel: HighSpeedRailStationModel? = null

    @Inject
    lateinit var socketHelper: SocketHelper

    @Inject
    lateinit var socketClient: SocketClient

    private val intentFilter: IntentFilter = IntentFilter().apply {
        addAction("tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_HIGH_SPEED_RAIL_ADMIN_ACTION_RESPONSE")
    }
    /**
     * A null or empty response body is dropped here, before any JSON parsing.
     */
    private val broadcastReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val inAction = intent.action
            val inBody = intent.getStringExtra("response")
            if (inAction == "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_HIGH_SPEED_RAIL_ADMIN_ACTION_RESPONSE") {
                if (!inBody.isNullOrEmpty()) {
                    handleHighSpeedRailAction(inBody)
                }
            }
        }
    }

    companion object

    /**
     * Assigned in onCreateView, so updateInfo called before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentHighSpeedRailAdminBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentHighSpeedRailAdminBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        highSpeedRailStationModel = arguments?.getParcelable("EXTRA_HIGH_SPEED_RAIL_INFO")
        highSpeedRailStationModel?.let { updateInfo(it) }
        // isCtrl true asks to disable control and false asks to enable it; when the model or
        // isCtrl is null no dialog opens, but the click is still logged.
        binding.adminControlContainer.setOnClickListener {
            if (highSpeedRailStationModel?.isCtrl == true) {
                confirmSend("A1_NOT_ENABLED")
            } else if (highSpeedRailStationModel?.isCtrl == false) {
                confirmSend("A1_ENABLED")
            }
            val title = getString(R.string.high_speed_rail_admin_control)
            sendClickLogEvent(title)
        }
        // Shown only when allowBooking is exactly true; a null value or a null model hides the
        // button.
        binding.adminCarEntryApproval.apply {
            visibility = when (highSpeedRailStationModel?.allowBooking) {
                true -> VISIBLE
                else -> {
                    GONE
                }
            }
        }
        binding.adminAdjustNumContainer.setOnClickListener {
            // The string "A2" falls to the else branch of adjustNumInput, so this tap skips
            // confirmSend and sends adjustNum after the number prompt.
            adjustNumInput("A2")
            val title = getString(R.string.high_speed_rail_admin_adjust_num)
            sendClickLogEvent(title)
        }
        binding.adminLackLevel1Container.setOnClickListener {
            confirmSend("A4")
            val title = getString(R.string.high_speed_rail_admin_lack_level_1_title)
            sendClickLogEvent(title)
        }
        binding.adminOffSiteCar.setOnClickListener {
            // The page swap is only requested by a local broadcast; this fragment does not wait
            // for any result.
            context?.let { context ->
                LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(Intent("ACTION_SWAP_PAGE_OFF_SITE"))
            }
            val title = getString(R.string.off_site_vehicle_info)
            sendClickLogEvent(title)
        }
        binding.adminCarEntryApproval.setOnClickListener {
            context?.let { context ->
                LocalBroadcastManager.getInstance(context)
                    .sendBroadcast(Intent("ACTION_SWAP_PAGE_CAR_ENTRY_APPROVAL"))
            }
            val title = getString(R.string.car_entry_approval)
            sendClickLogEvent(title)
        }
    }

    /**
     * The event is logged under the activity title, with the path built from the site admin tab
     * title and then the clicked item's title.
     */
    private fun sendClickLogEvent(clickName: String) {
        val className = getString(R.string.title_activity_high_speed_rail)
        val title = getString(R.string.high_speed_tab_site_admin)
        FirebaseUtil.logEventForTitleAndClickName(
            context,
            className,
            arrayOf(title, clickName)
        )
    }

    override fun onResume() {
        super.onResume()
        // Because the receiver exists only while resumed, a response that arrives while paused
        // neither updates the model nor shows a snackbar here.
        context?.let { LocalBroadcastManager.getInstance(it).registerReceiver(broadcastReceiver, intentFilter) }
    }

    override fun onPause() {
        super.onPause()
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(broadcastReceiver) }
    }

    fun updateInfo(info: HighSpeedRailStationModel) {
        this.highSpeedRailStationModel = info
        // Fills the site and lack counts from fields a and b through format strings.
        binding.siteCount.text =
            getString(R.string.high_speed_rail_site_amount_format, info.a)
        binding.lackCount.text =
            getString(R.string.high_speed_rail_lack_amount_format, info.b)
        // When isCtrl is null, the selection, label and enabled state of the adjust and lack
        // buttons keep their previous values.
        info.isCtrl?.let { isCtrl ->
            if (isCtrl) {
                binding.adminControlContainer.isSelected = true
                binding.adminControlText.setText(R.string.high_speed_rail_admin_control_disable)
                listOf(binding.adminAdjustNumContainer, binding.adminLackLevel1Container).forEach {
                    it.isEnabled = true
                }
            } else {
                binding.adminControlContainer.isSelected = false
                binding.adminControlText.setText(R.string.high_speed_rail_admin_control)
                listOf(binding.adminAdjustNumContainer, binding.adminLackLevel1Container).forEach {
                    it.isEnabled = false
                }
            }
        }
        binding.adminCarEntryApproval.apply {
            visibility = when (info.allowBooking) {
                true -> VISIBLE
                else -> {
                    GONE
                }
            }
        }
    }

    private fun control(status: Boolean, num: Int = 0) {
        // op1 is 1 to enable and 0 to disable; the disable path leaves num at its default of 0.
        socketHelper.highSpeedRailOperation("A1", if (status) 1 else 0, num)
    }

    private fun adjustNum(num: Int) {
        // Unlike A1, the number goes in the second argument and the third is 0.
        socketHelper.highSpeedRailOperation("A2", num, 0)
    }

    private fun lackLevel1() {
        socketHelper.highSpeedRailOperation("A4", 0, 0)
    }

    private fun lackLevel2() {
        socketHelper.highSpeedRailOperation("A5", 0, 0)
    }

    private fun confirmSend(action: String) {
        val context = context ?: return
        // Example: "A1_NOT_ENABLED" gets the disable label as its title and the confirm format
        // wrapped around that label as its message; an unknown action gets title 0 and an empty
        // message.
        val title = when (action) {
            "A1_NOT_ENABLED" -> R.string.high_speed_rail_admin_control_disable
            "A1_ENABLED" -> R.string.high_speed_rail_admin_control
            "A1_NOT_ENABLED_PART_2" -> R.string.high_speed_rail_admin_control_disable
            "A4" -> R.string.high_speed_rail_admin_lack_level_1_title
            "A5" -> R.string.high_speed_rail_admin_lack_level_2
            else -> 0
        }
        val message = when (action) {
            "A1_NOT_ENABLED" -> context.getString(
                R.string.confirm_message_format,
                context.getString(R.string.high_speed_rail_admin_control_disable)
            )
            "A1_ENABLED" -> context.getString(
                R.string.confirm_message_format,
                context.getString(R.string.high_speed_rail_admin_control)
            )
            "A1_NOT_ENABLED_PART_2" -> context.getString(R.string.high_speed_rail_admin_control_disable_confirm_message)
            "A4" -> context.getString(
                R.string.high_speed_rail_admin_confirm,
                context.getString(R.string.high_speed_rail_admin_lack_level_1)
            )
            "A5" -> context.getString(
                R.string.high_speed_rail_admin_confirm,
                context.getString(R.string.high_speed_rail_admin_lack_level_2)
            )
            else -> ""
        }
        // Only the positive button moves the flow on, through sendAction; cancel closes without
        // sending.
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.confirm) { _, _ ->
                sendAction(action)
            }.show()
    }

    private fun sendAction(action: String) {
        // Chains: A1_NOT_ENABLED opens a second confirmation, A1_NOT_ENABLED_PART_2, which then
        // calls control(false); A1_ENABLED opens the number prompt, which calls control(true,
        // num). Unknown actions do nothing.
        when (action) {
            "A1_NOT_ENABLED" -> confirmSend("A1_NOT_ENABLED_PART_2")
            "A1_NOT_ENABLED_PART_2" -> control(false)
            "A1_ENABLED" -> adjustNumInput("A1_ENABLED")
            "A4" -> lackLevel1()
            "A5" -> lackLevel2()
        }
    }

    private fun adjustNumInput(action: String) {
        val context = context ?: return
        // Uses the appcompat dialog builder, while confirmSend uses the framework one.
        val builder = androidx.appcompat.app.AlertDialog.Builder(context)
        builder.setTitle(R.string.high_speed_rail_admin_adjust_num)
        val editText = EditText(context)
        // The length filter caps input at three characters, so whole numbers range from 0 to 999;
        // the decimal flag lets "1.5" be typed, but toIntOrNull rejects it.
        editText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        editText.filters = arrayOf(InputFilter.LengthFilter(3))
        builder.setView(editText)
        builder.setNegativeButton(R.string.cancel) { _, _ -> }
        builder.setPositiveButton(R.string.confirm) { _, _ ->
            val text = editText.text
            // Empty or non-integer text makes the confirm button close the dialog without sending
            // anything.
            val num = text?.toString()?.toIntOrNull() ?: return@setPositiveButton
            when (action) {
                "A1_ENABLED" -> control(true, num)
                else -> adjustNum(num)
            }
        }
        val dialog = builder.create()
        // The soft input mode is set before show, and focus plus showSoftInput after it, so the
        // keyboard opens with the prompt.
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        dialog.show()
        editText.requestFocus()
        val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, 0)
    }

    /**
     * Expects a JSON array of three items: the station model as a JSON string at index 0, the
     * action code at index 1, and op1 at index 2. A body that is not a JSON array makes the
     * JSONArray constructor throw here.
     */
    private fun handleHighSpeedRailAction(inBody: String) {
        context?.let { context ->
            log.debug("handleHighSpeedRailAction")
            val stateJson = JSONArray(inBody)
            // optString gives an empty string when index 0 is missing, so the model stays null and
            // the previous state is kept.
            val highSpeedRailStationJson = stateJson.optString(0)
            val highSpeedRailStationModel: HighSpeedRailStationModel? =
                when {
                    highSpeedRailStationJson.isNotEmpty() -> Gson().fromJson(
                        highSpeedRailStationJson,
                        HighSpeedRailStationModel::class.java
                    )
                    else -> null
                }
            highSpeedRailStationModel?.let {
                this.highSpeedRailStationModel = it
                updateInfo(it)
            }
            val action = stateJson.optString(1)
            // A missing op1 becomes -1. For A1 only 1 picks the enable label, so ["{...}","A1",1]
            // reports control enabled and ["{...}","A1",0] or a missing value reports it disabled.
            val op1 = stateJson.optInt(2, -1)

            // Without an attached activity there is no content view, and no snackbar is shown,
            // though the model update above has already happened.
            val rootView: View? = activity?.findViewById(android.R.id.content)
            rootView?.let {
                val actionNameRes = when (action) {
                    "A1" -> when (op1) {
                        1 -> R.string.high_speed_rail_admin_control
                        else -> R.string.high_speed_rail_admin_control_disable
                    }
                    "A2" -> R.string.high_speed_rail_admin_adjust_num
                    "A4" -> R.string.high_speed_rail_admin_lack_level_1
                    "A5" -> R.string.high_speed_rail_admin_lack_level_2
                    else -> null
                }
                val actionName = actionNameRes?.let { context.getString(it) }
                val message = when {
                    actionName != null -> context.getString(
                        R.string.high_speed_rail_admin_send_success,
                        actionName
                    )
                    else -> null
                }
                message?.let {
                    // The long snackbar gets a pink_half background and is moved to the center by
                    // snackbarInCenter before show.
                    Snackbar.make(rootView, message, Snackbar.LENGTH_LONG)
                        .apply {
                            view.setBackgroundColor(
                                ContextCompat.getColor(context, R.color.pink_half)
                            )
                        }
                        .apply {
                            val view: View = this.view
                            view.snackbarInCenter()
                            show()
                        }
                }
            }
        }
    }
}
