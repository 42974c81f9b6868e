/*
 * Builds one BottomSheetContent from fixed literal strings, a dismiss callback that does nothing,
 * a three-entry list of AnnotatedStringText pieces alternating red, blue and red, and the
 * ReportPower variant of SpecialMsgType created with true.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.runtime.Composable
import tw.com.v8.twtaxidriver.ui.state.AnnotatedStringText
import tw.com.v8.twtaxidriver.ui.state.SpecialMsgType
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.redD4351E

@Composable
fun AnnotatedStringMsgSheet() {
  BottomSheetContent(
    bottomSheetDialogDismiss = { },
    title = "test",
    content = "annotatedStringMsgList",
    confirmString = "ok",
    cancelString = "cancel",
    annotatedStringMsgList = listOf(
      AnnotatedStringText("annotated", redD4351E),
      AnnotatedStringText("annotated", blue2369F6),
      AnnotatedStringText("annotated", redD4351E)
    ),
    specialMsgType = SpecialMsgType.ReportPower(true)
  )
}
