package tw.com.v8.twtaxidriver.old

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.AppHarness

/**
 * Job 36, the taxi registration chain (no screen of this version starts it; it is opened as the login
 * page would open it): the member's ID and mobile (GetMemData), personal data (ModBasic), the SMS
 * check (SendMobilMessage, CheckMobilMessage), then the seven photos, taken with the camera and
 * uploaded (UploadIMG), end on the done page.
 */
@RunWith(RobolectricTestRunner::class)
class TaxiRegisterTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() { server = AppHarness.start() }

    @After
    fun tearDown() { server.stop() }

    private fun calls() = "server got " + server.restCalls().map { it.cmd() }

    private fun next(expected: Class<*>): Intent {
        val next = AppHarness.awaitStartedActivity { it.component?.className == expected.name }   // the camera's intents pass by
        assertEquals(calls(), expected.name, next?.component?.className)
        return next!!
    }

    @Test
    fun memberRegistersWithPhotosAndNoCar() {
        OldScreens.installCameraAndGallery()
        val start = Robolectric.buildActivity(TaxiRegisterActivity::class.java).setup().get()
        start.findViewById<EditText>(R.id.account_input).setText("A123456789")
        start.findViewById<EditText>(R.id.mobile_input).setText("0912345678")
        start.findViewById<View>(R.id.policy_check_box).performClick()
        start.findViewById<View>(R.id.confirm).performClick()

        val personal = Robolectric.buildActivity(TaxiRegisterPersonalDataActivity::class.java, next(TaxiRegisterPersonalDataActivity::class.java)).setup().get()
        personal.findViewById<View>(R.id.area_cnty_container).performClick()
        OldScreens.pickListItem(0)                                 // 臺北市
        personal.findViewById<View>(R.id.type_container).performClick()
        OldScreens.pickListItem(0)                                 // taxi
        personal.findViewById<View>(R.id.confirm).performClick()

        val sms = Robolectric.buildActivity(TaxiRegisterSmsActivity::class.java, next(TaxiRegisterSmsActivity::class.java)).setup().get()
        sms.findViewById<View>(R.id.sms_request).performClick()
        assertTrue(calls(), AppHarness.idleUntil { server.smsCode("0912345678") != null })
        ShadowDialog.getLatestDialog()?.dismiss()
        sms.findViewById<EditText>(R.id.sms_code_input).setText(server.smsCode("0912345678"))
        sms.findViewById<View>(R.id.confirm).performClick()

        val upload = Robolectric.buildActivity(TaxiRegisterUploadLicenseActivity::class.java, next(TaxiRegisterUploadLicenseActivity::class.java)).setup().get()
        upload.findViewById<View>(R.id.do_not_have).performClick()
        val items = upload.findViewById<ViewGroup>(R.id.license_type_root)
        for (i in 0 until items.childCount) {
            items.getChildAt(i).findViewById<View>(R.id.image_input).performClick()
            OldScreens.pickListItem(0)                             // the camera
            OldScreens.answer(upload, camera = true)
        }
        upload.findViewById<View>(R.id.confirm).performClick()
        next(TaxiRegisterDoneActivity::class.java)

        val uploads = server.restCalls().filter { it.cmd() == "taximemapp_api/api/uploadimg/get" }
            .map { com.google.gson.JsonParser.parseString(it.text()).asJsonObject }
        assertEquals(listOf("Z", "F", "Fb", "G", "Gb", "I", "Ib"), uploads.map { it["LicType"].asString })
        assertTrue(uploads.all { it["ID"].asString == "A123456789" && it["Propic"].asString.isNotEmpty() })
        val basic = server.restCalls().last { it.cmd() == "taximemapp_api/api/modbasic/get" }.text()
        assertTrue(basic, basic.contains("\"AREA_CNTY\":\"1\"") && basic.contains("\"NAME\":\"測試司機\""))
    }
}
