/*
 * Shows a numbered list of payment entries inflated from item_record_detail, each with its
 * position, the payment type title and the amount. The context and the list come from the
 * constructor and are read again on every bind.
 */
package tw.com.v8.twtaxidriver.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.model.PaymentInfo

class RecordDetailAdapter( private val context: Context, private val data: List<PaymentInfo>):
        RecyclerView.Adapter<RecordDetailAdapter.ViewHolder>() {


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val index: TextView = itemView.findViewById(R.id.index)
        val title: TextView = itemView.findViewById(R.id.title)
        val amount: TextView = itemView.findViewById(R.id.amount)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_record_detail, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info: PaymentInfo = data[position]
        // Numbering starts at 1: position 0 shows "1.".
        holder.index.text = "${position + 1}."
        // price goes through toInt before it fills amount_text_format; when price is null, null is
        // passed as the format argument.
        holder.amount.text = context.getString(R.string.amount_text_format, info.price?.toInt())
        // A null payType sets a null title, which the TextView shows as empty.
        holder.title.text = info.payType?.title

    }

}
