/*
 * Groups an API call's loading and toast flows, private dialog state, logger, label and login
 * flag, which defaults to true.
 */
package tw.com.v8.twtaxidriver.utils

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
