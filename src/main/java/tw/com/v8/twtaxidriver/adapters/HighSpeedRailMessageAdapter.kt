package tw.com.v8.twtaxidriver.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tw.com.v8.twtaxidriver.databinding.HighSpeedRailMessageBinding

/**
 * The high-speed-rail station's notices, one row each, in the order given.
 */
class HighSpeedRailMessageAdapter(private val context: Context, private val data: List<String>) :
    RecyclerView.Adapter<HighSpeedRailMessageAdapter.ViewHolder>() {

    class ViewHolder(val binding: HighSpeedRailMessageBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(HighSpeedRailMessageBinding.inflate(LayoutInflater.from(context), parent, false))

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.binding.text.text = data[position]
    }
}
