/*
 * Packages a notice's positive button as a no-argument callback that routes navigation by the
 * button's naviPageEnum.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.model.NoticeButtons
import tw.com.v8.twtaxidriver.model.handleNaviPageRoute

class SystemMsgPositiveAction (
    private val positiveButton: NoticeButtons,
    private val mainPageState: MainPageState,
    private val closeCallback: () -> Unit
): ()->Unit{
    /**
     * closeCallback is passed on unchanged; handleNaviPageRoute decides whether it runs.
     */
    override fun invoke() {
        handleNaviPageRoute(positiveButton.naviPageEnum, mainPageState, closeCallback)
    }
}
