/*
 * Shows a pull-to-refresh list of bookings that are waiting for approval, and passes user actions
 * out through local broadcasts. Pulling to refresh only sends "action_refresh_booking_data". The
 * list changes only when updateBookingData is called, which also stops the spinner. Tapping a row
 * sends "action_approval_booking_data" with that booking attached. binding is set in onCreateView,
 * so updateBookingData must not run before the view exists.
 */
package tw.com.fenrelio.twtaxidriver.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.databinding.FragmentHighSpeedRailPageWaitApprovalBinding
import tw.com.v8.twtaxidriver.databinding.ItemHighSpeedRailCarBinding
import tw.com.v8.twtaxidriver.model.BookingData

class HighSpeedRailPageWaitApprovalFragment : Fragment() {
    private lateinit var binding: FragmentHighSpeedRailPageWaitApprovalBinding

    /**
     * The adapter belongs to the fragment, not to the view, so it keeps its rows when
     * onViewCreated attaches it to a newly inflated RecyclerView.
     */
    private val adapter: PageWaitApprovalAdapter = PageWaitApprovalAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHighSpeedRailPageWaitApprovalBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvList.layoutManager = LinearLayoutManager(context)
        binding.rvList.adapter = adapter
        // 當使用者由上而下滑動時重新取得訂單
        binding.swipeRefreshLayout.setOnRefreshListener {
            // 重新取得訂單
            context?.let {
                LocalBroadcastManager.getInstance(it)
                    .sendBroadcast(Intent("action_refresh_booking_data"))
            }
        }
    }

    fun updateBookingData(dataList: List<BookingData>) {
        // The spinner is cleared on every update, whether or not a refresh started it.
        binding.swipeRefreshLayout.isRefreshing = false
        adapter.setList(dataList)
    }

    fun showApprovalBookingData(bookingData: BookingData) {
        context?.let {
            // The booking is sent as a Parcelable extra under "response_parcelable". If the
            // fragment has no context, nothing is sent.
            LocalBroadcastManager.getInstance(it).sendBroadcast(Intent("action_approval_booking_data").apply {
                putExtra("response_parcelable", bookingData)
            })
        }
    }

    /**
     * It is an inner class so the click handler can call the fragment's showApprovalBookingData.
     */
    inner class ViewHolder(private val binding: ItemHighSpeedRailCarBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Assigning data redraws the row at once, so the single assignment in onBindViewHolder is
         * the whole bind step.
         */
        var data: BookingData? = null
            set(value) {
                field = value
                updateView()
            }

        private fun updateView() {
            // If data is null, the row keeps whatever it showed before.
            data?.run {
                binding.tvTeamNumber.text = iveNo
                binding.tvAdmissionTime.text = bookingDT
                binding.tvStatus.text = approvedName
                // The status colour is always the same yellow, whatever approvedName holds.
                binding.tvStatus.setTextColor(ContextCompat.getColor(itemView.context, R.color.yellow_B0A832))
                binding.ivArrow.visibility = View.VISIBLE
            }
        }

        init {
            itemView.setOnClickListener {
                // A tap before any booking is bound does nothing.
                data?.let {
                    showApprovalBookingData(it)
                }
            }
        }
    }

    inner class PageWaitApprovalAdapter: RecyclerView.Adapter<ViewHolder>() {
        private val list = ArrayList<BookingData>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemHighSpeedRailCarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.data = list[position]
        }

        override fun getItemCount(): Int {
            return list.size
        }

        /**
         * The given list is copied into the adapter's own list, so later changes to the caller's
         * list do not show. Every row is then redrawn.
         */
        fun setList(dataList: List<BookingData>) {
            this.list.clear()
            this.list.addAll(dataList)
            this.notifyDataSetChanged()
        }

    }
}
