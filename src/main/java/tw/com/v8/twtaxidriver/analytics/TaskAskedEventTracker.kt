/*
 * Holds one task-asked event's properties in two stages, pending and completed, with every method
 * synchronized on the object. replace starts a pending event and drops any completed one. complete
 * merges more properties into the pending event for a matching job and moves it to completed.
 * consumeCompleted returns that completed map once and clears it; discard clears both stages for a
 * job.
 */
package tw.com.v8.twtaxidriver.analytics

object TaskAskedEventTracker {
    private data class PendingEvent(
        val jobId: String,
        val properties: Map<String, Any>
    )

    private var pendingEvent: PendingEvent? = null
    private var completedEvent: PendingEvent? = null

    @Synchronized
    fun replace(jobId: String, properties: Map<String, Any>) {
        completedEvent = null
        // A blank jobId leaves nothing pending, so a later complete returns null.
        pendingEvent = jobId.takeIf { it.isNotBlank() }?.let {
            PendingEvent(jobId = jobId, properties = properties)
        }
    }

    @Synchronized
    fun complete(jobId: String, properties: Map<String, Any>): Map<String, Any>? {
        val pending = pendingEvent?.takeIf { it.jobId == jobId } ?: return null
        // Later properties win on duplicate keys, e.g. {a=1} plus {a=2} gives {a=2}.
        val eventProperties = pending.properties + properties

        pendingEvent = null
        completedEvent = PendingEvent(jobId = jobId, properties = eventProperties)
        return eventProperties
    }

    @Synchronized
    fun consumeCompleted(jobId: String): Map<String, Any>? {
        val properties = completedEvent?.takeIf { it.jobId == jobId }?.properties

        if (pendingEvent?.jobId == jobId) {
            pendingEvent = null
        }
        if (completedEvent?.jobId == jobId) {
            completedEvent = null
        }

        return properties
    }

    @Synchronized
    fun discard(jobId: String) {
        if (pendingEvent?.jobId == jobId) {
            pendingEvent = null
        }
        if (completedEvent?.jobId == jobId) {
            completedEvent = null
        }
    }
}
