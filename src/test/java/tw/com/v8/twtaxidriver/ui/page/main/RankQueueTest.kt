package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performSemanticsAction
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.AppHarness
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.ui.state.TaxiDisplayState

/**
 * Job 6: from the main screen's sheet the driver joins the rank he stands at (P3102), sees his place
 * in its queue (the queue check P3107 and its answer P3103), and leaves it through the exit control
 * and its dialog (P3104, P3105); then the rank's row opens its detail page with the rank's counters and memo.
 */
@RunWith(RobolectricTestRunner::class)
class RankQueueTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() { server = AppHarness.start() }

    @After
    fun tearDown() { server.stop() }

    private fun text(id: Int, vararg args: Any) = AppHarness.context.getString(id, *args)

    private fun shown(t: String) = rule.onAllNodes(hasText(t), true).fetchSemanticsNodes().isNotEmpty()

    private fun step(name: String, done: () -> Boolean) = AppHarness.step(rule, server, name, done = done)

    private fun click(t: String) = rule.onAllNodes(hasText(t) and hasClickAction())[0].performSemanticsAction(SemanticsActions.OnClick)

    @Test
    fun driverJoinsTheRankSeesHisPlaceAndLeaves() {
        val start = ApplicationStateManager.setInitLocation()
        val rank = server.state.ranks.getValue("R001").apply { lat = start.latitude; lng = start.longitude; memo = "Queue in the left lane"; send = 7; keep = 9 }
        val driver = server.state.driver(server.defaultDriverId())
        val main = AppHarness.loginToMain(rule)
        AppHarness.runStartedServices()
        main.pause().resume()                   // with the socket service running, the screen's state request is answered
        step("offline") { shown(text(TaxiDisplayState.OffLine.nameRes)) }
        rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.Expand)).performSemanticsAction(SemanticsActions.Expand)
        step("rank row") { shown(rank.name) && shown(text(R.string.add_schedule)) }
        click(text(R.string.add_schedule))
        step("joined") { rank.queue == listOf(driver.id) && driver.joinedRank == rank.id }
        step("exit control") { shown(text(R.string.exit_rank_title)) }
        step("queue place") { server.received("P3107").size > 1 && shown(text(R.string.display_state_schedule_add_sort, 1)) }
        click(text(R.string.exit_rank_title))
        step("exit dialog") { shown(text(R.string.immediately_exit_rank)) }
        click(text(R.string.immediately_exit_rank))
        step("left") { rank.queue.isEmpty() && driver.joinedRank == null }
        step("join control back") { !shown(text(R.string.exit_rank_title)) && shown(text(R.string.add_schedule)) }
        click(rank.name)
        step("rank detail") { shown(rank.memo) && shown(text(R.string.air_out_of_work)) && shown("7") && shown("9") }
    }
}
