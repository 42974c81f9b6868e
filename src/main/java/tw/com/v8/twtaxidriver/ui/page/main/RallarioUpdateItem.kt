/*
 * Renders the rallario update row of the settings list, and its tap depends on the driver's
 * display state. Only when DriverState.displayState is OffLine does it navigate to
 * rallarioUpdateRoute(). In any other state it queues a notice through PublicMsgManager instead.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.common.SingleSwitchSection
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.PublicMsg
import tw.com.v8.twtaxidriver.ui.state.PublicMsgManager
import tw.com.v8.twtaxidriver.ui.state.PublicMsgOption
import tw.com.v8.twtaxidriver.ui.state.TaxiDisplayState

class RallarioUpdateItem(
    private val appState: MainPageState,
    private val context : Context
) {

    @Composable
    operator fun invoke(item: LazyItemScope) {
        // The click lambda is not wrapped in remember, so a new one is passed on every
        // recomposition.
        SingleSwitchSection(
            text = stringResource(id = R.string.rallario_update),
            click = {
                if (DriverState.displayState == TaxiDisplayState.OffLine) {
                    appState.navController.navigate(rallarioUpdateRoute())
                } else {
                    // Strings are read with context.getString here because stringResource is
                    // composable and cannot be called inside this click lambda. The single confirm
                    // option's callback does nothing.
                    PublicMsgManager.addBasicMsg(
                        PublicMsg.createMsg(
                            title = context.getString(R.string.rallario_update_offline_notice_title),
                            msg = context.getString(R.string.rallario_update_offline_notice_msg),
                            firstOption = PublicMsgOption(context.getString(R.string.confirm_msg)) {
                                // do nothing
                            }
                            )
                        )
                    }
            },
            content = { MoreSection(text = "") }
        )
    }

}
