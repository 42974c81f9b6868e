/*
 * Resets the password page through passwordPageInit, then pops back to MemberInfo without removing
 * it; nothing is popped if navHostController is null.
 */
package tw.com.v8.twtaxidriver.ui.state

import kotlinx.coroutines.CoroutineScope

private class ShowReturnTipsPopBackStack(
    private val state: MemberInfoPageState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        state.passwordPageInit()
        state.viewModel.navHostController?.popBackStack("MemberInfo", inclusive = false)
    }
}
