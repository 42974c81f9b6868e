/*
 * RxJava consumer that ignores each emitted Long and only calls the requestDynamicStartPoint
 * callback.
 */
package tw.com.v8.twtaxidriver.model

import io.reactivex.rxjava3.functions.Consumer

internal class DynamicStartCheckConsumer<T : Long>(val requestDynamicStartPoint: () -> Unit) : Consumer<T> {
    override fun accept(t: T) = requestDynamicStartPoint()
}
