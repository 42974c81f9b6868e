package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.constraintlayout.compose.Dimension

internal class TopBarConstraint(
    private val topBarRef: androidx.constraintlayout.compose.ConstrainedLayoutReference,
) : Function1<androidx.constraintlayout.compose.ConstrainScope, Unit> {
    override fun invoke(constrainAs: androidx.constraintlayout.compose.ConstrainScope) {
        constrainAs.top.linkTo(topBarRef.bottom)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // Without fillToConstraints the links only position the content. With it, the height
        // stretches from the top bar's bottom to the parent's bottom.
        constrainAs.height = Dimension.fillToConstraints
    }
}
