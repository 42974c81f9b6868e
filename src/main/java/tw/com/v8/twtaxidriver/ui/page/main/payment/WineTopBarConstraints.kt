package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

@Composable
internal fun WineTopBarConstraints(topBarRef: ConstrainedLayoutReference): ConstrainScope.() -> Unit =
    remember(topBarRef) {
        {
            // Stretches the content from below the top bar to the parent's bottom and sides.
            top.linkTo(topBarRef.bottom)
            bottom.linkTo(parent.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // fillToConstraints makes both dimensions fill those links instead of wrapping
            // content.
            height = Dimension.fillToConstraints
            width = Dimension.fillToConstraints
        }
    }
