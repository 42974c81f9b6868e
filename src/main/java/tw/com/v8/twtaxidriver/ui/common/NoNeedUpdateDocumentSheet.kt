package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.runtime.Composable
import tw.com.v8.twtaxidriver.ui.state.SpecialMsgType

@Composable
fun NoNeedUpdateDocumentSheet() {
  // Dismiss does nothing; message and specialMsgType are the only inputs that differ here.
  BottomSheetContent(
    dismiss = { },
    title = "test",
    message = "NoNeedUpdateDocument",
    nextBtnText = "ok",
    closeBtnText = "cancel",
    specialMsgType = SpecialMsgType.NoNeedUpdateDocument
  )
}
