package tw.com.v8.twtaxidriver.ui.page.main.queryteam

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performImeAction
import androidx.compose.ui.test.performTextInput
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.AppHarness

/** Job 19: the contact page lists the driver's team (PA021 with his team number); a search by car number finds a member and opens his detail. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class QueryTeamTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() {
        server = AppHarness.start()
        server.state.personalButtons = arrayOf(-2, 25, 14, 18)
        val mate = stubs.dispatch.DispatchState.Driver().apply {
            id = "B223456789"; password = "5678"; phone = "0922333444"; teamId = "8889"; memSn = "10002"
            name = "李大同"; carNo = "TDB-0002"; fleetId = "F01"; fleetName = "測試車隊"
        }
        server.state.drivers[mate.id] = mate
    }

    @After
    fun tearDown() { server.stop() }

    private fun text(res: Int) = AppHarness.context.getString(res)
    private fun count(t: String) = rule.onAllNodesWithText(t).fetchSemanticsNodes().size

    @Test
    fun driverSeesTeamAndFindsMemberByCarNumber() {
        AppHarness.loginToMain(rule)
        rule.onNodeWithText(text(R.string.bottom_title_personal)).performClick()
        rule.onNodeWithText(text(R.string.menu_item_contact_cadres)).performClick()
        assertTrue("team not listed", AppHarness.idleUntil { count("李大同") == 1 && count("測試司機") == 1 })
        assertEquals("8888", server.received("PA021").first().body()[3].asString)

        rule.onNodeWithText(text(R.string.search_hint)).performClick()
        rule.onNode(hasSetTextAction()).performTextInput("TDB-0002")
        rule.onNode(hasSetTextAction()).performImeAction()
        assertTrue(AppHarness.idleUntil { server.received("PA021").any { it.body()[3].asString == "TDB-0002" } })
        assertTrue("no result", AppHarness.idleUntil { count("李大同") == 1 && count("測試司機") == 0 })
        rule.onNodeWithText("李大同").performClick()
        assertTrue(AppHarness.idleUntil { count(text(R.string.member_detail_info)) == 1 && count("TDB-0002") > 0 })
    }
}
