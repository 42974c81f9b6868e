package tw.com.v8.twtaxidriver.work

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.impl.WorkManagerImpl
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tw.com.v8.twtaxidriver.AppHarness
import tw.com.v8.twtaxidriver.TaxiApplication

/**
 * Job 41: once the car is ready (auto day/night map, the default) the app schedules the map-switch
 * check; the check, made by the app's own worker factory, switches and schedules the next one.
 */
@RunWith(RobolectricTestRunner::class)
class CheckAutoMapWorkTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() { server = AppHarness.start() }

    @After
    fun tearDown() { server.stop() }

    private fun pending(): List<WorkInfo> =
        WorkManager.getInstance(AppHarness.context).getWorkInfosForUniqueWork("auto_map_switch").get()
            .filter { it.state == WorkInfo.State.ENQUEUED }

    @Test
    fun checkIsScheduledAndReschedulesItself() {
        AppHarness.loginToMain(rule)
        assertTrue(AppHarness.idleUntil { pending().isNotEmpty() })
        val first = pending().single()

        val app = AppHarness.context as TaxiApplication
        val impl = WorkManagerImpl.getInstance(app)
        val config = app.workManagerConfiguration
        val params = WorkerParameters(
            first.id, Data.EMPTY, first.tags, WorkerParameters.RuntimeExtras(), 0, 0,
            config.executor, Dispatchers.Default, impl.workTaskExecutor, config.workerFactory,
            { _, _, _ -> error("no progress") }, { _, _, _ -> error("no foreground") },
        )
        val worker = config.workerFactory.createWorkerWithDefaultFallback(app, CheckAutoMapWork::class.java.name, params)
        assertTrue(worker is CheckAutoMapWork)
        assertEquals(ListenableWorker.Result.success(), (worker as CheckAutoMapWork).doWork())
        assertTrue(AppHarness.idleUntil { pending().any { it.id != first.id } })
        assertNotEquals(first.id, pending().single().id)
    }
}
