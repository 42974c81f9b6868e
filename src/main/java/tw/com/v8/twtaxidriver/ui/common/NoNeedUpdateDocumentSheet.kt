/*
 * Builds one BottomSheetContent from fixed literal strings, a dismiss callback that does nothing,
 * and the argument-free NoNeedUpdateDocument variant of SpecialMsgType.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.runtime.Composable
import tw.com.v8.twtaxidriver.ui.state.SpecialMsgType

@Composable
fun NoNeedUpdateDocumentSheet() {
  BottomSheetContent(
    bottomSheetDialogDismiss = { },
    title = "test",
    content = "NoNeedUpdateDocument",
    confirmString = "ok",
    cancelString = "cancel",
    specialMsgType = SpecialMsgType.NoNeedUpdateDocument
  )
}
