package tw.com.v8.twtaxidriver

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tw.com.v8.twtaxidriver.ui.page.login.LoginActivity
import tw.com.v8.twtaxidriver.ui.page.main.MainActivity

/** Jobs 1 and 2: the launcher starts with the application and its graph, and a driver logs in. */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() { server = AppHarness.start() }

    @After
    fun tearDown() { server.stop() }

    @Test
    fun driverLogsInAndReachesTheMainScreen() {
        ActivityScenario.launch(LoginActivity::class.java).use { scenario ->
            scenario.onActivity { assertTrue(it.application is TaxiApplication) }
            AppHarness.typeLogin(rule, "A123456789", "0912345678", "1234")
            val next = AppHarness.awaitStartedActivity()
            assertEquals("server got " + server.received().map { it.cmd() },
                MainActivity::class.java.name, next?.component?.className)
            assertEquals("A123456789", server.received("P3004").last().driverId())
        }
    }
}
