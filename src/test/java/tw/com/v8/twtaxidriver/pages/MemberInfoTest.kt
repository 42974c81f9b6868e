package tw.com.v8.twtaxidriver.pages

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performSemanticsAction
import androidx.core.os.BundleCompat
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.AppHarness
import tw.com.v8.twtaxidriver.model.ExpiredState
import tw.com.v8.twtaxidriver.model.LicenseNotice
import tw.com.v8.twtaxidriver.ui.page.driverApplication.TaxiApplyTest.Companion.await
import tw.com.v8.twtaxidriver.ui.page.driverApplication.TaxiApplyTest.Companion.pickPhoto
import tw.com.v8.twtaxidriver.ui.page.driverApplication.TaxiPageActivity
import tw.com.v8.twtaxidriver.ui.page.driverApplication.TaxiPageOption
import tw.com.v8.twtaxidriver.ui.page.driverApplication.TaxiPageViewModel

/** Job 25: the personal tab's member info lists the driver's documents; the expired licence opens its renewal page, whose upload reaches the stand-in and whose result (700) MainActivity answers by reloading the documents' state. */
@RunWith(RobolectricTestRunner::class)
class MemberInfoTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() { server = AppHarness.start() }

    @After
    fun tearDown() { server.stop() }

    private fun text(res: Int) = AppHarness.context.getString(res)

    @Test
    fun driverOpensRenewalOfExpiredLicence() {
        val main = AppHarness.loginToMain(rule)
        rule.onNodeWithText(text(R.string.bottom_title_personal)).performClick()
        // the avatar column is the button; its centre is the star badge, so tap the link text itself
        rule.onNodeWithText(text(R.string.view_member_info), useUnmergedTree = true).performClick()
        assertTrue("member info did not open", AppHarness.idleUntil {
            rule.waitForIdle()
            rule.onAllNodesWithText(text(R.string.car_no_title)).fetchSemanticsNodes().isNotEmpty()
        })
        rule.onNode(hasScrollAction()).performScrollToNode(hasText(text(R.string.professional_license)))
        rule.onNodeWithText(text(R.string.professional_license)).performClick()
        val renewal = checkNotNull(AppHarness.awaitStartedActivity { it.component?.className == TaxiPageActivity::class.java.name }) {
            "the renewal page did not open"
        }
        val extras = checkNotNull(renewal.extras)
        assertEquals(TaxiPageOption.DriverLicense, BundleCompat.getParcelable(extras, "TaxiPageOption", TaxiPageOption::class.java))
        assertEquals(ExpiredState.Expired, BundleCompat.getParcelable(extras, "TaxiLicenseNotice", LicenseNotice::class.java)?.expired)
        main.pause()   // as Android does when the renewal page comes up
        val page = ActivityScenario.launchActivityForResult<TaxiPageActivity>(renewal)
        // the expired licence's back side: picked from the album, then uploaded
        rule.onNodeWithText(text(R.string.driver_license_back)).performSemanticsAction(SemanticsActions.OnClick)
        pickPhoto(rule, page) { ViewModelProvider(it)[TaxiPageViewModel::class.java].selectPhoto() }
        assertTrue(rule.await(text(R.string.confirm_upload)))
        rule.onNodeWithText(text(R.string.confirm_upload)).performSemanticsAction(SemanticsActions.OnClick)
        var taxi: TaxiPageActivity? = null
        page.onActivity { taxi = it }
        assertTrue("the renewal page did not finish", AppHarness.idleUntil { taxi!!.isFinishing })
        assertTrue(checkNotNull(server.state.driver(server.defaultDriverId()).documents["O"])[1].isNotEmpty())
        assertEquals(700, page.result.resultCode)
        // the result reaches MainActivity, which reloads the documents' state
        val notices = { server.restCalls().count { it.cmd() == "api/notice/getnotice" } }
        val before = notices()
        shadowOf(main.get()).receiveResult(renewal, page.result.resultCode, page.result.resultData)
        assertTrue("MainActivity did not reload the notices", AppHarness.idleUntil { notices() > before })
    }
}
