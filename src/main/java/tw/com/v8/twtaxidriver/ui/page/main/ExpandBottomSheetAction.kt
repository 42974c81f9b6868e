/*
 * Expands the held bottom sheet when invoked; the passed scope is only a receiver, so the caller's
 * coroutine suspends.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.material.BottomSheetState

import kotlinx.coroutines.CoroutineScope

class ExpandBottomSheetAction(
    private val bottomSheetState: BottomSheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.run {
            bottomSheetState.expand()
        }
    }
}
