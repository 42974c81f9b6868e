/*
 * Lets the driver pick a reason for refusing a job and passes it back to the screen that started
 * this one. The choices come from the stored config's refuse-reason string, which is handed to
 * RefuseReasonAdapter. Pressing confirm returns an OK result holding the job id this screen
 * received and the adapter's selected reason text.
 */
package tw.com.v8.twtaxidriver.old

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.adapters.RefuseReasonAdapter
import tw.com.v8.twtaxidriver.databinding.ActivityRefuseReasonBinding
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

class RefuseReasonActivity : BaseSocketActivity() {

    private lateinit var binding: ActivityRefuseReasonBinding
    private var jobID: String = ""

    private lateinit var adapter: RefuseReasonAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRefuseReasonBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing job id becomes an empty string, and that value is returned unchanged.
        jobID = intent.getStringExtra("job_id") ?: ""

        initLayout()
        composeViewHandle()
    }

    private fun initLayout() {
        binding.topbar.setTitle(getString(R.string.title_activity_refuse_reason))
        binding.topbar.setBackShow(true)

        adapter = RefuseReasonAdapter()
        binding.rvRefuseReasonList.layoutManager = LinearLayoutManager(this)
        binding.rvRefuseReasonList.adapter = adapter

        val helper = PreferenceHelper(this)
        val config = helper.getConfig()

        // When no config is stored, the adapter gets an empty reason string.
        val refuseStr = config?.refuseReason ?: ""
        adapter.setReasonStr(refuseStr)

        binding.btnConfirmSend.setOnClickListener {
            checkConfirmSend()
        }
    }

    private fun checkConfirmSend() {
        // Every confirm ends the screen with RESULT_OK and returns the received job id together
        // with the adapter's current reason text.
        val intent = Intent()
        intent.putExtra("job_id", jobID)
        intent.putExtra("refuse_reason", adapter.getSendReasonStr())
        setResult(Activity.RESULT_OK, intent)
        finish()
    }
}
