/*
 * Constrains a composable to span the parent's full width and to fill the vertical space between
 * the parent's top and the top of bottomUiRef.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal class PhotoEditImageConstraint(
    private val bottomUiRef: ConstrainedLayoutReference
){
    operator fun invoke(constrainAs: ConstrainScope){
        constrainAs.apply {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.fillToConstraints
            top.linkTo(parent.top)
            bottom.linkTo(bottomUiRef.top)
            // With both vertical links, fillToConstraints makes the height shrink as the element
            // above bottomUiRef's top grows.
            height = Dimension.fillToConstraints
        }
    }
}
