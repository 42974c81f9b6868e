package tw.com.v8.twtaxidriver.old

import android.Manifest
import android.content.Intent
import android.net.Uri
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.AppHarness
import tw.com.v8.twtaxidriver.managers.ApplicationStateManager
import tw.com.v8.twtaxidriver.old.view.ImageUploadItem

/**
 * Job 36, the sub-driver registration chain, for the logged-in driver (no screen of this version
 * starts it; it is opened as the main screen would open it): the member record (GetMemDrive),
 * Register, the SMS check (SendMessage, CheckMessage), a document photo from the gallery
 * (UploadFile), then the bank account with its passbook photo (BankInfo).
 */
@RunWith(RobolectricTestRunner::class)
class SubDriveRegisterTest {
    @get:Rule
    val rule = createEmptyComposeRule()
    private lateinit var server: stubs.dispatch.DispatchServer

    @Before
    fun setUp() { server = AppHarness.start() }

    @After
    fun tearDown() { server.stop() }

    private fun calls() = "server got " + server.restCalls().map { it.cmd() }

    private fun awaitCall(path: String) = assertTrue(calls(), AppHarness.idleUntil { server.restCalls().any { it.cmd() == path } })

    /** The screen's photo row, then the gallery in its picture dialog, answered with a photo. */
    private fun galleryPhoto(screen: android.app.Activity, row: View) {
        row.performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1)
        OldScreens.answer(screen, Intent().setData(Uri.fromFile(OldScreens.photo("doc"))))
    }

    @Test
    fun driverRegistersAsSubDriverWithBankAccount() {
        AppHarness.loginToMain(rule)
        OldScreens.installCameraAndGallery()
        shadowOf(AppHarness.context as android.app.Application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)

        val register = Robolectric.buildActivity(SubDriveRegisterActivity::class.java).setup().get()
        register.findViewById<EditText>(R.id.editText_email).setText("driver@example.com")
        register.findViewById<EditText>(R.id.editText_address).setText("忠孝西路一段49號")
        register.findViewById<View>(R.id.checkBox_agree).performClick()
        register.findViewById<View>(R.id.button_register_start).performClick()
        awaitCall("memberapi/sendmessage")
        assertTrue(calls(), AppHarness.idleUntil { register.findViewById<View>(R.id.verify_code_input).visibility == View.VISIBLE })
        register.findViewById<EditText>(R.id.editText_verify_code).setText(server.smsCode("0912345678"))
        register.findViewById<View>(R.id.button_register_start).performClick()

        val profileIntent = AppHarness.awaitStartedActivity { it.component?.className == UploadProfileActivity::class.java.name }
        assertTrue(calls(), profileIntent != null)
        val profile = Robolectric.buildActivity(UploadProfileActivity::class.java, profileIntent).setup().get()
        val firstDoc = { a: android.app.Activity -> a.findViewById<ViewGroup>(R.id.linearLayout_container).getChildAt(0) as ImageUploadItem }
        galleryPhoto(profile, firstDoc(profile))
        awaitCall("memberapi/uploadfile")
        assertTrue(calls(), AppHarness.idleUntil { firstDoc(profile).isUploaded })
        // the screen opened again still shows the document just sent as uploaded
        assertTrue(firstDoc(Robolectric.buildActivity(UploadProfileActivity::class.java, profileIntent).setup().get()).isUploaded)
        profile.findViewById<View>(R.id.button_next).performClick()

        val bankIntent = AppHarness.awaitStartedActivity { it.component?.className == BankAccountActivity::class.java.name }
        val bank = Robolectric.buildActivity(BankAccountActivity::class.java, bankIntent).setup().get()
        bank.findViewById<EditText>(R.id.editText_bank_account_id).setText("004")
        bank.findViewById<EditText>(R.id.editText_bank_account_code).setText("123456789012")
        galleryPhoto(bank, bank.findViewById(R.id.imageUploadItem_bank_account))
        assertTrue(calls(), AppHarness.idleUntil { bank.findViewById<ImageUploadItem>(R.id.imageUploadItem_bank_account).isUploaded })
        bank.findViewById<View>(R.id.button_next).performClick()
        awaitCall("memberapi/bankinfo")

        assertTrue(calls(), AppHarness.idleUntil { ApplicationStateManager.bee?.bankId == "004" })   // the server took it
        val sent = server.restCalls().last { it.cmd() == "memberapi/bankinfo" }.text()
        assertTrue(sent, sent.contains("\"BANKACCT\":\"123456789012\"") && sent.contains("\"ID\":\"A123456789\""))
        assertEquals(listOf("memberapi/getmemdrive", "memberapi/register", "memberapi/getmemdrive", "memberapi/sendmessage",
            "memberapi/checkmessage", "memberapi/uploadfile", "memberapi/uploadfile", "memberapi/bankinfo"),
            server.restCalls().map { it.cmd() }.filter { it.startsWith("memberapi/") })
    }
}
