package tw.com.v8.twtaxidriver.ui.page.main

import androidx.constraintlayout.compose.ConstrainScope

/** Pins the app bar to the top of the parent, spanning its full width. */
internal object MemberInfoRootConstraints : (ConstrainScope) -> Unit {
    /**
     * No bottom link or height is set, so the app bar keeps its own measured height.
     */
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.top.linkTo(constrainAs.parent.top)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
    }
}
