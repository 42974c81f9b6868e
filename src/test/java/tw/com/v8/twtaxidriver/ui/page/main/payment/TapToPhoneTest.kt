package tw.com.v8.twtaxidriver.ui.page.main.payment

import android.Manifest
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.AppHarness
import tw.com.v8.twtaxidriver.enums.T2P_Error
import tw.com.v8.twtaxidriver.ui.state.payment.T2P_INIT_STATE

/**
 * Job 43: with the SDK's permissions held, the main screen initialises tap-to-phone. The SDK's
 * object graph is reached only through its hidden routing key, which this build does not hold, so
 * the SDK answers init with T000 before its screen (T2PMainActivity) opens. The app then keeps
 * tap-to-phone off: a fare confirmed as tap-to-pay and the problem report (send log) are refused
 * with the app's own messages, and no SDK screen is started.
 */
@RunWith(RobolectricTestRunner::class)
class TapToPhoneTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() { server = AppHarness.start() }

    @After
    fun tearDown() { server.stop() }

    @Test
    fun initStopsAtTheSdkAndPaymentIsRefused() {
        val context = AppHarness.context
        val app = shadowOf(context as android.app.Application)
        app.grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        val main = AppHarness.loginToMain(rule).get()
        val t2p = main.viewModel.t2PPaymentStateObj

        assertTrue(AppHarness.idleUntil { t2p.initState == T2P_INIT_STATE.InitFail })
        assertTrue(AppHarness.idleUntil { ShadowToast.showedToast(T2P_Error.T000.msg) })

        handleConfirmFlow(main, main.viewModel, context.getString(R.string.payment_tap_to_pay), 100)
        assertTrue(AppHarness.idleUntil { ShadowToast.showedToast(context.getString(R.string.t2p_init_fail_not_use)) })
        main.viewModel.t2pProblemReportAction(main)
        assertTrue(AppHarness.idleUntil { ShadowToast.showedToast(context.getString(R.string.device_does_not_support_fun)) })

        val started = generateSequence { app.nextStartedActivity }.toList()
        assertTrue(started.none { it.component?.className == "com.brisatec.t2p.sdk.ui.T2PMainActivity" })
    }
}
