/*
 * Pins an element to the parent's start edge and 1 dp below the parent's top.
 */
package tw.com.v8.twtaxidriver.ui.page.login

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object LoginHomeScreenConstraints1 : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope): Unit = p1.run {
        start.linkTo(parent.start)
        top.linkTo(parent.top, margin = 1.dp)
    }
}
