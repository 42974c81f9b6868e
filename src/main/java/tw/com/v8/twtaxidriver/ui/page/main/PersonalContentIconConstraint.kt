/*
 * Constraint block that places an element beside iconRef. It aligns the element with the icon's
 * top and bottom, starts it 11dp after the icon's end and ends it at anchorRef's end.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.Dimension

class PersonalContentIconConstraint(
    private val iconRef: androidx.constraintlayout.compose.ConstrainedLayoutReference,
    private val anchorRef: androidx.constraintlayout.compose.ConstrainedLayoutReference
) : (androidx.constraintlayout.compose.ConstrainScope) -> Unit {
    override fun invoke(constrainScope: androidx.constraintlayout.compose.ConstrainScope) {
        with(constrainScope) {
            top.linkTo(iconRef.top)
            start.linkTo(iconRef.end, 11.dp)
            bottom.linkTo(iconRef.bottom)
            this.end.linkTo(anchorRef.end)
            // fillToConstraints makes the width exactly the space between the icon's end plus 11dp
            // and the anchor's end, instead of the content's own width.
            width = Dimension.fillToConstraints
        }
    }
}
