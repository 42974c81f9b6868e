package tw.com.v8.twtaxidriver

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performTextClearance
import androidx.test.core.app.ActivityScenario
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.page.login.LoginActivity

/** Job 2's error paths: the login page checks its fields, and a refused login shows the app's own message. */
@RunWith(RobolectricTestRunner::class)
class LoginRefusedTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() { server = AppHarness.start() }

    @After
    fun tearDown() { server.stop() }

    @Test
    fun aShortAccountAndAWrongPasswordEachGetTheAppsMessage() {
        ActivityScenario.launch(LoginActivity::class.java).use {
            AppHarness.typeLogin(rule, "A1234", "0912345678", "1234")
            rule.onNodeWithText(AppHarness.context.getString(R.string.error_account)).assertExists()
            val fields = rule.onAllNodes(hasSetTextAction())
            (0..2).forEach { fields[it].performTextClearance() }
            AppHarness.typeLogin(rule, "A123456789", "0912345678", "9999")
            assertTrue(AppHarness.idleUntil { ShadowToast.showedToast(AppHarness.context.getString(R.string.msg_error_login_fail)) })
            assertTrue(server.received("P3004").isEmpty())
            assertNull(AppHarness.awaitStartedActivity(timeoutMs = 2000))
        }
    }
}
