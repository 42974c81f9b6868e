package tw.com.v8.twtaxidriver.ui.page.main

import android.os.Bundle
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import tw.com.v8.twtaxidriver.socket.SocketHelper
import tw.com.v8.twtaxidriver.ui.theme.TaxiDriverV8Theme
import tw.com.v8.twtaxidriver.utils.PreferenceHelper

@AndroidEntryPoint
class RallarioUpdateActivity : ComponentActivity() {

    @Inject
    lateinit var preferenceHelper: PreferenceHelper

    @Inject
    lateinit var socketHelper: SocketHelper

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt injects the lateinit fields during super.onCreate, so they are set before
        // setContent uses them.
        super.onCreate(savedInstanceState)

        // Keeps the display awake only while this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        setContent {
            TaxiDriverV8Theme {
                // A successful update finishes this activity.
                RallarioUpdateScreen(
                    socketHelper = socketHelper,
                    preferenceHelper = preferenceHelper,
                    onUpdateSuccess = { finish() }
                )
            }
        }
    }
}
