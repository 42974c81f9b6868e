package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Places the content between the app bar and the bottom button, spanning the full width.
 */
internal class ContentConstraints(
    private val appBarRef: ConstrainedLayoutReference,
    private val bottomBtnRef: ConstrainedLayoutReference
) : Lambda(1),
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) =
        constrainAs.run {
            top.linkTo(appBarRef.bottom)
            bottom.linkTo(bottomBtnRef.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // fillToConstraints makes the height run exactly from the app bar's bottom to the
            // button's top instead of wrapping the content.
            height = Dimension.fillToConstraints
        }
}
