package tw.com.v8.twtaxidriver.ui.page.main

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a plain function as a LiveData Observer, with identity tied to the wrapped function.
 */
class ObserverAdapter(private val function: (p0: Any?) -> Unit) : FunctionAdapter, Observer<Any?> {
    /**
     * Every emitted value, including null, goes straight to the function.
     */
    override fun onChanged(value: Any?) {
        function(value)
    }

    /**
     * Adapters wrapping the same function compare equal, and hashCode uses that function to keep
     * the equals contract. Any Observer that is also a FunctionAdapter can match, not only this
     * class.
     */
    override fun equals(other: Any?): Boolean {
        return other is Observer<*> &&
                other is FunctionAdapter &&
                getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun getFunctionDelegate(): kotlin.Function<*> = function

    override fun hashCode() = getFunctionDelegate().hashCode()
}
