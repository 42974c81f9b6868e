/*
 * Shows the list of HighSpeedRailDriver entries given to the constructor, one row each with the
 * formatted time, the member number and the order. The adapter keeps that list as it was passed
 * and has no method of its own to replace it or to signal changes.
 */
package tw.com.v8.twtaxidriver.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weltavan.rd.ivecore.util.DateUtil
import tw.com.v8.twtaxidriver.databinding.ItemHighSpeedRailBinding
import tw.com.v8.twtaxidriver.model.HighSpeedRailDriver

class HighSpeedRailDriverListAdapter(private val context: Context, private val data: List<HighSpeedRailDriver>) :
    RecyclerView.Adapter<HighSpeedRailDriverListAdapter.ViewHolder>() {

    class ViewHolder(val binding: ItemHighSpeedRailBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * Inflates with the constructor's context rather than the parent's; attachToRoot is false
         * because RecyclerView adds the row to the parent itself.
         */
        val binding = ItemHighSpeedRailBinding.inflate(LayoutInflater.from(context), parent, false)
        return ViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val driver: HighSpeedRailDriver = data[position]
        holder.binding.apply {
            itemStart.text = DateUtil.TIME_FORMATER_24.format(driver.time)
            itemMiddle.text = driver.memNo
            // order is turned into text with toString before it is set.
            itemEnd.text = driver.order.toString()
        }
    }
}
