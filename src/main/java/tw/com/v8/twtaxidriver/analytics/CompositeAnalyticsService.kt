/*
 * Forwards each AnalyticsService call to every delegate in list order with the same arguments,
 * discarding each result, so failures are neither logged nor rethrown.
 */
package tw.com.v8.twtaxidriver.analytics

class CompositeAnalyticsService(
    private val delegates: List<AnalyticsService>
) : AnalyticsService {

    override fun sendEvent(event: String, props: Map<String, Any?>) {
        // runCatching wraps one delegate at a time, so a delegate that throws doesn't stop the
        // later ones; an empty list does nothing.
        delegates.forEach { delegate ->
            runCatching {
                delegate.sendEvent(event, props)
            }
        }
    }

    override fun setUserId(id: String?) {
        delegates.forEach { delegate ->
            runCatching {
                delegate.setUserId(id)
            }
        }
    }

    override fun setUserProperties(props: Map<String, Any?>) {
        delegates.forEach { delegate ->
            runCatching {
                delegate.setUserProperties(props)
            }
        }
    }

    override fun setSuperProperties(props: Map<String, Any?>) {
        delegates.forEach { delegate ->
            runCatching {
                delegate.setSuperProperties(props)
            }
        }
    }
}
