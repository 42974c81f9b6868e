/*
 * Hosts the forgot-password screen as Compose content in a window kept awake and drawn edge to
 * edge. It relays messages from the view model as toasts. Non-empty text in the view model's toast
 * flow becomes a long toast, and the flow is then reset to empty.
 */
package tw.com.v8.twtaxidriver.ui.page.forgetPwd

import android.os.Bundle
import android.text.TextUtils
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.core.view.WindowCompat
import androidx.lifecycle.asLiveData
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import tw.com.v8.twtaxidriver.extension.setTransitionAnimation
import tw.com.v8.twtaxidriver.extension.updateScreenOrientation
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

@AndroidEntryPoint
class ForgetPwdActivity : Hilt_ForgetPwdActivity() {

    private val viewModel: ForgetPwdViewModel by viewModels()

    @Inject
    lateinit var preferenceHelper: PreferenceHelper


    override fun onCreate(savedInstanceState: Bundle?) {
        // Called before super.onCreate so it takes effect before the activity sets itself up;
        // finish makes the matching call with false.
        setTransitionAnimation(true)
        super.onCreate(savedInstanceState)
        updateScreenOrientation(preferenceHelper)

        // Set screen to always remain active
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Content then draws behind the system bars, so any insets must be handled inside the
        // composables.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        setContent {
            ForgetPwdThemed()
        }

        // asLiveData collects the flow only while the LiveData has an active observer, so toasts
        // appear only while this activity is at least started.
        val toastLiveData = viewModel.toastMsgFlow.asLiveData()
        toastLiveData.observe(this) {
            if (!TextUtils.isEmpty(it)) {
                Toast.makeText(this, it, Toast.LENGTH_LONG).show()
                // Writing empty text back means the observer's next delivery fails the isEmpty
                // check, so a message is not toasted twice.
                viewModel.toastMsgFlow.value = ""
            }
        }
    }

    override fun finish() {
        super.finish()
        setTransitionAnimation(false)
    }
}
