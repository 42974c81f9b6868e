/*
 * Runs the optional hidden callback before suspending on the sheet's hide, so the callback has
 * already fired even if hiding is cancelled.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

/**
 * 先執行關閉回呼，再關閉模態彈窗
 */
@OptIn(ExperimentalMaterialApi::class)
suspend fun dismissPopUp(
    hiddenCallback: (() -> Unit)?,
    modalBottomSheetState: ModalBottomSheetState,
) {
    hiddenCallback?.invoke()
    modalBottomSheetState.hide()
}
