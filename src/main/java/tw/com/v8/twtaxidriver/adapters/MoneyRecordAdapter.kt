/*
 * Lists money records, each drawn by an ItemMoneyRecord view that is built in code rather than
 * inflated. Every bind fills the view from its record and attaches new click listeners to its
 * set-black and recover-black buttons. Each click passes the row's current adapter position and
 * view to the matching constructor lambda. It then logs an event through FirebaseUtil with the
 * screen title and that button's label.
 */
package tw.com.v8.twtaxidriver.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weltavan.rd.ivecore.util.FirebaseUtil
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.model.MoneyRecordSingleItem
import tw.com.v8.twtaxidriver.old.view.ItemMoneyRecord

class MoneyRecordAdapter(
    private val context: Context,
    val data: List<MoneyRecordSingleItem>,
    private val onSetBlackButtonClickListener: (Int, View) -> Unit,
    private val onRecoverBlackButtonClickListener: (Int, View) -> Unit
) :
    RecyclerView.Adapter<MoneyRecordAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The cast holds because onCreateViewHolder only ever creates ItemMoneyRecord views.
         */
        val main: ItemMoneyRecord = itemView as ItemMoneyRecord
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = ItemMoneyRecord(context)
        // Layout params are set by hand because the view is constructed directly, not inflated
        // against the parent; rows fill the width and wrap their height.
        view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info: MoneyRecordSingleItem = data[position]
        holder.main.setData(info)
        holder.main.getSetBlackButton().setOnClickListener {
            // adapterPosition is read at click time instead of capturing position, so the lambda
            // gets the row's current index after inserts or removals. It can be NO_POSITION (-1)
            // while the row is being removed.
            this.onSetBlackButtonClickListener.invoke(holder.adapterPosition, holder.itemView)
            FirebaseUtil.logEventForTitleAndClickName(context, context.getString(R.string.title_activity_money_record), arrayOf(context.getString(R.string.black_by_ive)))
        }
        holder.main.getRecoverBlackButton().setOnClickListener {
            this.onRecoverBlackButtonClickListener.invoke(holder.adapterPosition, holder.itemView)
            FirebaseUtil.logEventForTitleAndClickName(context, context.getString(R.string.title_activity_money_record), arrayOf(context.getString(R.string.recover_black_by_ive)))
        }
    }

}
