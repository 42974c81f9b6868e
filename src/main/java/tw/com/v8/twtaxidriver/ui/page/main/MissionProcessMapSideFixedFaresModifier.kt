/*
 * Constraint block that centers an element horizontally at its content width and sets its bottom
 * 20 dp above the parent's bottom.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

private object MissionProcessMapSideFixedFaresModifier: Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope){
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            width = Dimension.wrapContent
            bottom.linkTo(parent.bottom, margin = 20.dp)
        }
    }
}
