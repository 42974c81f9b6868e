package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

/**
 * Pins the bottom button to the parent's bottom edge and stretches it across the full width.
 */
internal class BottomBarConstraints : Lambda(1),
    Function1<ConstrainScope, Unit> {
    override fun invoke(constrainAs: ConstrainScope) =
        constrainAs.run {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            bottom.linkTo(parent.bottom)
        }
}
