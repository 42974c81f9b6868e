/*
 * Bundles mutable flows for the loading flag, toast text and bottom-sheet dialog state with a
 * logger, a label and a login flag.
 */
package tw.com.v8.twtaxidriver.extension

import kotlinx.coroutines.flow.MutableStateFlow

import org.slf4j.Logger

import tw.com.v8.twtaxidriver.ui.state.BottomSheetDialogState

data class ApiStateInfo(
    val isLoad: MutableStateFlow<Boolean>,
    val toastMsg: MutableStateFlow<String>,
    private val dialogMsg: MutableStateFlow<BottomSheetDialogState>,
    val log: Logger,
    var label: String = "",
    private val isLoginStatus: Boolean = true
)
