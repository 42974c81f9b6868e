package tw.com.v8.twtaxidriver.old

import android.content.Intent
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.AppHarness
import tw.com.v8.twtaxidriver.ui.page.login.LoginActivity
import tw.com.v8.twtaxidriver.ui.page.main.MainActivity

/** Job 36: an attached content the driver has still to agree to is shown after the login (AttachedContentActivity); agreeing (P3020, answered by P3021) opens the main screen. */
@RunWith(RobolectricTestRunner::class)
class AttachedContentTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() { server = AppHarness.start() }

    @After
    fun tearDown() { server.stop() }

    @Test
    fun driverAgreesToTheAttachedContentAndReachesTheMainScreen() {
        val driver = server.state.driver("A123456789")
        driver.attachedStatus = -2
        var next: Intent? = null
        ActivityScenario.launch(LoginActivity::class.java).use {
            AppHarness.typeLogin(rule, "A123456789", "0912345678", "1234")
            next = AppHarness.awaitStartedActivity()
        }
        assertEquals(AttachedContentActivity::class.java.name, next?.component?.className)
        val screen = Robolectric.buildActivity(AttachedContentActivity::class.java, next).setup().get()
        val agree = screen.findViewById<View>(R.id.button_agree)
        assertEquals(View.VISIBLE, agree.visibility)
        agree.performClick()
        val main = AppHarness.awaitStartedActivity()
        assertEquals("server got " + server.received().map { it.cmd() }, MainActivity::class.java.name, main?.component?.className)
        val report = server.received("P3020").last().body()
        assertEquals(listOf(driver.attachedVersion, "agree"), listOf(report[3].asString, report[4].asString))
        assertEquals(1, driver.attachedStatus)
    }
}
