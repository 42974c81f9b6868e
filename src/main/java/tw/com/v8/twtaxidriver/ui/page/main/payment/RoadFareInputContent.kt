package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension

@Composable
fun ConstraintLayoutScope.RoadFareInputContent(
    topRef: ConstrainedLayoutReference
) {
    // The list is pinned between topRef's bottom and the parent's bottom.
    val contentRef = createRef()
    // 內容
    LazyColumn (
        modifier = Modifier
            .fillMaxWidth()
            .constrainAs(contentRef) {
                top.linkTo(topRef.bottom)
                bottom.linkTo(parent.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
                // The height fills exactly that gap, so a long list scrolls inside it instead of
                // pushing past the parent.
                height = Dimension.fillToConstraints
            }
            .padding(bottom = 48.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        item {
            RoadFareInputItem()
        }
    }
}
