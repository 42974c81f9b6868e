package tw.com.v8.twtaxidriver.analytics

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import androidx.core.content.ContextCompat
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tw.com.v8.twtaxidriver.old.tools.Checker

/**
 * Resolves current city from last known location using Geocoder.
 */
@Singleton
class AnalyticsLocationResolver(
    private val appContext: Context
) {
    data class CityRegion(val city: String?, val region: String?)

    /**
     * Cache window in ms. Example: resolved at t=0, a call at t=9,999 returns the cached value
     * with no update; a call at t=10,000 starts an update but still returns the old value.
     */
    private val cacheMs = 10_000L
    @Volatile private var lastResolvedAt: Long = 0L
    @Volatile private var lastResolved: CityRegion? = null
    private val isUpdating = AtomicBoolean(false)

    /**
     * Get cached location info immediately, trigger async update if needed.
     * Returns null if no cached info available yet.
     */
    fun getCityRegion(): CityRegion? {
        val now = System.currentTimeMillis()
        // Both fields are read without a lock. The update writes the value before the timestamp,
        // so a reader can see the new value with the old time, which at most starts one extra
        // update.
        if (lastResolved != null && (now - lastResolvedAt) < cacheMs) {
            return lastResolved
        }

        // Trigger async update if cache is expired or missing (non-blocking)
        updateLocationAsync()

        // Return cached value immediately (could be null on first call)
        return lastResolved
    }

    /**
     * Asynchronously update location info without blocking the caller.
     * Uses CoroutineScope with Dispatchers.IO for background execution.
     */
    private fun updateLocationAsync() {
        // Prevent concurrent updates - only one update at a time
        if (!isUpdating.compareAndSet(false, true)) {
            return
        }

        // Launch coroutine on IO dispatcher for blocking I/O operations
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val location = getLastKnownLocation(appContext)
                if (location != null) {
                    val result = reverseGeocode(appContext, location)
                    // A null lookup leaves both the old value and its timestamp in place, so the
                    // next call retries.
                    if (result != null) {
                        lastResolved = result
                        lastResolvedAt = System.currentTimeMillis()
                    }
                }
            } catch (_: Exception) {
                // Silently ignore errors
            } finally {
                // Cleared in finally so that a thrown lookup does not block every later update.
                isUpdating.set(false)
            }
        }
    }

    fun isGpsEnabled(): Boolean {
        return try {
            Checker.isLocationEnabled(appContext)
        } catch (_: Throwable) {
            // Any Throwable from the check is reported as "disabled".
            false
        }
    }

    @SuppressLint("MissingPermission")
    private fun getLastKnownLocation(context: Context): Location? {
        val fineGranted = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        val coarseGranted = ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
        // Either permission is enough; with neither, no update happens and the cache keeps its old
        // value.
        if (!fineGranted && !coarseGranted) return null

        val lm = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Only enabled providers are asked; an empty list yields null.
        val providers = lm.getProviders(true)
        var best: Location? = null
        for (p in providers) {
            val l = try { lm.getLastKnownLocation(p) } catch (_: SecurityException) { null }
            if (l != null) {
                // Prefer the most accurate one
                if (best == null || l.accuracy < (best?.accuracy ?: Float.MAX_VALUE)) {
                    best = l
                }
            }
        }
        return best
    }

    private fun reverseGeocode(context: Context, location: Location): CityRegion? {
        return try {
            val geocoder = Geocoder(context, Locale.TAIWAN)
            val address: Address? = if (android.os.Build.VERSION.SDK_INT >= 33) {
                // Synchronous wait via callback
                var result: Address? = null
                // Turns the callback API into a blocking call; this runs on the IO dispatcher, so
                // the wait does not block the caller of getCityRegion.
                val latch = java.util.concurrent.CountDownLatch(1)
                geocoder.getFromLocation(location.latitude, location.longitude, 1, object : Geocoder.GeocodeListener {
                    override fun onGeocode(addresses: MutableList<Address>) {
                        result = addresses.firstOrNull()
                        latch.countDown()
                    }

                    // Ends the wait early with a null result.
                    override fun onError(errorMessage: String?) {
                        latch.countDown()
                    }
                })
                // Short max wait (500ms)
                latch.await(500, java.util.concurrent.TimeUnit.MILLISECONDS)
                result
            } else {
                @Suppress("DEPRECATION")
                geocoder.getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
            }

            address?.let { addr ->
                // City: prefer adminArea; region: prefer subLocality
                val city = addr.adminArea ?: addr.locality
                val region = addr.subLocality ?: addr.subAdminArea
                CityRegion(city = city, region = region)
            }
        } catch (_: Throwable) {
            null
        }
    }
}
