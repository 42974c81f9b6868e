package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tw.com.v8.twtaxidriver.AppHarness

/**
 * Job 7: the driver turns the map's hotspots off and on; the app asks for them (PA019) and the cell
 * of the open call and reservation, labelled with their count, reaches the map's state.
 */
@RunWith(RobolectricTestRunner::class)
class CallCarHotspotTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() { server = AppHarness.start() }

    @After
    fun tearDown() { server.stop() }

    private fun idleUntil(done: () -> Boolean) = AppHarness.idleUntil { rule.mainClock.advanceTimeBy(20); done() }

    @Test
    fun openCallsShowAsHotspots() {
        val job = server.state.newJob()
        server.state.newReservation()          // same pickup: its cell counts both
        val main = AppHarness.loginToMain(rule).get()
        AppHarness.runStartedServices()        // the socket service that takes the answers runs from here
        val map = main.viewModel.mapDataState
        main.viewModel.clickHotspotSwitch()    // what the map's hotspot button does: off
        assertTrue(idleUntil { !map.isEnableCarHotspot })
        val asked = server.received("PA019").size
        main.viewModel.clickHotspotSwitch()    // on: asks again
        assertTrue(idleUntil { server.received("PA019").size > asked && map.hotspotTextList.isNotEmpty() })
        val cell = map.hotspotPolygonList.single().area
        assertTrue(cell.minOf { it.latitude } <= job.fromLat && job.fromLat <= cell.maxOf { it.latitude })
        assertTrue(cell.minOf { it.longitude } <= job.fromLng && job.fromLng <= cell.maxOf { it.longitude })
        assertEquals("2", map.hotspotTextList.single().title)
    }
}
