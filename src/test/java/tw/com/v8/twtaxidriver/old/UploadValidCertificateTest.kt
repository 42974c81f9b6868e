package tw.com.v8.twtaxidriver.old

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import com.canhub.cropper.CropImage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.AppHarness
import tw.com.v8.twtaxidriver.old.view.DataUpdateView

/**
 * Job 36, the valid-certificate upload for the logged-in driver (no screen of this version starts
 * it; it is opened as the personal page would open it): the driver licence's teaching page, a photo
 * from the gallery, cropped, its valid-until date, then the upload (UploadCertificate) and the
 * documents' state read again (GetAuditSts), which the list shows.
 */
@RunWith(RobolectricTestRunner::class)
class UploadValidCertificateTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() {
        server = AppHarness.start()
        server.state.licenseSelection = 15       // all four documents offered
    }

    @After
    fun tearDown() { server.stop() }

    private fun calls() = "server got " + server.restCalls().map { it.cmd() }

    private fun confirmNumber() {
        AppHarness.idleUntil(300) { false }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun driverLicencePhotoIsUploadedAndShownUnderReview() {
        AppHarness.loginToMain(rule)
        shadowOf(AppHarness.context as android.app.Application).grantPermissions(Manifest.permission.CAMERA)
        val intent = Intent(AppHarness.context, UploadValidCertificateActivity::class.java).putExtra("SHARE_TAG", "1")
        val screen = Robolectric.buildActivity(UploadValidCertificateActivity::class.java, intent).setup().get()
        val item = screen.findViewById<DataUpdateView>(R.id.item_driver_license)
        assertEquals(View.VISIBLE, item.visibility)
        item.performClick()
        assertTrue(AppHarness.idleUntil { screen.findViewById<View>(R.id.btn_i_know) != null })
        screen.findViewById<View>(R.id.btn_i_know).performClick()
        assertTrue(AppHarness.idleUntil { screen.findViewById<View>(R.id.layout_photo_item1) != null })

        screen.findViewById<View>(R.id.layout_photo_item1).performClick()
        OldScreens.pickListItem(1)                                 // from the gallery
        val photo = Uri.fromFile(OldScreens.photo("licence"))
        OldScreens.answer(screen, Intent().setData(photo))
        AppHarness.idleUntil(2000) { false }
        OldScreens.answer(screen, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,   // the cropper's answer
            CropImage.ActivityResult(photo, photo, null, floatArrayOf(0f, 0f, 120f, 0f, 120f, 90f, 0f, 90f), Rect(0, 0, 120, 90), 0, Rect(0, 0, 120, 90), 1)))
        for (id in listOf(R.id.layout_year_select, R.id.layout_month_select, R.id.layout_day_select)) {
            screen.findViewById<View>(id).performClick()
            confirmNumber()
        }
        screen.findViewById<View>(R.id.btn_data_upload).performClick()

        assertTrue(calls(), AppHarness.idleUntil { server.restCalls().any { it.cmd() == "api/taxiapply/getauditsts" } })
        val sent = com.google.gson.JsonParser.parseString(server.restCalls().last { it.cmd() == "api/taxiapply/uploadcertificate" }.text()).asJsonObject
        assertEquals("O", sent["member_Type"].asString)
        assertEquals("A123456789", sent["member_PID"].asString)
        assertTrue(sent["member_File"].asString.isNotEmpty())
        val shown = screen.findViewById<DataUpdateView>(R.id.item_driver_license)
        assertTrue(shown.secondTitle, AppHarness.idleUntil { shown.secondTitle.startsWith("審核中") })
    }
}
