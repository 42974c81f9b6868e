/*
 * Predicate that keeps only waiting-time items whose start and end are both non-null; null items
 * fail it.
 */
package tw.com.v8.twtaxidriver.socket

import tw.com.v8.twtaxidriver.model.Job

private object JobLaunchWaitingTimeFilter : Function1<Job.WaitingTimeItem?, Boolean> {
    override fun invoke(it: Job.WaitingTimeItem?): Boolean {
        return it?.start != null && it.end != null
    }
}
