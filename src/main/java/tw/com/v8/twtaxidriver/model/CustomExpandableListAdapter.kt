package tw.com.v8.twtaxidriver.model

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.TextView
import com.weltavan.rd.ivecore.util.FirebaseUtil
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.old.view.ItemMoneyRecord

/**
 * The money record's month pages: one group per day (its date, job count and total), whose rows
 * are that day's records with their set-black and recover-black buttons.
 */
class CustomExpandableListAdapter(
    private val context: Context,
    val dataTitle: List<MoneyRecordSingleDay>,
    val dataMap: Map<MoneyRecordSingleDay, List<MoneyRecordSingleItem>>
) : BaseExpandableListAdapter() {

    private var onSetBlackButtonClickListener: ((Int, Int, View) -> Unit)? = null
    private var onRecoverBlackButtonClickListener: ((Int, Int, View) -> Unit)? = null

    /**
     * Told the group and row position of a tapped set-black button.
     */
    fun setOnSetBlackButtonClickListener(listener: (Int, Int, View) -> Unit) {
        onSetBlackButtonClickListener = listener
    }

    fun setOnRecoverBlackButtonClickListener(listener: (Int, Int, View) -> Unit) {
        onRecoverBlackButtonClickListener = listener
    }

    override fun getGroupCount(): Int = dataTitle.size

    override fun getChildrenCount(groupPosition: Int): Int = dataMap[dataTitle[groupPosition]]?.size ?: 0

    override fun getGroup(groupPosition: Int): MoneyRecordSingleDay = dataTitle[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int): MoneyRecordSingleItem =
        dataMap.getValue(dataTitle[groupPosition])[childPosition]

    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = childPosition.toLong()

    override fun hasStableIds(): Boolean = false

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = true

    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup?): View {
        val view = convertView ?: LayoutInflater.from(context).inflate(R.layout.item_money_record_day, parent, false)
        val day = getGroup(groupPosition)
        view.findViewById<TextView>(R.id.textView_money_record_day_date).text = day.date
        view.findViewById<TextView>(R.id.textView_money_record_day_count).text =
            context.getString(R.string.job_count_format, day.amount)
        view.findViewById<TextView>(R.id.textView_money_record_day_payment).text = day.payment
        return view
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        val view = convertView as? ItemMoneyRecord ?: ItemMoneyRecord(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        view.setData(getChild(groupPosition, childPosition))
        val title = context.getString(R.string.title_activity_money_record)
        view.getSetBlackButton().setOnClickListener {
            onSetBlackButtonClickListener?.invoke(groupPosition, childPosition, view)
            FirebaseUtil.logEventForTitleAndClickName(context, title, arrayOf(context.getString(R.string.black_by_ive)))
        }
        view.getRecoverBlackButton().setOnClickListener {
            onRecoverBlackButtonClickListener?.invoke(groupPosition, childPosition, view)
            FirebaseUtil.logEventForTitleAndClickName(context, title, arrayOf(context.getString(R.string.recover_black_by_ive)))
        }
        return view
    }

    companion object {
        /**
         * Sizes the list to all the groups and the rows of the expanded ones, so that it shows
         * whole inside a scrolling page.
         */
        fun setExpandableListViewHeightBasedOnChildren(listView: ExpandableListView) {
            val adapter = listView.expandableListAdapter ?: return
            val width = (listView.parent as? View)?.width?.takeIf { it > 0 } ?: listView.resources.displayMetrics.widthPixels
            val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST)
            val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            var height = 0
            var rows = 0
            for (group in 0 until adapter.groupCount) {
                val groupView = adapter.getGroupView(group, listView.isGroupExpanded(group), null, listView)
                groupView.measure(widthSpec, heightSpec)
                height += groupView.measuredHeight
                rows++
                if (listView.isGroupExpanded(group)) {
                    for (child in 0 until adapter.getChildrenCount(group)) {
                        val childView = adapter.getChildView(group, child, false, null, listView)
                        childView.measure(widthSpec, heightSpec)
                        height += childView.measuredHeight
                        rows++
                    }
                }
            }
            val params = listView.layoutParams
            params.height = height + listView.dividerHeight * (rows - 1).coerceAtLeast(0)
            listView.layoutParams = params
            listView.requestLayout()
        }
    }
}
