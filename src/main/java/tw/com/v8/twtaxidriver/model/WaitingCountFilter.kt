/*
 * Predicate counting as waiting only items that have started but have no end yet.
 */
package tw.com.v8.twtaxidriver.model

internal object WaitingCountFilter : Function1<Job.WaitingTimeItem, Boolean> {
    override fun invoke(it: Job.WaitingTimeItem) = it.start != null && it.end == null
}
