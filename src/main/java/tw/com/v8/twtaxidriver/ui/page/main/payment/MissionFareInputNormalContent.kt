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
 * Must be called inside the ConstraintLayout that created topBarRef and buttonRef. The list is
 * linked below the top bar and above the button.
 */
@Composable
fun ConstraintLayoutScope.MissionFareInputNormalContent(
    topBarRef: ConstrainedLayoutReference,
    buttonRef: ConstrainedLayoutReference,
) {
    val ref = createRef()
    // content
    LazyColumn(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier.fillMaxWidth()
            .constrainAs(ref) {
                this.width = Dimension.fillToConstraints
                this.height = Dimension.matchParent
                top.linkTo(topBarRef.bottom)
                bottom.linkTo(buttonRef.top)
            }
    ) {
        item { MissionFareInputArrow8() }
    }
}
