/*
 * Predicate matching waiting-time items that have started but not yet ended.
 */
package tw.com.v8.twtaxidriver.model

internal object KeepOnWaitingItemFilter : Function1<Job.WaitingTimeItem, Boolean> {
    override fun invoke(it: Job.WaitingTimeItem) = it.start != null && it.end == null
}
