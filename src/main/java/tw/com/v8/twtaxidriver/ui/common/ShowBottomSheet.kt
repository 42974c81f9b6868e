/*
 * Suspends the calling coroutine while the modal sheet animates open, so, like hideBottomSheet, it
 * must run inside a coroutine.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

/**
 * 打開模態彈窗
 */
@OptIn(ExperimentalMaterialApi::class)
suspend fun showBottomSheet(modalBottomSheetState: ModalBottomSheetState) {
    modalBottomSheetState.show()
}
