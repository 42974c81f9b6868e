/*
 * Lists approved bookings for the high-speed-rail page in a RecyclerView. Pull-to-refresh only
 * sends the local broadcast action_refresh_booking_data; the list and the refresh spinner change
 * only when updateBookingData is called with new data. Each row shows the team number, admission
 * time and approval name, with the status text coloured by approval state.
 */
package tw.com.v8.twtaxidriver.old.fragment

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

class HighSpeedRailPageApprovedFragment : Fragment() {

    private lateinit var binding: FragmentHighSpeedRailPageApprovedBinding

    private val adapter = PageApprovedAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentHighSpeedRailPageApprovedBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvList.layoutManager = LinearLayoutManager(context)
        binding.rvList.adapter = adapter
        binding.swipeRefreshLayout.setOnRefreshListener {
            context?.let {
                LocalBroadcastManager.getInstance(it).sendBroadcast(Intent("action_refresh_booking_data"))
            }
        }
    }

    /**
     * Needs the view to exist first, because binding is lateinit and reading it earlier throws.
     * Stops the refresh spinner whether or not the data changed.
     */
    fun updateBookingData(dataList: List<BookingData>) {
        binding.swipeRefreshLayout.isRefreshing = false
        adapter.setList(dataList)
    }

    inner class PageApprovedAdapter : RecyclerView.Adapter<ViewHolder>() {

        private val list = ArrayList<BookingData>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(ItemHighSpeedRailCarApprovedBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.setData(list[position])
        }

        override fun getItemCount(): Int = list.size

        /**
         * Copies the items into the adapter's own list, so later changes to the caller's list are
         * not shown until setList runs again; notifyDataSetChanged then rebinds every row.
         */
        fun setList(dataList: List<BookingData>) {
            list.clear()
            list.addAll(dataList)
            notifyDataSetChanged()
        }
    }

    inner class ViewHolder(private val binding: ItemHighSpeedRailCarApprovedBinding) :
        RecyclerView.ViewHolder(binding.root) {

        private var data: BookingData? = null
        /**
         * Read from the layout when the holder is built, before any colour is set, so a recycled
         * holder can return to the default after showing green or red.
         */
        private val defaultStatusColors = binding.tvStatus.textColors

        fun setData(value: BookingData?) {
            data = value
            updateView()
        }

        /**
         * With null data, the texts from the previously bound row stay in place.
         */
        private fun updateView() {
            data?.let {
                binding.tvTeamNumber.text = it.iveNo
                binding.tvAdmissionTime.text = it.bookingDT
                binding.tvStatus.text = it.approvedName
                // States missing from the map, or not handled here, use the layout's default text
                // colour.
                when (HSRailApproveState.map[it.approvedState]) {
                    // Holders are reused, so every branch sets a colour; a branch that set none
                    // would keep the colour of the row bound before.
                    HSRailApproveState.APPROVED -> {
                        binding.tvStatus.setTextColor(ContextCompat.getColor(itemView.context, R.color.green_29CB4B))
                    }
                    HSRailApproveState.NOT_APPROVED -> {
                        binding.tvStatus.setTextColor(ContextCompat.getColor(itemView.context, R.color.red_991020))
                    }
                    else -> binding.tvStatus.setTextColor(defaultStatusColors)
                }
            }
        }
    }

}
