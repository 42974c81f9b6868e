/*
 * Fold step that adds each paid detail's price to the running total, counting a null detail as
 * zero.
 */
package tw.com.v8.twtaxidriver.socket

import tw.com.v8.twtaxidriver.model.ManualPaidDetails

private object JobLaunchFinalPriceSum : Function2<Int, ManualPaidDetails?, Int> {
    override fun invoke(integer: Int, it: ManualPaidDetails?): Int {
        return integer + (it?.price ?: 0)
    }
}
