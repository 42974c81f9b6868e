/*
 * Makes an element fill the space from the parent's top down to the top of a bottom button, across
 * the parent's full width.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

internal
class MissionAcceptMapContentConstraint(
    private
    val bottomBtnRef: ConstrainedLayoutReference
): (ConstrainScope) -> Unit {

    override
    fun invoke(scope: ConstrainScope) {
        with( scope ) {
            top.linkTo( parent.top )
            bottom.linkTo( bottomBtnRef.top )

            start.linkTo( parent.start )
            end.linkTo( parent.end )
            // fillToConstraints lets the height follow the gap between the top and bottom anchors
            // instead of the content.
            height = Dimension.fillToConstraints
        }
    }
}
