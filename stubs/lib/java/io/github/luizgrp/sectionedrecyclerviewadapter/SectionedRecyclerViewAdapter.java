/*
 * Stand-in for sectionedrecyclerviewadapter (io.github.luizgrp): a RecyclerView.Adapter showing
 * its visible Sections one after another, each as its header row and item rows. View types are
 * two per section (header, item), so each section's rows are made by that section.
 */
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPES_PER_SECTION = 2;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private final LinkedHashMap<String, Section> sections = new LinkedHashMap<>();
    private final LinkedHashMap<String, Integer> sectionViewTypes = new LinkedHashMap<>();
    private int nextViewType = 0;

    /** Adds the section at the end under a generated tag, which is returned. */
    public String addSection(Section section) {
        String tag = UUID.randomUUID().toString();
        addSection(tag, section);
        return tag;
    }

    public void addSection(String tag, Section section) {
        sections.put(tag, section);
        sectionViewTypes.put(tag, nextViewType);
        nextViewType += TYPES_PER_SECTION;
    }

    public Section getSection(String tag) {
        return sections.get(tag);
    }

    public void removeAllSections() {
        sections.clear();
        sectionViewTypes.clear();
    }

    public Map<String, Section> getCopyOfSectionsMap() {
        return new LinkedHashMap<>(sections);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections.values()) {
            if (section.isVisible()) count += section.getSectionItemsTotal();
        }
        return count;
    }

    /** The tag of the section holding adapter position, and the position inside that section. */
    private Map.Entry<String, Integer> locate(int position) {
        int start = 0;
        for (Map.Entry<String, Section> e : sections.entrySet()) {
            Section section = e.getValue();
            if (!section.isVisible()) continue;
            int total = section.getSectionItemsTotal();
            if (position < start + total) {
                return new java.util.AbstractMap.SimpleEntry<>(e.getKey(), position - start);
            }
            start += total;
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    @Override
    public int getItemViewType(int position) {
        Map.Entry<String, Integer> at = locate(position);
        Section section = sections.get(at.getKey());
        int base = sectionViewTypes.get(at.getKey());
        return base + (section.hasHeader() && at.getValue() == 0 ? TYPE_HEADER : TYPE_ITEM);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        for (Map.Entry<String, Integer> e : sectionViewTypes.entrySet()) {
            if (viewType < e.getValue() || viewType >= e.getValue() + TYPES_PER_SECTION) continue;
            Section section = sections.get(e.getKey());
            boolean header = viewType - e.getValue() == TYPE_HEADER;
            int layout = header ? section.getHeaderResourceId() : section.getItemResourceId();
            View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
            return header ? section.getHeaderViewHolder(view) : section.getItemViewHolder(view);
        }
        throw new IllegalArgumentException("Unknown view type " + viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Map.Entry<String, Integer> at = locate(position);
        Section section = sections.get(at.getKey());
        if (section.hasHeader()) {
            if (at.getValue() == 0) {
                section.onBindHeaderViewHolder(holder);
            } else {
                section.onBindItemViewHolder(holder, at.getValue() - 1);
            }
        } else {
            section.onBindItemViewHolder(holder, at.getValue());
        }
    }
}
