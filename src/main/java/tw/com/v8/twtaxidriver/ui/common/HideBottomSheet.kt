/*
 * Suspends the calling coroutine until the modal sheet finishes hiding, so it must be launched
 * from a coroutine.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

/**
 * 關閉模態彈窗
 */
@OptIn(ExperimentalMaterialApi::class)
suspend fun hideBottomSheet(modalBottomSheetState: ModalBottomSheetState) {
    modalBottomSheetState.hide()
}
