package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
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
import org.robolectric.Shadows.shadowOf
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.AppHarness
import tw.com.v8.twtaxidriver.ui.page.login.LoginActivity
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

/** Job 34: from the login page's link, a taxi applicant verifies the phone by SMS, writes the personal data and sends document photos (ApplyApi). */
@RunWith(RobolectricTestRunner::class)
class TaxiApplyTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() { server = AppHarness.start() }

    @After
    fun tearDown() { server.stop() }

    private fun text(id: Int) = AppHarness.context.getString(id)

    private fun calls() = "server got " + server.restCalls().map { it.cmd() }

    private fun uploaded() = server.restCalls().filter { it.cmd().endsWith("apply/uploadlicense") }.map { Regex("\"licType\":\"(\\w+)\"").find(it.text())!!.groupValues[1] }

    /** Fills in the personal data (name and area) and sends it. */
    private fun sendPersonalData() {
        assertTrue(calls(), rule.await(text(R.string.hint_select_entry_city)))
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("王小明")
        rule.onNodeWithText(text(R.string.hint_select_entry_city)).performClick()
        rule.onNodeWithText("北區").performClick()
        rule.onNodeWithText(text(R.string.confirm_msg)).performClick()
        rule.onNodeWithText(text(R.string.send)).performClick()
    }

    private val pickFromAlbum = { a: TaxiApplyActivity -> ViewModelProvider(a)[TaxiApplyViewModel::class.java].selectPhoto() }

    @Test
    fun taxiApplicantSendsDataAndPhotos() {
        var next: Intent? = null
        ActivityScenario.launch(LoginActivity::class.java).use {
            rule.onNodeWithText(text(R.string.apply_join_team)).performClick()
            rule.waitForIdle()
            rule.onNodeWithText(text(R.string.become_taxi_driver)).performScrollTo().performClick()
            next = AppHarness.awaitStartedActivity()
        }
        assertEquals(TaxiApplyActivity::class.java.name, next?.component?.className)
        assertEquals(TaxiApplyCategory.Taxi, next!!.getSerializableExtra("TaxiApplyCategory"))
        ActivityScenario.launch<TaxiApplyActivity>(next).use { scenario ->
            // a member's phone gets the approved sheet: back closes it and the phone page stays
            rule.onAllNodes(hasSetTextAction())[0].performTextInput("0912345678")
            rule.onNodeWithText(text(R.string.next_step)).performClick()
            assertTrue(calls(), rule.await(text(R.string.approved)))
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            assertTrue(AppHarness.idleUntil { rule.waitForIdle(); rule.onAllNodesWithText(text(R.string.approved)).fetchSemanticsNodes().isEmpty() })
            rule.onNodeWithText(text(R.string.title_phone_verification)).assertExists()
            rule.onAllNodes(hasSetTextAction())[0].performTextClearance()
            verifyPhone(rule, server, "0922333444", null)
            sendPersonalData()
            assertTrue(calls(), rule.await(text(R.string.personal_id)))
            // the selfie is sent as soon as it is confirmed
            rule.onAllNodesWithText(text(R.string.option_self_photo))[0].performClick()
            pickPhoto(rule, scenario, pickFromAlbum)
            assertTrue(calls(), AppHarness.idleUntil { rule.waitForIdle(); uploaded() == listOf("Z") })
            // the ID card's two sides, then upload
            assertTrue(rule.await(text(R.string.personal_id)))
            rule.onNodeWithText(text(R.string.personal_id)).performClick()
            for (side in listOf(R.string.id_card_front, R.string.id_card_back)) {
                assertTrue(rule.await(text(side)))
                rule.onNodeWithText(text(side)).performClick()
                pickPhoto(rule, scenario, pickFromAlbum)
            }
            rule.onNodeWithText(text(R.string.confirm_upload)).performClick()
            assertTrue(calls(), AppHarness.idleUntil { rule.waitForIdle(); uploaded() == listOf("Z", "F", "FB") })
        }
    }

    @Test
    fun vehiclePhotoIsCroppedInItsEditor() {
        ActivityScenario.launch<TaxiApplyActivity>(Intent(AppHarness.context, TaxiApplyActivity::class.java)).use { scenario ->
            verifyPhone(rule, server, "0922333666", null)
            sendPersonalData()
            assertTrue(calls(), rule.await(text(R.string.vehicle_condition_photo)))
            rule.onNodeWithText(text(R.string.vehicle_condition_photo)).performScrollTo().performClick()
            assertTrue(rule.await(text(R.string.vehicle_front)))
            rule.onNodeWithText(text(R.string.vehicle_front)).performClick()
            // the vehicle editor's check crops the photo and opens its confirmation
            pickPhoto(rule, scenario, pickFromAlbum)
            assertTrue(rule.await(text(R.string.vehicle_various_angles_photo)))
        }
    }

    @Test
    fun wrongSmsCodeGetsTheAppsMessage() {
        ActivityScenario.launch<TaxiApplyActivity>(Intent(AppHarness.context, TaxiApplyActivity::class.java)).use {
            verifyPhone(rule, server, "0922333555", "000000")
            assertTrue(calls(), rule.await(text(R.string.error_occurred)))
            assertTrue(rule.await(text(R.string.btn_verify)))
        }
    }

    companion object {
        fun ComposeTestRule.await(s: String) = AppHarness.idleUntil { waitForIdle(); onAllNodes(hasText(s)).fetchSemanticsNodes().isNotEmpty() }.also {
            if (!it) println("DUMP waiting for " + s + " toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + "\n" + onAllNodes(androidx.compose.ui.test.isRoot()).printToString(99))
        }

        /** Phone page, then the SMS code page: types the code the stand-in sent, or [code] when given. */
        fun verifyPhone(rule: ComposeTestRule, server: stubs.dispatch.DispatchServer, phone: String, code: String?) {
            val ctx = AppHarness.context
            rule.onAllNodes(hasSetTextAction())[0].performTextInput(phone)
            rule.onNodeWithText(ctx.getString(R.string.next_step)).performClick()
            // the phone page has a text field too: wait for the code page's own button
            assertTrue(rule.await(ctx.getString(R.string.btn_verify)))
            rule.onAllNodes(hasSetTextAction())[0].performTextInput(code ?: server.smsCode(phone))
            rule.onNodeWithText(ctx.getString(R.string.btn_verify)).performClick()
            assertTrue(AppHarness.idleUntil { rule.waitForIdle(); server.restCalls().any { it.cmd() == "api/driverapply/checkotp" } })
        }

        /** From a document's sample page: the album is chosen and the picker answers with a JPEG in the cache dir; the crop and the photo are confirmed. */
        fun <A : Activity> pickPhoto(rule: ComposeTestRule, scenario: ActivityScenario<A>, selectFromAlbum: (A) -> Unit) {
            val ctx = AppHarness.context
            shadowOf(AppHarness.context as android.app.Application).grantPermissions(Manifest.permission.CAMERA)
            assertTrue(rule.await(ctx.getString(R.string.start_uploading)))
            rule.onNodeWithText(ctx.getString(R.string.start_uploading)).performClick()
            rule.waitForIdle()
            scenario.onActivity { a ->   // the system's permission dialog, answered "allow"
                shadowOf(a).lastRequestedPermission?.let { shadowOf(a).grantPermissions(*it.requestedPermissions); a.onRequestPermissionsResult(it.requestCode, it.requestedPermissions, IntArray(it.requestedPermissions.size)) }
            }
            rule.waitForIdle()
            // under Robolectric the take-or-pick sheet closes itself as it opens: do what its album choice does
            scenario.onActivity { selectFromAlbum(it) }
            rule.waitForIdle()
            val file = File(ctx.cacheDir, "picked.jpg").also { ImageIO.write(BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", it) }
            scenario.onActivity { a ->
                val picker = shadowOf(a).nextStartedActivityForResult
                shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
            }
            assertTrue(rule.await(ctx.getString(R.string.edit_photo)))
            // the editor's check mark: the one clickable image without a description
            rule.onAllNodes(hasClickAction() and SemanticsMatcher("no description") { !it.config.contains(SemanticsProperties.ContentDescription) })[0]
                .performSemanticsAction(SemanticsActions.OnClick)   // on the small test screen a rotate icon lies over it
            assertTrue(rule.await(ctx.getString(R.string.photo_clear_use_pic)))
            rule.onNodeWithText(ctx.getString(R.string.photo_clear_use_pic)).performClick()
            rule.waitForIdle()
        }
    }
}
