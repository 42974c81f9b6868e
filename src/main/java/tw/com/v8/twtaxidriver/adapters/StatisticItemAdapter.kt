/*
 * Draws one section of a statistic group: a header with the section title and one row for each
 * (label, value) pair. The header's background depends on the top flag, so the first section gets
 * a grey-stroke drawable and every other section gets a solid light-gray color.
 */
package tw.com.v8.twtaxidriver.adapters

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import io.github.luizgrp.sectionedrecyclerviewadapter.Section
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters

import kotlin.Pair

import tw.com.fenrelio.twtaxidriver.R

class StatisticItemAdapter(private val context: Context, private val headerTitle: String, private val data: List<Pair<String, String>>, private val top: Boolean)
    : Section(SectionParameters.builder().headerResourceId(R.layout.statistic_item_header)
        .itemResourceId(R.layout.statistic_item)
        .build()) {

    /**
     * This count sets how many item rows the section has, so onBindItemViewHolder gets positions 0
     * to count minus one inside this section.
     */
    override fun getContentItemsTotal(): Int {
        return data.count()
    }

    override fun getItemViewHolder(view: View): RecyclerView.ViewHolder {
        return ViewHolder(view)
    }

    override fun onBindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val d = data[position]

        // The cast holds because getItemViewHolder builds every item holder of this section as
        // ViewHolder.
        val itemViewHolder = holder as ViewHolder
        itemViewHolder.title.text = d.first
        itemViewHolder.content.text = d.second
    }

    override fun getHeaderViewHolder(view: View): RecyclerView.ViewHolder {
        return HeaderViewHolder(view)
    }

    override fun onBindHeaderViewHolder(holder: RecyclerView.ViewHolder) {
        val headerViewHolder = holder as HeaderViewHolder
        headerViewHolder.title.text = headerTitle
        // Each branch sets the background outright, so how a header looks depends only on this
        // section's top flag and not on what the view showed before.
        if (top) {
            headerViewHolder.container.background = context.let { ContextCompat.getDrawable(it, R.drawable.radius_bound_section_header_stoke_grey) }
        } else {
            headerViewHolder.container.setBackgroundColor(context.let { ContextCompat.getColor(it, R.color.gray_light) })
        }

    }


    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.item_title)
        val content: TextView = itemView.findViewById(R.id.item_value)
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The container is the header's root view, so the background covers the whole header.
         */
        val container: View = itemView
        val title: TextView = itemView.findViewById(com.brisatec.t2p.sdk.R.id.header_title)
    }
}
