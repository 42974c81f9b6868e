/*
 * Constraint block that applies nothing, so placement falls to ConstraintLayout's default.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.constraintlayout.compose.ConstrainScope

object MessageCenterScreenNoConstraint: (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        // No constraints applied.
    }
}
