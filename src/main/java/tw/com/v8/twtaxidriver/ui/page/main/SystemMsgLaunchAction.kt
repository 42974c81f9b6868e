/*
 * Each call launches a coroutine in the main page's scope. The coroutine routes by the navigation
 * target of the message's first button and passes the close callback along.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import kotlinx.coroutines.launch
import tw.com.v8.twtaxidriver.model.MsgBox
import tw.com.v8.twtaxidriver.model.handleNaviPageRoute

private class SystemMsgLaunchAction(
    private val mainPageState: MainPageState,
    private val msgInfo: MsgBox,
    private val closeCallback: () -> Unit,
) : () -> Unit {

    override fun invoke() {
        // invoke returns before routing runs, and msgInfo must hold at least one button.
        mainPageState.coroutineScope.launch {
            handleNaviPageRoute(
                msgInfo.buttons[0].naviPageEnum,
                mainPageState,
                closeCallback
            )
        }
    }
}
