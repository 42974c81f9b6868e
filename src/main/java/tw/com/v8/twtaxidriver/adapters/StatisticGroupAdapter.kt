/*
 * Shows a list of statistic groups, where each row has a title, a help button and a nested
 * vertical list of that group's items. When a row is bound, it gets a new
 * SectionedRecyclerViewAdapter with one StatisticItemAdapter section per group item, and only the
 * first section is flagged so its header is drawn differently. The help button logs a click event
 * under the page title and the group name, then opens WebViewActivity with the group's help HTML.
 */
package tw.com.v8.twtaxidriver.adapters

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.weltavan.rd.ivecore.util.FirebaseUtil

import io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter

import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.model.StatisticDataGroup
import tw.com.v8.twtaxidriver.old.WebViewActivity

class StatisticGroupAdapter(private val context: Context, private val data: List<StatisticDataGroup>, private val pageTitle: String) : RecyclerView.Adapter<StatisticGroupAdapter.StatisticGroupViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StatisticGroupAdapter.StatisticGroupViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.statistic_group, parent, false)
        return StatisticGroupViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.count()
    }

    /**
     * The layout manager and sectioned adapter are rebuilt on every bind, so a recycled row never
     * keeps the sections of the group it showed before.
     */
    override fun onBindViewHolder(holder: StatisticGroupViewHolder, position: Int) {

        val groupData = data[position]
        holder.groupTitle.text = groupData.groupName
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        holder.groupItem.layoutManager = layoutManager

        val sectionAdapter = SectionedRecyclerViewAdapter()

        // A null groupItem leaves the nested adapter with no sections, and a null name or value
        // falls back to an empty title or list; for three items, the sections get top = true,
        // false, false.
        groupData.groupItem?.forEachIndexed { index, statisticData ->
            val itemTitle = statisticData.itemName ?: ""
            val itemData = statisticData.itemValue ?: listOf()
            val section = StatisticItemAdapter(context, itemTitle, itemData, index == 0)
            sectionAdapter.addSection(section)
        }

        holder.groupItem.adapter = sectionAdapter

        // The listener is replaced on each bind and captures this position's groupData, and
        // helpHtml is passed on even when it is null.
        holder.groupHelp.setOnClickListener {
            FirebaseUtil.logEventForTitleAndClickName(context, pageTitle, arrayOf(groupData.groupName ?: ""))
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra("EXTRA_TOP_BAR_TITLE", context.getString(R.string.title_activity_statistic))
            intent.putExtra("EXTRA_HTML_CONTENT", groupData.helpHtml)
            context.startActivity(intent)
        }
    }

    class StatisticGroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val groupTitle: TextView = itemView.findViewById(R.id.group_title)
        val groupItem: RecyclerView = itemView.findViewById(R.id.group_item_list)
        val groupHelp: ImageButton = itemView.findViewById(R.id.group_help)

        /**
         * The divider is added in init, which runs once per holder; adding it in onBindViewHolder
         * would stack another decoration on each rebind.
         */
        init {
            val dividerDecoration: DividerItemDecoration = DividerItemDecoration(itemView.context, DividerItemDecoration.VERTICAL)
            groupItem.addItemDecoration(dividerDecoration)
        }
    }
}
