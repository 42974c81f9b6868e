package tw.com.v8.twtaxidriver.pages

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.core.os.BundleCompat
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.AppHarness
import tw.com.v8.twtaxidriver.model.ExpiredState
import tw.com.v8.twtaxidriver.model.LicenseNotice
import tw.com.v8.twtaxidriver.ui.page.driverApplication.TaxiPageActivity
import tw.com.v8.twtaxidriver.ui.page.driverApplication.TaxiPageOption

/** Job 25: the personal tab's member info lists the driver's documents; the expired licence opens its renewal page. */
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
        AppHarness.loginToMain(rule)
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
        val page = Robolectric.buildActivity(TaxiPageActivity::class.java, renewal).setup().get()
        assertFalse(page.isFinishing)
    }
}
