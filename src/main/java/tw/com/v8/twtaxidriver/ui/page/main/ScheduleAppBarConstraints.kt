/*
 * Takes the app bar and bottom area references so the schedule content can be anchored to them
 * within the same ConstraintLayout.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

// Stretches the content between the app bar and the bottom area.
class ScheduleAppBarConstraints(
            private val appBarRef: ConstrainedLayoutReference,
            private val bottomAreaRef: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
        override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
            top.linkTo(appBarRef.bottom)
            bottom.linkTo(bottomAreaRef.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // The height follows the top and bottom links rather than the content's own size.
            height = Dimension.fillToConstraints
        }
    }
