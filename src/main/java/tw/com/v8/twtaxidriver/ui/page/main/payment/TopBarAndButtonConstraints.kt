package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constrains the content area between the top bar and either the parent bottom or the action
 * button.
 */
private class TopBarAndButtonConstraints(
    private val topBarRef: ConstrainedLayoutReference,
    private val isShowQuotationPayOptions: Boolean,
    private val buttonRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.apply {
            top.linkTo(topBarRef.bottom)
            // With quotation pay options shown, the area runs to the bottom of the screen.
            // Otherwise it stops at the button's top edge.
            if (isShowQuotationPayOptions) {
                bottom.linkTo(parent.bottom)
            } else {
                bottom.linkTo(buttonRef.top)
            }
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // fillToConstraints sizes the area from the links above, so both vertical and both
            // horizontal links are required.
            height = Dimension.fillToConstraints
            width = Dimension.fillToConstraints
        }
    }
}
