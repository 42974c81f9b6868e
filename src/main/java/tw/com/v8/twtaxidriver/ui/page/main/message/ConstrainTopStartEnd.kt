/*
 * Links top, start and end to the parent, pinning the composable to the top edge and centering it
 * horizontally.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import androidx.constraintlayout.compose.ConstrainScope

private object ConstrainTopStartEnd : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
