/*
 * Each marker type supplies its own key string through toString. All cases except QuotationCenter
 * are singletons.
 */
package tw.com.v8.twtaxidriver.ui.state.mission

/**
 * 圖層顯示的標記
 */
sealed class NavigationType {
    /**
     * Start and End use keys that differ from those of QuotationStart and QuotationEnd.
     */
    object Start: NavigationType() {
        override fun toString(): String {
            return "navigationStart"
        }
    }

    object QuotationStart: NavigationType() {
        override fun toString(): String {
            return "navigationQuotationStart"
        }
    }

    /**
     * This is the only case that carries data. sort is appended to the key, so sort 2 gives
     * navigationQuotationCenter2, and data-class equality compares by sort.
     */
    data class QuotationCenter(val sort: Int): NavigationType() {
        override fun toString(): String {
            return "navigationQuotationCenter$sort"
        }
    }

    object QuotationEnd: NavigationType() {
        override fun toString(): String {
            return "navigationQuotationEnd"
        }
    }

    object End: NavigationType() {
        override fun toString(): String {
            return "navigationEnd"
        }
    }
}
