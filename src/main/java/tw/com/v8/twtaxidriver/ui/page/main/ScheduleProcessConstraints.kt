/*
 * Constraint block that pins a composable to the top of its parent and stretches it between the
 * parent's start and end edges.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.constraintlayout.compose.ConstrainScope

object ScheduleProcessConstraints : (ConstrainScope) -> Unit {
        override fun invoke(constrainAs: ConstrainScope) = with(constrainAs) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
