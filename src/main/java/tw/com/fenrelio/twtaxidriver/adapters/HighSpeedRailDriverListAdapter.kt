/*
 * Shows a list of high-speed-rail drivers in a RecyclerView, one row per entry, with time, member
 * number and order in three text fields. Rows are inflated from the item binding with the given
 * context and filled by position. The list is read directly by index, so changes to it must be
 * followed by an adapter notification.
 */
package tw.com.fenrelio.twtaxidriver.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weltavan.rd.ivecore.util.DateUtil

import tw.com.v8.twtaxidriver.databinding.ItemHighSpeedRailBinding
import tw.com.v8.twtaxidriver.model.HighSpeedRailDriver

class HighSpeedRailDriverListAdapter(private val context: Context, private val data: List<HighSpeedRailDriver>) :
    RecyclerView.Adapter<HighSpeedRailDriverListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ItemHighSpeedRailBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val driver = data[position]
        // The time is formatted with the shared 24-hour formatter.
        holder.binding.itemStart.text = DateUtil.TIME_FORMATER_24.format(driver.time)
        holder.binding.itemMiddle.text = driver.memNo
        holder.binding.itemEnd.text = driver.order.toString()
    }

    class ViewHolder(val binding: ItemHighSpeedRailBinding) : RecyclerView.ViewHolder(binding.root)
}
