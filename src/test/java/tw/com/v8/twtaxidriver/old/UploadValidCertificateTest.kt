package tw.com.v8.twtaxidriver.old

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.ImageView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.core.content.FileProvider
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageActivity
import java.io.File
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
import org.robolectric.shadows.ShadowToast
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.AppHarness
import tw.com.v8.twtaxidriver.old.view.DataUpdateView

/**
 * Job 36, the valid-certificate upload for the logged-in driver (no screen of this version starts
 * it; it is opened as the personal page would open it): the driver licence's teaching page, a camera
 * photo that reaches the cropper though the screen is recreated while the camera is open, a photo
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

    /** Confirms the number the picker dialog opens on (today's year, month or day). */
    private fun confirmNumber() {
        val picker = ShadowAlertDialog.getLatestAlertDialog()
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(AppHarness.idleUntil(2000) { !picker.isShowing })   // the button's message runs on the main looper
    }

    @Test
    fun driverLicencePhotoIsUploadedAndShownUnderReview() {
        AppHarness.loginToMain(rule)
        shadowOf(AppHarness.context as android.app.Application).grantPermissions(Manifest.permission.CAMERA)
        val intent = Intent(AppHarness.context, UploadValidCertificateActivity::class.java).putExtra("SHARE_TAG", "1")
        val controller = Robolectric.buildActivity(UploadValidCertificateActivity::class.java, intent).setup()
        var screen = controller.get()
        val item = screen.findViewById<DataUpdateView>(R.id.item_driver_license)
        assertEquals(View.VISIBLE, item.visibility)
        item.performClick()
        assertTrue(AppHarness.idleUntil { screen.findViewById<View>(R.id.btn_i_know) != null })
        screen.findViewById<View>(R.id.btn_i_know).performClick()
        assertTrue(AppHarness.idleUntil { screen.findViewById<View>(R.id.layout_photo_item1) != null })

        screen.findViewById<View>(R.id.layout_photo_item1).performClick()
        OldScreens.pickListItem(0)                                 // with the camera; the screen is recreated meanwhile
        assertTrue(AppHarness.idleUntil(5000) { shadowOf(screen).peekNextStartedActivityForResult() != null })
        val camera = shadowOf(screen).nextStartedActivityForResult.intent
        screen = controller.recreate().get()
        shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, null)
        assertTrue("the photo went to no cropper", AppHarness.idleUntil(5000) {
            shadowOf(screen).peekNextStartedActivityForResult()?.intent?.component?.className == CropImageActivity::class.java.name })
        shadowOf(screen).nextStartedActivityForResult                // the cropper, left unanswered

        screen.findViewById<View>(R.id.layout_photo_item1).performClick()
        OldScreens.pickListItem(1)                                 // from the gallery
        val photo = Uri.fromFile(OldScreens.photo("licence"))
        OldScreens.answer(screen, Intent().setData(photo))
        // the cropper answers with a content uri of its file; this one names no picture type, so that Robolectric's
        // image decoder, which reads no file descriptor, reads it as a stream
        val cropped = File(AppHarness.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "cropped")
        OldScreens.photo("licence").copyTo(cropped, overwrite = true)
        val croppedUri = FileProvider.getUriForFile(AppHarness.context, "tw.com.fenrelio.twtaxidriver.provider", cropped)
        OldScreens.answer(screen, Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
            CropImage.ActivityResult(photo, croppedUri, null, floatArrayOf(0f, 0f, 120f, 0f, 120f, 90f, 0f, 90f), Rect(0, 0, 120, 90), 0, Rect(0, 0, 120, 90), 1)))
        for (id in listOf(R.id.layout_year_select, R.id.layout_month_select, R.id.layout_day_select)) {
            screen.findViewById<View>(id).performClick()
            confirmNumber()
        }
        screen.findViewById<View>(R.id.btn_data_upload).performClick()

        assertTrue("toast " + ShadowToast.getTextOfLatestToast() + ", photo " + screen.findViewById<ImageView>(R.id.iv_photo_item1)?.drawable + ", " + calls(),
            AppHarness.idleUntil { server.restCalls().any { it.cmd() == "api/taxiapply/getauditsts" } })
        val sent = com.google.gson.JsonParser.parseString(server.restCalls().last { it.cmd() == "api/taxiapply/uploadcertificate" }.text()).asJsonObject
        assertEquals("O", sent["member_Type"].asString)
        assertEquals("A123456789", sent["member_PID"].asString)
        assertTrue(sent["member_File"].asString.isNotEmpty())
        val shown = screen.findViewById<DataUpdateView>(R.id.item_driver_license)
        assertTrue(shown.secondTitle, AppHarness.idleUntil { shown.secondTitle.startsWith("審核中") })
    }
}
