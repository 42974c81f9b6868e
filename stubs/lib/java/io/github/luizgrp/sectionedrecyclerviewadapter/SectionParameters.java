/*
 * Stand-in for sectionedrecyclerviewadapter (io.github.luizgrp.sectionedrecyclerviewadapter, not
 * served by Maven Central): the layouts of a Section's header and item rows. Only what the app
 * calls.
 */
package io.github.luizgrp.sectionedrecyclerviewadapter;

public final class SectionParameters {
    /** 0 when the section has no header. */
    public final int headerResourceId;
    public final int itemResourceId;

    private SectionParameters(Builder builder) {
        headerResourceId = builder.headerResourceId;
        itemResourceId = builder.itemResourceId;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private int headerResourceId;
        private int itemResourceId;

        public Builder headerResourceId(int id) {
            headerResourceId = id;
            return this;
        }

        public Builder itemResourceId(int id) {
            itemResourceId = id;
            return this;
        }

        public SectionParameters build() {
            if (itemResourceId == 0) throw new IllegalArgumentException("itemResourceId is required");
            return new SectionParameters(this);
        }
    }
}
