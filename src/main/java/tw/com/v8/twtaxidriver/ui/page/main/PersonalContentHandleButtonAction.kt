/*
 * Binds one button's click to the shared click handler. The constructor captures the context, the
 * main page and personal screen states, and both callbacks. Invoking the object passes all of them
 * to handleClickAction, together with the button's type. The arguments are fixed when the object
 * is built, so an instance kept across recompositions goes on using the states and callbacks it
 * was built with.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import tw.com.v8.twtaxidriver.enums.EnableBtn
import tw.com.v8.twtaxidriver.enums.MineEnableBtn
import tw.com.v8.twtaxidriver.ui.state.PersonalScreenState

class PersonalContentHandleButtonAction(
    private val context: Context,
    private val mineEnableBtn: MineEnableBtn,
    private val mainPageState: MainPageState,
    private val personalScreenState: PersonalScreenState,
    private val handleAction: (EnableBtn) -> Unit,
    private val checkMemberInfoAction: () -> Unit
) : () -> Unit {
    override fun invoke() {
        handleClickAction(
            context = context,
            type = mineEnableBtn.type,
            mainPageState = mainPageState,
            personalScreenState = personalScreenState,
            handleAction = handleAction,
            checkMemberInfoAction = checkMemberInfoAction
        )
    }
}
