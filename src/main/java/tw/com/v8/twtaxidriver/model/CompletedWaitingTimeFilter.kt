/*
 * Predicate that keeps only waiting-time items with both start and end set.
 */
package tw.com.v8.twtaxidriver.model

internal object CompletedWaitingTimeFilter : Function1<Job.WaitingTimeItem, Boolean> {
    override fun invoke(it: Job.WaitingTimeItem) = it.start != null && it.end != null
}
