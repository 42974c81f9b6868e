/*
 * Pins an element to the parent top; with no width set, it keeps its measured width, centered
 * horizontally.
 */
package tw.com.v8.twtaxidriver.ui.page.login

import androidx.constraintlayout.compose.ConstrainScope

object JoinTheTeamFillConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) = constrainScope.run {
        top.linkTo(parent.top)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
    }
}
