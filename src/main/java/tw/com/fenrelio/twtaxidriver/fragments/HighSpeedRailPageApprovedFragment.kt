/*
 * Lists approved high-speed-rail bookings in a RecyclerView. A pull-to-refresh sends the local
 * broadcast action_refresh_booking_data, and the caller later hands the new data to
 * updateBookingData. That method stops the spinner and replaces the adapter's whole list. Each row
 * shows team number, admission time and approval text, with the text colour picked from the
 * approve state.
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
import tw.com.v8.twtaxidriver.databinding.FragmentHighSpeedRailPageApprovedBinding
import tw.com.v8.twtaxidriver.databinding.ItemHighSpeedRailCarApprovedBinding
import tw.com.v8.twtaxidriver.enums.HSRailApproveState
import tw.com.v8.twtaxidriver.model.BookingData

/**
 * 高鐵離峰頁的已審核清單內容。
 *
 */
class HighSpeedRailPageApprovedFragment : Fragment() {
    private lateinit var binding: FragmentHighSpeedRailPageApprovedBinding
    /**
     * Created with the fragment rather than the view, so it keeps its list across view recreation
     * and is reattached in onViewCreated.
     */
    private val adapter = PageApprovedAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentHighSpeedRailPageApprovedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvList.layoutManager = LinearLayoutManager(context)
        binding.rvList.adapter = adapter
        // The spinner keeps turning until updateBookingData sets isRefreshing to false; nothing
        // here stops it on its own.
        binding.swipeRefreshLayout.setOnRefreshListener {
            context?.let {
                LocalBroadcastManager.getInstance(it).sendBroadcast(Intent("action_refresh_booking_data"))
            }
        }
    }

    /**
     * 更新預約資料
     *
     * @param dataList
     */
    fun updateBookingData(dataList: List<BookingData>) {
        // binding is lateinit, so calling this before onCreateView throws
        // UninitializedPropertyAccessException.
        binding.swipeRefreshLayout.isRefreshing = false
        adapter.setList(dataList)
    }

    inner class PageApprovedAdapter : RecyclerView.Adapter<ViewHolder>() {
        private val list: MutableList<BookingData> = ArrayList()
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding: ItemHighSpeedRailCarApprovedBinding = ItemHighSpeedRailCarApprovedBinding.inflate(
                LayoutInflater.from(parent.context), parent, false)
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.setData(list[position])
        }

        override fun getItemCount(): Int {
            return list.size
        }

        /**
         * Copies the elements into the adapter's own list, so later changes to the caller's list
         * do not show until the next call; an empty list clears every row.
         */
        fun setList(dataList: List<BookingData>) {
            list.clear()
            list.addAll(dataList)
            // A full rebind of all rows, with no per-item animations.
            notifyDataSetChanged()
        }
    }

    inner class ViewHolder(private val binding: ItemHighSpeedRailCarApprovedBinding) :
        RecyclerView.ViewHolder(binding.root) {
        private var data: BookingData? = null
        /**
         * Captured at creation, before any colour is set, so a recycled row that was green or red
         * can be reset to the layout's original colours.
         */
        private val defaultStatusColors = binding.tvStatus.textColors

        fun setData(value: BookingData) {
            this.data = value
            updateView()
        }

        private fun updateView() {
            // Does nothing if setData has not been called.
            data?.let { data ->
                binding.tvTeamNumber.text = data.iveNo
                binding.tvAdmissionTime.text = data.bookingDT
                binding.tvStatus.text = data.approvedName

                // States that are missing or not in the map use the layout's default status
                // text colour.
                when (HSRailApproveState.Companion.map[data.approvedState]) {
                    // The state is looked up in the enum's map; for example, a state mapping to
                    // APPROVED turns the text green, and NOT_APPROVED turns it red.
                    HSRailApproveState.APPROVED -> binding.tvStatus.setTextColor(ContextCompat.getColor(itemView.context, R.color.green_29CB4B))
                    HSRailApproveState.NOT_APPROVED -> binding.tvStatus.setTextColor(ContextCompat.getColor(itemView.context, R.color.red_991020))
                    else -> binding.tvStatus.setTextColor(defaultStatusColors)
                }
            }
        }
    }
}
