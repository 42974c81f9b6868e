/*
 * Shows booking records as rows with a team number, an admission time and a status label whose
 * colour follows the approval state. setList replaces the whole backing list and redraws every
 * row. onBindViewHolder hands each record to its ViewHolder, which stores it and repaints. Tapping
 * a row reaches the IBookDataCheck callback only when that record is waiting for approval, and
 * only those rows show the arrow icon.
 */
package tw.com.v8.twtaxidriver.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.databinding.ItemHighSpeedRailCarBinding
import tw.com.v8.twtaxidriver.enums.HSRailApproveState
import tw.com.v8.twtaxidriver.model.BookingData

class HighSpeedRailCarApplicationAdapter(val callback: IBookDataCheck) : RecyclerView.Adapter<HighSpeedRailCarApplicationAdapter.ViewHolder>() {

    private val list = mutableListOf<BookingData>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemHighSpeedRailCarBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setData(list[position])
    }

    override fun getItemCount(): Int {
        return list.size
    }

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's dataList do
     * not reach the rows; notifyDataSetChanged then rebinds every row because no per-item change
     * is worked out.
     */
    fun setList(dataList: List<BookingData>) {
        this.list.clear()
        this.list.addAll(dataList)
        notifyDataSetChanged()
    }

    inner class ViewHolder(private val binding: ItemHighSpeedRailCarBinding) : RecyclerView.ViewHolder(binding.root) {
        private var data: BookingData? = null

        /**
         * The listener is set once per holder and reads data when the click happens, so a recycled
         * holder reports the record it was last bound to. Before the first bind, data is null and
         * clicks do nothing.
         */
        init {
            itemView.setOnClickListener {
                data?.let {
                    if (it.isWaitApprove()) {
                        callback.showWaitApproveBookingData(it)
                    }

                }
            }
        }

        fun setData(value: BookingData?) {
            this.data = value
            updateView()
        }

        private fun updateView() {
            data?.let { data ->
                binding.tvTeamNumber.text = data.iveNo
                binding.tvAdmissionTime.text = data.bookingDT
                binding.tvStatus.text = data.approvedName
                // approvedState is looked up in HSRailApproveState.map. A code with no entry gives
                // null and falls to the else branch, which leaves the text colour as it already
                // was.
                when (HSRailApproveState.map[data.approvedState]) {
                    HSRailApproveState.WAIT_APPROVE -> binding.tvStatus.setTextColor(
                        ContextCompat.getColor(itemView.context, R.color.yellow_B0A832)
                    )
                    HSRailApproveState.APPROVED -> binding.tvStatus.setTextColor(
                        ContextCompat.getColor(itemView.context, R.color.green_29CB4B)
                    )
                    HSRailApproveState.NOT_APPROVED -> binding.tvStatus.setTextColor(
                        ContextCompat.getColor(itemView.context, R.color.red_991020)
                    )
                    HSRailApproveState.CANCEL -> binding.tvStatus.setTextColor(
                        ContextCompat.getColor(itemView.context, R.color.gray_light)
                    )
                    else -> {}
                }
                // INVISIBLE keeps the arrow's space, unlike GONE, so the row layout stays the same
                // whether or not the arrow shows.
                binding.ivArrow.visibility = if (data.isWaitApprove()) View.VISIBLE else View.INVISIBLE
            }
        }

    }

}
