/*
 * Turns AnalyticsService calls into MixpanelAPI calls, each inside runCatching so a failure is
 * logged and never thrown to the caller. sendEvent first reads the location resolver's cached city
 * and region and registers them as super properties through setSuperProperties before track. Event
 * and super properties drop null values, while user properties map null to JSONObject.NULL and
 * collections to JSONArray.
 */
package tw.com.v8.twtaxidriver.analytics

import com.mixpanel.android.mpmetrics.MixpanelAPI
import org.json.JSONArray
import org.json.JSONObject
import tw.com.v8.twtaxidriver.extension.log

/**
 * Mixpanel implementation of [AnalyticsService].
 */
class MixpanelAnalyticsService(
    private val mixpanel: MixpanelAPI,
    private val locationResolver: AnalyticsLocationResolver
) : AnalyticsService {

    override fun sendEvent(event: String, props: Map<String, Any?>) {
        runCatching {
            // Inject region/city as super properties when a resolved location is available
            val cityRegion = locationResolver.getCityRegion()
            // getCityRegion returns at once with the cached value or null; on null, no super
            // property is touched before the event is tracked.
            if (cityRegion != null) {
                setSuperProperties(mapOf(MixpanelSuperPropertiesKey.REGION.value to cityRegion.region))
                setSuperProperties(mapOf(MixpanelSuperPropertiesKey.CITY.value to cityRegion.city))
            }

            // For props {"a" to 1, "b" to null}, checkProps is {"a"=1} and the log line shows "a -
            // 1".
            val checkProps = buildMap<String, Any?> {
                props.forEach { (key, value) ->
                    // Drop null values
                    value?.let {
                        put(key, it)
                    }
                }
            }
            val logMsg = checkProps.entries.joinToString(", ") { "${it.key} - ${it.value}" }
            log.info("mixpanel event: $event \nproperty: $logMsg")
            mixpanel.track(event, checkProps.toJson())
        }.onFailure { e ->
            log.error("Mixpanel track failed for $event", e)
        }
    }

    override fun setUserId(id: String?) {
        runCatching {
            // Null, empty and whitespace-only ids skip identify.
            if (!id.isNullOrBlank()) {
                mixpanel.identify(id)
            } else {
                log.warn("Attempted to set blank user id; ignoring")
            }
        }.onFailure { e ->
            log.error("Mixpanel setUserId failed", e)
        }
    }

    override fun setUserProperties(props: Map<String, Any?>) {
        runCatching {
            // The whole loop shares one runCatching, so if setting one key throws, keys set before
            // it stay set and the rest are skipped.
            props.forEach { (key, value) ->
                val jsonValue: Any? = when (value) {
                    null -> JSONObject.NULL
                    is Collection<*> -> JSONArray(value)
                    else -> value
                }
                mixpanel.people.set(key, jsonValue)
            }
        }.onFailure { e ->
            log.error("Mixpanel setUserProperties failed", e)
        }
    }
    override fun setSuperProperties(props: Map<String, Any?>) {
        runCatching {
            // Drop null values
            val checkProps = props.filterValues { it != null }
            mixpanel.registerSuperProperties(checkProps.toJson())
        }.onFailure { e ->
            log.error("Mixpanel registerSuperProperties failed", e)
        }
    }

    private fun Map<String, Any?>.toJson(): JSONObject {
        val json = JSONObject()
        this.forEach { (k, v) ->
            json.put(k, v)
        }
        return json
    }
}
