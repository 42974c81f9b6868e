package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

/**
 * Fits a full-width lazy body between the top bar and the bottom of the parent.
 */
internal object ComposableSingletonsMissionFareInputComposeUIKt17 {
  @Composable
  operator fun ConstraintLayoutScope.invoke(
    topBarRef: ConstrainedLayoutReference,
    buttonRef: ConstrainedLayoutReference,
  ) {
    val bodyRef = createRef()
    LazyColumn(
      modifier = Modifier.fillMaxWidth().constrainAs(bodyRef) {
        top.linkTo(topBarRef.bottom)
        bottom.linkTo(parent.bottom)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        // fillToConstraints makes the height equal the gap between the two linked edges, so the
        // list scrolls within that span.
        height = Dimension.fillToConstraints
      },
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      // A single item; every row shown comes from lambda-23.
      item(
        content = ComposableSingletonsMissionFareInputComposeUIKt.`lambda-23`
      )
    }
  }
}
