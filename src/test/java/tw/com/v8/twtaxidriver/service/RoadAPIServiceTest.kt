package tw.com.v8.twtaxidriver.service

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.tasks.Tasks
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import tw.com.v8.twtaxidriver.AppHarness

/** Job 38: after login the main screen starts RoadAPIService, which reports the driver's status (P3000). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowLocationServices::class, ShadowGoogleApiAvailability::class])
class RoadAPIServiceTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() { server = AppHarness.start() }

    @After
    fun tearDown() { server.stop() }

    /** A driver who granted what the app asks for: the reports carry the device's positions as they come. */
    @Test
    fun mainScreenStartsTheStatusReports() {
        shadowOf(AppHarness.context as android.app.Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        AppHarness.loginToMain(rule)
        assertTrue(AppHarness.runStartedServices().contains(RoadAPIService::class.java.name))
        assertTrue(AppHarness.idleUntil { server.received("P3000").isNotEmpty() })
        assertEquals("A123456789", server.received("P3000").first().driverId())
        val gps = shadowOf(AppHarness.context.getSystemService(LocationManager::class.java))
        for ((lat, lng) in listOf(25.047675 to 121.517055, 25.033964 to 121.564468)) {
            gps.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng; accuracy = 5f; time = System.currentTimeMillis() })
            assertTrue("P3000 at $lat,$lng", AppHarness.idleUntil { server.statusReports().last().let { it[1].asDouble == lng && it[2].asDouble == lat } })
        }
    }
}

/**
 * This host has no Google Play services, which serves the fused location client: here the client
 * takes its fixes from Android's location manager, which the test feeds.
 */
@Implements(LocationServices::class)
class ShadowLocationServices {
    companion object {
        private val listeners = mutableMapOf<LocationCallback, LocationListener>()

        @JvmStatic @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient = java.lang.reflect.Proxy.newProxyInstance(
            FusedLocationProviderClient::class.java.classLoader, arrayOf(FusedLocationProviderClient::class.java)) { _, m, args ->
            val manager = context.getSystemService(LocationManager::class.java)
            val callback = args?.firstOrNull { it is LocationCallback } as LocationCallback?
            if (callback != null && m.name == "requestLocationUpdates") manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f,
                listeners.getOrPut(callback) { LocationListener { callback.onLocationResult(LocationResult.create(listOf(it))) } }, args!!.last() as Looper)
            if (callback != null && m.name == "removeLocationUpdates") listeners.remove(callback)?.let(manager::removeUpdates)
            Tasks.forResult<Void>(null)
        } as FusedLocationProviderClient
    }
}

/** Google Play services counts as present, as on the phones the app is for, so the main screen's location checks run. */
@Implements(GoogleApiAvailability::class)
class ShadowGoogleApiAvailability {
    @Implementation
    fun isGooglePlayServicesAvailable(context: Context): Int = ConnectionResult.SUCCESS
}
