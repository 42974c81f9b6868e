package tw.com.v8.twtaxidriver.ui.page.main.ridesharing

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.AppHarness

/**
 * Job 23: the personal tab opens the ride-sharing list (favourites query); adding a favourite searches addresses by
 * keyword (driver recommend), names the chosen one and saves it (favourite modify); the list then shows it. Its row
 * opens the editor: a new name is saved under the same id (favourite modify), and the trash icon, once confirmed,
 * removes it (favourite delete); each time the list shows the stand-in's holding. Opened anew, its home row searches
 * and the confirmed address is saved as the home (favourite modify); opened again, the home's editor changes it: the
 * list shows each.
 */
@RunWith(RobolectricTestRunner::class)
class RideSharingTest {
    @get:Rule
    val rule = createEmptyComposeRule(StandardTestDispatcher())   // coroutines resume on the test's thread, as on the main thread
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() {
        server = AppHarness.start()
        server.state.personalButtons = arrayOf(-2, 33, 14, 18)
    }

    @After
    fun tearDown() { server.stop() }

    private fun text(res: Int) = AppHarness.context.getString(res)
    private fun shown(t: String) = rule.onAllNodesWithText(t, substring = true).fetchSemanticsNodes().isNotEmpty()
    private fun clickable(t: String) = rule.onAllNodes(hasText(t) and hasClickAction() and isEnabled())

    private fun step(name: String, done: () -> Boolean) = AppHarness.step(rule, server, name, done = done)

    // a search result tapped while the list's rows are replaced (its first answer may land after a typed one) is lost:
    // tap it again every two seconds until done
    private fun tapUntil(name: String, row: String, done: () -> Boolean) {
        var tapped = 0L
        step(name) {
            val r = clickable(row)
            if (System.currentTimeMillis() - tapped > 2000 && r.fetchSemanticsNodes().isNotEmpty()) { r[0].performClick(); tapped = System.currentTimeMillis() }
            done()
        }
    }

    @Test
    fun driverAddsFavourite() {
        val main = AppHarness.loginToMain(rule)
        rule.onNodeWithText(text(R.string.bottom_title_personal)).performClick()
        rule.onNodeWithText(text(R.string.menu_item_ride_sharing)).performClick()
        assertTrue("list not opened", AppHarness.idleUntil { shown(text(R.string.add_new_ride_sharing_title)) })
        assertTrue(server.restCalls().any { it.cmd() == "api/ridesharing/driverfavoritequery" })
        rule.onNodeWithText(text(R.string.add_new_ride_sharing_title)).performClick()
        rule.waitForIdle()
        rule.onNode(hasSetTextAction()).performTextInput("市府")
        assertTrue("no search result", AppHarness.idleUntil {
            server.restCalls().any { it.cmd() == "api/ridesharing/driverrecommend" && it.text().contains("市府") } && shown("市府站")
        })
        tapUntil("name page", "市府站") { shown(text(R.string.btn_save)) }
        rule.onNode(hasSetTextAction()).performTextInput("公司")
        step("save enabled") { clickable(text(R.string.btn_save)).fetchSemanticsNodes().isNotEmpty() }
        clickable(text(R.string.btn_save))[0].performSemanticsAction(SemanticsActions.OnClick)
        step("confirm asked") { clickable(text(R.string.confirm)).fetchSemanticsNodes().isNotEmpty() }
        clickable(text(R.string.confirm))[0].performSemanticsAction(SemanticsActions.OnClick)
        step("saved") { server.state.driver("A123456789").favourites.any { it.get("name").asString == "公司" && it.get("type").asInt == 99 } }
        step("listed") { shown(text(R.string.add_new_ride_sharing_title)) && shown("公司") }

        val favourites = server.state.driver("A123456789").favourites
        val id = favourites[0].get("id").asInt
        val editor = text(R.string.ride_sharing_location_setting_title)
        clickable("公司")[0].performSemanticsAction(SemanticsActions.OnClick)
        step("editor") { shown(editor) }
        rule.onNode(hasSetTextAction()).performTextReplacement("倉庫")
        clickable(text(R.string.btn_save))[0].performSemanticsAction(SemanticsActions.OnClick)
        step("renamed") { favourites.size == 1 && favourites[0].get("id").asInt == id && favourites[0].get("name").asString == "倉庫" }
        step("rename listed") { shown(text(R.string.add_new_ride_sharing_title)) && shown("倉庫") && !shown("公司") }
        clickable("倉庫")[0].performSemanticsAction(SemanticsActions.OnClick)
        step("editor again") { shown(editor) }
        rule.onAllNodes(hasClickAction() and hasAnySibling(hasText(editor)))[1].performSemanticsAction(SemanticsActions.OnClick) // trash
        step("delete asked") { clickable(text(R.string.delete)).fetchSemanticsNodes().isNotEmpty() }
        clickable(text(R.string.delete))[0].performSemanticsAction(SemanticsActions.OnClick)
        step("removed") { favourites.isEmpty() }
        step("unlisted") { shown(text(R.string.add_new_ride_sharing_title)) && !shown("倉庫") }
        // the list opened anew shows the home set from its search's dialog; opened anew again, the home changed in its editor
        val reopen = { row: String ->
            main.get().onBackPressedDispatcher.onBackPressed()
            step("personal page") { clickable(text(R.string.menu_item_ride_sharing)).fetchSemanticsNodes().isNotEmpty() }
            clickable(text(R.string.menu_item_ride_sharing))[0].performSemanticsAction(SemanticsActions.OnClick)
            step("list again") { clickable(row).fetchSemanticsNodes().isNotEmpty() }
            clickable(row)[0].performSemanticsAction(SemanticsActions.OnClick)
        }
        reopen(text(R.string.ride_sharing_home))
        tapUntil("home confirm asked", "台北車站") { clickable(text(R.string.confirm)).fetchSemanticsNodes().isNotEmpty() }
        clickable(text(R.string.confirm))[0].performSemanticsAction(SemanticsActions.OnClick)
        step("home listed") { shown(text(R.string.add_new_ride_sharing_title)) && shown("台北車站") && !shown(text(R.string.new_add)) }
        reopen("台北車站")
        step("home editor") { shown(text(R.string.btn_save)) && clickable("台北車站").fetchSemanticsNodes().isNotEmpty() }
        clickable("台北車站")[0].performSemanticsAction(SemanticsActions.OnClick)
        step("home search") { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onNode(hasSetTextAction()).performTextReplacement("市府")
        tapUntil("home picked", "市府站") { shown(text(R.string.btn_save)) }
        clickable(text(R.string.btn_save))[0].performSemanticsAction(SemanticsActions.OnClick)
        step("home changed") { shown(text(R.string.add_new_ride_sharing_title)) && shown("市府站") && !shown("台北車站") }
    }
}
