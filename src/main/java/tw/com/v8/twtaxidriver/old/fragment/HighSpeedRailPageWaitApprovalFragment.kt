/*
 * Shows bookings awaiting approval in a swipe-to-refresh list and reports user actions as local
 * broadcasts rather than handling them itself. A pull sends "action_refresh_booking_data". Rows
 * change only when updateBookingData is called, which also stops the spinner. Tapping a row sends
 * that booking as the "response_parcelable" extra of "action_approval_booking_data". The adapter
 * and holders are inner classes so a holder's tap can reach the fragment's
 * showApprovalBookingData.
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
import tw.com.v8.twtaxidriver.databinding.FragmentHighSpeedRailPageWaitApprovalBinding
import tw.com.v8.twtaxidriver.databinding.ItemHighSpeedRailCarBinding
import tw.com.v8.twtaxidriver.model.BookingData

class HighSpeedRailPageWaitApprovalFragment : Fragment() {

    /**
     * Set in onCreateView, so calling updateBookingData before the view exists throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentHighSpeedRailPageWaitApprovalBinding

    /**
     * Created with the fragment, not the view, so it keeps its last list when the view is
     * recreated.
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
        // The pull only asks for data; the spinner keeps turning until updateBookingData sets
        // isRefreshing to false.
        binding.swipeRefreshLayout.setOnRefreshListener {
            // When the fragment is detached, context is null and no broadcast is sent.
            context?.let {
                LocalBroadcastManager.getInstance(it).sendBroadcast(Intent("action_refresh_booking_data"))
            }
        }
    }

    fun updateBookingData(dataList: List<BookingData>) {
        // Cleared on every update, including one that did not come from a pull.
        binding.swipeRefreshLayout.isRefreshing = false
        adapter.setList(dataList)
    }

    fun showApprovalBookingData(bookingData: BookingData) {
        context?.let {
            val intent = Intent("action_approval_booking_data")
            intent.putExtra("response_parcelable", bookingData)
            LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
        }
    }


    /**
     * Owns its own copy of the rows, so later changes to the list passed to setList do not show.
     */
    inner class PageWaitApprovalAdapter
        : RecyclerView.Adapter<ViewHolder>() {

        private val list: ArrayList<BookingData> = arrayListOf()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemHighSpeedRailCarBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return ViewHolder(binding)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.setData(list[position])
        }

        override fun getItemCount() = list.size


        // Replaces the whole list, and notifyDataSetChanged rebinds every visible row. An empty
        // list clears the screen.
        fun setList(dataList: List<BookingData>) {
            list.clear()
            list.addAll(dataList)
            notifyDataSetChanged()
        }
    }


    /**
     * Inner so the click listener can call the enclosing fragment's showApprovalBookingData.
     */
    inner class ViewHolder(
        private val binding: ItemHighSpeedRailCarBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Null until the first bind, so a tap before then sends nothing.
         */
        private var data: BookingData? = null

        init {
            // Set once per holder, but data is read at tap time, so a recycled holder sends the
            // booking it currently shows.
            itemView.setOnClickListener {
                data?.let {
                    showApprovalBookingData(it)
                }
            }
        }

        fun setData(value: BookingData) {
            data = value
            updateView()
        }


        private fun updateView() {
            data?.run {
                binding.run {
                    tvTeamNumber.text = iveNo
                    tvAdmissionTime.text = bookingDT
                    tvStatus.text = approvedName
                    // Every row gets the same color, whatever approvedName says.
                    tvStatus.setTextColor(
                        ContextCompat.getColor(
                            itemView.context,
                            R.color.yellow_B0A832
                        )
                    )
                    ivArrow.visibility = View.VISIBLE
                }
            }
        }

    }

}
