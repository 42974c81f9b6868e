package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.runtime.Composable
import tw.com.v8.twtaxidriver.ui.state.AnnotatedStringText
import tw.com.v8.twtaxidriver.ui.state.SpecialMsgType
import tw.com.v8.twtaxidriver.ui.theme.Blue2369F6
import tw.com.v8.twtaxidriver.ui.theme.RedD4351E

/**
 * The dismiss callback is empty and every text is constant, so the output never changes between
 * recompositions.
 */
@Composable
fun AnnotatedStringMsgSheet() {
  // Each AnnotatedStringText carries its own colour; the red, blue, red order puts differently
  // coloured segments next to each other.
  BottomSheetContent(
    dismiss = { },
    title = "test",
    message = "annotatedStringMsgList",
    nextBtnText = "ok",
    closeBtnText = "cancel",
    fromDepartureTimeList = listOf(
      AnnotatedStringText("annotated", RedD4351E),
      AnnotatedStringText("annotated", Blue2369F6),
      AnnotatedStringText("annotated", RedD4351E)
    ),
    specialMsgType = SpecialMsgType.ReportPower(true)
  )
}
