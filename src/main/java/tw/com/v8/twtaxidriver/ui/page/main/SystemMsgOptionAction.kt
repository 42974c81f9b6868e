/*
 * Routes by the given option's navigation target with the main page state and close callback,
 * calling handleNaviPageRoute directly inside invoke without launching a coroutine.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.model.NoticeButtons
import tw.com.v8.twtaxidriver.model.handleNaviPageRoute

private class SystemMsgOptionAction(
    private val option: NoticeButtons,
    private val mainPageState: MainPageState,
    private val closeCallback: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        handleNaviPageRoute(
            option.naviPageEnum,
            mainPageState,
            closeCallback
        )
    }
}
