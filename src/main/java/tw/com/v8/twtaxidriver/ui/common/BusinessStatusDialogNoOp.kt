/*
 * A stateless singleton Function0 whose invoke does nothing, for places that require a callback.
 */
package tw.com.v8.twtaxidriver.ui.common

internal object BusinessStatusDialogNoOp : Function0<kotlin.Unit> {
    override fun invoke() {
    }
}
