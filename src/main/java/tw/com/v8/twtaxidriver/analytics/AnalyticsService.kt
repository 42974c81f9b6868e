package tw.com.v8.twtaxidriver.analytics

/**
 * A thin analytics abstraction to decouple concrete providers (e.g., Mixpanel).
 */
interface AnalyticsService {
    /**
     * Send a custom event.
     */
    fun sendEvent(event: String, props: Map<String, Any?> = emptyMap())

    /**
     * Set or update the identified user id.
     */
    fun setUserId(id: String?)

    /**
     * Set or update user profile properties.
     */
    fun setUserProperties(props: Map<String, Any?>)

    /**
     * Register super properties that will be included with all subsequent events.
     */
    fun setSuperProperties(props: Map<String, Any?>)
}
