/*
 * Pops the back stack to the MemberInfo route and keeps that entry; returns null when
 * navHostController is null.
 */
package tw.com.v8.twtaxidriver.ui.state

import kotlinx.coroutines.CoroutineScope

private class SavePasswordPopBackStack(
    private val state: MemberInfoPageState
) : suspend (CoroutineScope) -> Boolean? {

    override suspend fun invoke(scope: CoroutineScope): Boolean? {
        return state.viewModel.navHostController?.popBackStack("MemberInfo", inclusive = false)
    }
}
