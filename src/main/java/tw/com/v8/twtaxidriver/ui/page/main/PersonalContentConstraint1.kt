/*
 * Constraint block that pins an element 16dp from the parent's top and bottom and 15dp from its
 * start, and leaves its end unlinked.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.unit.dp

object PersonalContentConstraint1 : (androidx.constraintlayout.compose.ConstrainScope) -> Unit {
    override fun invoke(constrainScope: androidx.constraintlayout.compose.ConstrainScope) {
        with(constrainScope) {
            top.linkTo(parent.top, 16.dp)
            start.linkTo(parent.start, 15.dp)
            bottom.linkTo(parent.bottom, 16.dp)
        }
    }
}
