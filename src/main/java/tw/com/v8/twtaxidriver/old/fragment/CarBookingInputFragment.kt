/*
 * Shows a dialog where the driver picks a booking hour and minute, then announces the choice
 * through a local broadcast. Callers set the team number and date string before showing it, and
 * both survive recreation through instance state. onCreateDialog inflates the binding and
 * onActivityCreated fills the spinners, message and listeners, so it depends on that order. The
 * spinner listeners store the chosen positions in fields, and the confirm button reads them when
 * it sends.
 */
package tw.com.v8.twtaxidriver.old.fragment

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import java.util.Locale
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.databinding.FragmentCarBookingInputBinding

class CarBookingInputFragment : DialogFragment() {
    private lateinit var binding: FragmentCarBookingInputBinding

    /**
     * Both indices start at 0 and change only when a spinner reports a selection.
     */
    private var hourIndex = 0
    private var minuteIndex = 0
    private var dateString: String? = null
    private var teamNumber: String? = null

    fun setTeamNumber(value: String) {
        teamNumber = value
    }

    fun setDateString(value: String) {
        dateString = value
    }

    /**
     * These keys must match the ones read in onActivityCreated, or the values are lost when the
     * dialog is recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("state_team_number", teamNumber)
        outState.putString("state_date_string", dateString)
    }

    @Suppress("DEPRECATION")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(
            context,
            android.R.style.Theme_DeviceDefault_Dialog
        )
        val inflater = LayoutInflater.from(context)
        // The binding is created here, so onActivityCreated relies on this method having run
        // first.
        binding = FragmentCarBookingInputBinding.inflate(inflater, null, false)
        builder.setView(binding.root)
        val customerInfoDialog: Dialog = builder.create()
        // Asks for the soft keyboard to be shown when the dialog opens.
        customerInfoDialog.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
        )
        return customerInfoDialog
    }


    @SuppressLint("MissingSuperCall")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        savedInstanceState?.let {
            teamNumber = it.getString("state_team_number")
            dateString = it.getString("state_date_string")
        }
        // Each position equals its hour, so position 9 shows " 09 " and later sends 9.
        val hours = arrayOfNulls<String>(24)
        for (i in hours.indices) {
            hours[i] = String.format(Locale.getDefault(), " %02d ", i)
        }
        // With 31 entries the minute choices run from 0 through 30 only.
        val minutes = arrayOfNulls<String>(31)
        for (i in minutes.indices) {
            minutes[i] = String.format(Locale.getDefault(), " %02d ", i)
        }
        // Without a context it returns before the adapters, message and listeners are set.
        val context = context ?: return
        binding.spHour.adapter = ArrayAdapter(context, R.layout.spinner_text_booking_input, hours)
        binding.spMinute.adapter =
            ArrayAdapter(context, R.layout.spinner_text_booking_input, minutes)
        binding.tvBookingMsg.text =
            getString(R.string.apply_for_appointment_inquiry, teamNumber, dateString)
        binding.spHour.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                hourIndex = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        binding.spMinute.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                minuteIndex = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // Sends the raw positions, which equal the hour and minute values because both lists start
        // at 0. If the context is gone, nothing is sent but the dialog still closes.
        binding.btnConfirmSend.setOnClickListener(View.OnClickListener {
            this@CarBookingInputFragment.context?.let {
                val intent = Intent("action_new_booking_data").apply {
                    putExtra("intent_hour", hourIndex)
                    putExtra("intent_minute", minuteIndex)
                }
                LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
            }
            dismiss()
        })
    }

    companion object
}
