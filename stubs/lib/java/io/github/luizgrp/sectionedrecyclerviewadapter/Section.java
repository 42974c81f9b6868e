/*
 * Stand-in for sectionedrecyclerviewadapter (io.github.luizgrp): one section of a
 * SectionedRecyclerViewAdapter - an optional header row, then getContentItemsTotal() item rows,
 * each inflated from the SectionParameters layouts and bound with positions counted inside the
 * section.
 */
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class Section {
    private final SectionParameters parameters;
    private boolean visible = true;

    public Section(SectionParameters sectionParameters) {
        parameters = sectionParameters;
    }

    public final boolean hasHeader() {
        return parameters.headerResourceId != 0;
    }

    public final int getHeaderResourceId() {
        return parameters.headerResourceId;
    }

    public final int getItemResourceId() {
        return parameters.itemResourceId;
    }

    public final boolean isVisible() {
        return visible;
    }

    public final void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** Rows this section takes in the adapter: its header, if any, and its items. */
    public final int getSectionItemsTotal() {
        return (hasHeader() ? 1 : 0) + getContentItemsTotal();
    }

    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);

    /** Must be overridden by a section that has a header. */
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        throw new UnsupportedOperationException("getHeaderViewHolder is not overridden");
    }

    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
    }
}
