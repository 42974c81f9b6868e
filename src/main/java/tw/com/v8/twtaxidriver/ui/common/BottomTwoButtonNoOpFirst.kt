/*
 * A stateless singleton Function0 whose invoke does nothing, for the first button's callback.
 */
package tw.com.v8.twtaxidriver.ui.common

internal object BottomTwoButtonNoOpFirst : Function0<kotlin.Unit> {
    override fun invoke() {
    }
}
