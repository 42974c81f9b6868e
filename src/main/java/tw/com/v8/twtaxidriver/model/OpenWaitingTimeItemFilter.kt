/*
 * Predicate selecting waiting-time items with a start time but no end time.
 */
package tw.com.v8.twtaxidriver.model

internal object OpenWaitingTimeItemFilter : Function1<Job.WaitingTimeItem, Boolean> {
    override fun invoke(it: Job.WaitingTimeItem) = it.start != null && it.end == null
}
