/*
 * Constraint block that links top and bottom to the parent with no margin, so the element is
 * centred vertically, and puts its end 12dp from the parent's end.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.unit.dp

object PersonalContentConstraint3 : (androidx.constraintlayout.compose.ConstrainScope) -> Unit {
    override fun invoke(constrainScope: androidx.constraintlayout.compose.ConstrainScope) {
        with(constrainScope) {
            top.linkTo(parent.top)
            end.linkTo(parent.end, 12.dp)
            bottom.linkTo(parent.bottom)
        }
    }
}
