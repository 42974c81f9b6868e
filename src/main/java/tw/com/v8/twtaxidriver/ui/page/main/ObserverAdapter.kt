package tw.com.v8.twtaxidriver.ui.page.main

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class ObserverAdapter(private val function: (p0: Any?) -> Unit) : FunctionAdapter, Observer<Any?> {
    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Adapters wrapping the same function compare equal, and hashCode uses that function to keep
     * the equals contract.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                functionDelegate == other.functionDelegate
    }

    override val functionDelegate: kotlin.Function<*> get() = function

    override fun hashCode() = functionDelegate.hashCode()
}
