/*
 * Shows the banana cent page, which fetches its data over the socket and lists bank entries two
 * per row. On each resume, the local broadcast receiver is registered and the data is requested
 * until the first reply arrives. The reply carries a parcelable BananaCentData, which is stored in
 * the activity and shared with the inner adapter. The adapter maps that list to rows of pairs, and
 * the stored instruction feeds the description dialog that opens from the underlined link.
 */
package tw.com.v8.twtaxidriver.old

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.databinding.ActivityBananaCentBinding
import tw.com.v8.twtaxidriver.databinding.RowBananaCentBinding
import tw.com.v8.twtaxidriver.model.BananaCentBankInfo
import tw.com.v8.twtaxidriver.model.BananaCentData
import tw.com.v8.twtaxidriver.old.view.DialogBananaCentDesc

class BananaCentActivity : BaseSocketActivity() {

    private lateinit var binding: ActivityBananaCentBinding
    private lateinit var adapter: RecyclerView.Adapter<RecyclerView.ViewHolder>
    private var data: BananaCentData? = null
    /**
     * This flag turns true on the first reply and never resets, so later resumes of the same
     * activity do not ask again.
     */
    private var isSendApi = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBananaCentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        pageTitle = getString(R.string.title_activity_banana_cent)
        init()
        composeViewHandle()
    }

    private fun init() {
        binding.apply {
            topBar.setTitle(getString(R.string.title_activity_banana_cent))
            topBar.setBackShow(true)
            // Assigning flags replaces every existing paint flag with underline only, so
            // anti-aliasing has to be switched back on afterwards.
            tvWhatIsBananaCent.paint.flags = Paint.UNDERLINE_TEXT_FLAG
            tvWhatIsBananaCent.paint.isAntiAlias = true
            adapter = BananaCentAdapter()
            rvRowBananaCentList.layoutManager = LinearLayoutManager(this@BananaCentActivity)
            rvRowBananaCentList.adapter = adapter
        }
        binding.tvWhatIsBananaCent.setOnClickListener {
            logEventClickName(
                getString(R.string.banana_cent_event_name)
            )
            //吐出一個dialog
            data?.let {
                val dialog = Dialog(this, R.style.CustomDialog3)
                val descView = DialogBananaCentDesc(this).apply {
                    loadHtml(it.instruction ?: "")
                    setTitle(getString(R.string.banana_cent_service_desc))
                    setButtonOnClick {
                        dialog.dismiss()
                    }
                }
                dialog.setContentView(descView)
                dialog.show()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        LocalBroadcastManager.getInstance(this)
            .registerReceiver(dataReceiver, intentFilter)
        // The receiver is registered before the request is sent, so the reply broadcast has a
        // listener waiting for it.
        if (!isSendApi) {
            socketHelper.requestBananaCent()
        }
    }

    override fun onPause() {
        super.onPause()
        LocalBroadcastManager.getInstance(this)
            .unregisterReceiver(dataReceiver)
    }

    private val intentFilter: IntentFilter =
        IntentFilter().apply {
            addAction(
                "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_BANANA_CENT_DATA"
            )
        }

    private val dataReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        @SuppressLint("NotifyDataSetChanged")
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            when (action) {
                "tw.com.fenrelio.twtaxidriver.ACTION_SOCKET_GET_BANANA_CENT_DATA" -> {
                    isSendApi = true
                    // On API 33 and above, the typed overload is used. Older versions read the
                    // extra untyped and safe-cast it, so a value of another type becomes null.
                    data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra(
                            "response_parcelable",
                            BananaCentData::class.java
                        )
                    } else {
                        intent.getParcelableExtra<Parcelable>("response_parcelable") as? BananaCentData
                    }
                    // The description area is shown only for non-null data, but the list is
                    // refreshed in every case, and null data yields zero rows.
                    data?.let {
                        binding.layoutDesc.visibility = View.VISIBLE
                        binding.tvDesc.text = it.msg
                    }
                    adapter.notifyDataSetChanged()
                }

                else -> {
                }
            }
        }
    }
    //處理資料reader
    inner class ViewHolder(private val binding: RowBananaCentBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The second entry is null when the last row holds only one bank.
         */
        fun setData(
            firstBankInfo: BananaCentBankInfo?,
            secondBankInfo: BananaCentBankInfo?
        ) {
            binding.viewFirst.setData(firstBankInfo)
            binding.viewSecond.setData(secondBankInfo)
        }
    }

    inner class BananaCentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * viewType is ignored, so every row uses the same two-slot layout.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = RowBananaCentBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ViewHolder) {

                // Row p shows list entries 2p and 2p+1. For example, with 5 entries, row 2 reads
                // index 4, and index 5 is not below 5, so the second slot is null.
                val index = position * 2
                data?.let { bankCentData ->
                    val firstBankInfo = bankCentData.dataList[index]
                    val secondBankInfo = if (index + 1 >= bankCentData.dataList.size) {
                        null
                    } else {
                        bankCentData.dataList[index + 1]
                    }
                    holder.setData(firstBankInfo, secondBankInfo)
                }
            }
        }

        /**
         * The row count is the list size divided by two, rounded up: 5 entries give 2 + 1 = 3
         * rows, 4 entries give 2 rows, and null data gives 0 rows.
         */
        override fun getItemCount(): Int {
            data?.let {
                val count = it.dataList.size / 2
                return if (it.dataList.size % 2 != 0) {
                    count + 1
                } else {
                    count
                }
            }
            return 0
        }
    }
}
