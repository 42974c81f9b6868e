/*
 * Builds the main page's bottom-sheet list: one header item, then the shared sheet content, then
 * an optional bottom spacer. The header depends on showFun. When it is false, a top bar is shown
 * whose icon collapses the sheet through the page's coroutine scope. When it is true, the function
 * panel is shown instead, and its expand request goes to the supplied callback. State values are
 * read each time the list is built, so the items reflect the state at that moment.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material.BottomSheetState
import androidx.compose.material.IconButton
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.launch

import tw.com.v8.twtaxidriver.model.MsgUiBox
import tw.com.v8.twtaxidriver.ui.common.TopAppBarCustomer
import tw.com.v8.twtaxidriver.ui.state.AssignPointPageState
import tw.com.v8.twtaxidriver.ui.state.BookingJobState
import tw.com.v8.twtaxidriver.ui.state.DriverState
import tw.com.v8.twtaxidriver.ui.state.MainBottomSheetDialogState
import tw.com.v8.twtaxidriver.ui.state.MainSheetState
import tw.com.v8.twtaxidriver.ui.theme.black0A0A0B

/**
 * The three State parameters are unwrapped when invoke runs, not when the object is created, so
 * one instance can be reused across state changes.
 */
class MainPageSheetListScope(
    private val showFun: Boolean,
    private val driverState: DriverState,
    private val mainSheetState: MainSheetState,
    private val mainPageState: MainPageState,
    private val assignPointPageState: AssignPointPageState,
    private val noticeInfos: List<MsgUiBox>,
    private val systemMsgCloseCallback: (Int) -> Unit,
    private val mainBottomSheetDialogState: MainBottomSheetDialogState,
    private val buttonSheetExpandCallback: () -> Unit,
    private val bottomSheetState: BottomSheetState,
    private val isDisplayNoItemState: State<Boolean>,
    private val firstBookingJobState: State<BookingJobState>,
    private val showSpaceState: State<Boolean>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // Exactly one header item is added, and each branch uses its own key, so switching showFun
        // replaces the header item instead of reusing it.
        if (showFun.not()) {
            lazyColumn.item(key = "nonShowFun") {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .statusBarsPadding(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {

                    // The Row applies the status-bar inset, so the bar's fixed 62dp height starts
                    // below the status bar.
                    TopAppBarCustomer(
                        title = ComposableSingletonsSheetContentUIKt.lambda_1,
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(62.dp),
                        navigationIcon = {
                            IconButton(
                                onClick = {
                                    // Collapse the bottom sheet from the top bar's icon
                                    mainPageState.coroutineScope.launch {
                                        // collapse() suspends until the sheet settles, so it has
                                        // to run in a coroutine; the click handler itself is not
                                        // one.
                                        bottomSheetState.collapse()
                                    }
                                },
                                enabled = true,
                                content = ComposableSingletonsSheetContentUIKt.lambda_2
                            )
                        },
                        backgroundColor = black0A0A0B,
                        elevation = 0.dp
                    )

                }
            }
        } else {
            lazyColumn.item(key = "showFun") {
                // The header is always shown in its collapsed form here, and only the callback
                // decides what happens on an expand request.
                SheetShowFun(
                    driverState,
                    mainBottomSheetDialogState,
                    mainPageState,
                    isExpanded = false,
                    navigateToExpandCallback = buttonSheetExpandCallback
                )
            }
        }
        // Body items are appended after the header in the same list, using plain values unwrapped
        // from the two State holders at build time.
        lazyColumn.SheetListContent(
            driverState,
            mainSheetState,
            mainPageState,
            assignPointPageState,
            isDisplayNoItemState.value,
            firstBookingJobState.value,
            noticeInfos,
            systemMsgCloseCallback
        )
        // The spacer, when present, is always the last item, after all body content.
        if (showSpaceState.value) {
            lazyColumn.item(key = "navigationBottomSpace", content = ComposableSingletonsSheetContentUIKt.lambda_3)
        }
    }
}
