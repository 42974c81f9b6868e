/*
 * Binds the click on one list item to the shared click handler. Invoking the object calls
 * handleClickAction with the item's type, plus the context, page state, screen state and callbacks
 * captured at construction. Nothing is read again when it is invoked, so each instance keeps the
 * values it was created with.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import tw.com.v8.twtaxidriver.enums.EnableBtn
import tw.com.v8.twtaxidriver.enums.MineEnableBtn
import tw.com.v8.twtaxidriver.ui.state.PersonalScreenState

class PersonalContentItemAction(
    private val context: Context,
    private val item: MineEnableBtn,
    private val mainPageState: MainPageState,
    private val personalScreenState: PersonalScreenState,
    private val handleAction: (EnableBtn) -> Unit,
    private val checkMemberInfoAction: () -> Unit
) : () -> Unit {
    override fun invoke() {
        handleClickAction(
            context = context,
            type = item.type,
            mainPageState = mainPageState,
            personalScreenState = personalScreenState,
            handleAction = handleAction,
            checkMemberInfoAction = checkMemberInfoAction
        )
    }
}
