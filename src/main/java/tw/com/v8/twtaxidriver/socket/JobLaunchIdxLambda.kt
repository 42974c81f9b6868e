/*
 * Maps a paid detail to its idx, giving null when the detail itself is null.
 */
package tw.com.v8.twtaxidriver.socket

import tw.com.v8.twtaxidriver.model.ManualPaidDetails

private object JobLaunchIdxLambda : Function1<ManualPaidDetails?, Int?> {
    override fun invoke(it: ManualPaidDetails?): Int? {
        return it?.idx
    }
}
