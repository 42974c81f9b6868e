package tw.com.v8.twtaxidriver.old

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.provider.MediaStore
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.getRecyclerView
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tw.com.v8.twtaxidriver.AppHarness

/** What the older registration tests share: the phone's camera and gallery, and the screens' list dialogs. */
object OldScreens {
    /** A camera and a gallery app on the phone, so the screens' intent checks find one. */
    fun installCameraAndGallery() {
        val pm = shadowOf(AppHarness.context.packageManager)
        val camera = ComponentName("test.camera", "test.camera.Camera")
        pm.addActivityIfNotPresent(camera)
        pm.addIntentFilterForActivity(camera, IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        val gallery = ComponentName("test.gallery", "test.gallery.Gallery")
        pm.addActivityIfNotPresent(gallery)
        pm.addIntentFilterForActivity(gallery, IntentFilter(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_DEFAULT); addCategory(Intent.CATEGORY_OPENABLE); addDataType("image/*")
        })
    }

    /** A small JPEG photo in the cache dir. */
    fun photo(name: String): File =
        File(AppHarness.context.cacheDir, "$name.jpg").also { ImageIO.write(BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB), "jpg", it) }

    /** Picks item [index] of the list dialog last shown (a MaterialDialog list), as a tap on it would. */
    fun pickListItem(index: Int) {
        assertTrue("no list dialog", AppHarness.idleUntil { ShadowDialog.getLatestDialog().let { it is MaterialDialog && it.isShowing } })
        val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
        val list = dialog.getRecyclerView()
        AppHarness.idleUntil(2000) { list.findViewHolderForAdapterPosition(index) != null }
        checkNotNull(list.findViewHolderForAdapterPosition(index)) { "the list shows no item $index" }.itemView.performClick()
        AppHarness.idleUntil(2000) { !dialog.isShowing }
    }

    /** Answers the activity [a] last started for a result; [camera] writes a photo into the intent's output first. */
    fun answer(a: Activity, result: Intent? = null, camera: Boolean = false): Intent {
        AppHarness.idleUntil(5000) { shadowOf(a).peekNextStartedActivityForResult() != null }
        val started = checkNotNull(shadowOf(a).nextStartedActivityForResult) { "nothing was started for a result" }
        if (camera) {
            @Suppress("DEPRECATION")
            val out = started.intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            a.contentResolver.openOutputStream(out)!!.use { it.write(photo("camera").readBytes()) }
        }
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, result)
        return started.intent
    }
}
