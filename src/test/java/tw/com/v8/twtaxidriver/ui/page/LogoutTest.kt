package tw.com.v8.twtaxidriver.ui.page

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
import tw.com.v8.twtaxidriver.ui.page.login.LoginActivity

/** Job 4: the server logs the driver out (P2007); the main screen (SocketActivity.logout) returns to the login. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() { server = AppHarness.start() }

    @After
    fun tearDown() { server.stop() }

    @Test
    fun serverLogoutReturnsToTheLogin() {
        val main = AppHarness.loginToMain(rule)
        AppHarness.runStartedServices()
        assertTrue(server.logout("A123456789", ""))
        val next = AppHarness.awaitStartedActivity { it.component?.className == LoginActivity::class.java.name }
        assertEquals("MainActivity", next!!.getStringExtra("logout_intent_key"))
        assertTrue(main.get().isFinishing)
        assertTrue(AppHarness.idleUntil { server.received("P3003").isNotEmpty() })
    }
}
