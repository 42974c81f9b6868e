package tw.com.v8.twtaxidriver

import androidx.test.core.app.ActivityScenario
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.LooperMode
import tw.com.v8.twtaxidriver.ui.page.login.LoginActivity

@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class StartTest {
    @Test
    fun launcherStartsWithTheApplication() {
        ActivityScenario.launch(LoginActivity::class.java).use { scenario ->
            scenario.onActivity { activity ->
                assertTrue(activity.application is TaxiApplication)
            }
        }
    }
}
