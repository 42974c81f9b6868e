package tw.com.v8.twtaxidriver.pages

import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ActivityScenario
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.AppHarness
import tw.com.v8.twtaxidriver.ui.page.driverApplication.ChauffeurPageActivity
import tw.com.v8.twtaxidriver.ui.page.driverApplication.ChauffeurPageViewModel
import tw.com.v8.twtaxidriver.ui.page.driverApplication.TaxiApplyTest.Companion.await
import tw.com.v8.twtaxidriver.ui.page.driverApplication.TaxiApplyTest.Companion.pickPhoto

/** Job 25 for a designated driver (SUB_DRIVE; MemberInfoTest's taxi driver logs in once per JVM): his documents show, and the expired good-citizen paper is renewed through ChauffeurPageActivity (result 600). */
@RunWith(RobolectricTestRunner::class)
class ChauffeurMemberInfoTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() { server = AppHarness.start() }

    @After
    fun tearDown() { server.stop() }

    private fun text(res: Int) = AppHarness.context.getString(res)

    @Test
    fun designatedDriverRenewsHisGoodCitizenPaper() {
        val driver = server.state.driver(server.defaultDriverId()).apply { svcType = 4 }
        val main = AppHarness.loginToMain(rule)
        rule.onNodeWithText(text(R.string.bottom_title_personal)).performClick()
        rule.onNodeWithText(text(R.string.view_member_info), useUnmergedTree = true).performClick()
        assertTrue("no document row", AppHarness.idleUntil {
            rule.waitForIdle()
            runCatching { rule.onNode(hasScrollAction()).performScrollToNode(hasText(text(R.string.good_people_card))) }.isSuccess
        })
        rule.onNodeWithText(text(R.string.good_people_card)).performClick()
        val renewal = checkNotNull(AppHarness.awaitStartedActivity { it.component?.className == ChauffeurPageActivity::class.java.name }) {
            "the renewal page did not open"
        }
        main.pause()
        val page = ActivityScenario.launchActivityForResult<ChauffeurPageActivity>(renewal)
        // back shows the return reminder; back again closes it and the page stays
        rule.waitForIdle()
        page.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        assertTrue(rule.await(text(R.string.return_reminder_data_write_des)))
        page.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        assertTrue(AppHarness.idleUntil { rule.waitForIdle(); rule.onAllNodesWithText(text(R.string.return_reminder_data_write_des)).fetchSemanticsNodes().isEmpty() })
        rule.onNodeWithText(text(R.string.please_select_republic_date)).performClick()
        rule.onNodeWithText(text(R.string.btn_title_confirm)).performClick()
        rule.onNodeWithText(text(R.string.click_here_start_uploading)).performClick()
        pickPhoto(rule, page) { ViewModelProvider(it)[ChauffeurPageViewModel::class.java].selectPhoto() }
        rule.onNodeWithText(text(R.string.confirm_upload)).performClick()
        var chauffeur: ChauffeurPageActivity? = null
        page.onActivity { chauffeur = it }
        assertTrue("the renewal page did not finish", AppHarness.idleUntil { chauffeur!!.isFinishing })
        assertTrue(checkNotNull(driver.documents["M"])[0].isNotEmpty())
        assertEquals(600, page.result.resultCode)
    }
}
