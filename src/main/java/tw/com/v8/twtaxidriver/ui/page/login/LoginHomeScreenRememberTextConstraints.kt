/*
 * Places an element 19 dp below the remember checkbox reference.
 */
package tw.com.v8.twtaxidriver.ui.page.login

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class LoginHomeScreenRememberTextConstraints(private val checkRememberRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope): Unit = p1.run {
        // Linking start and end to the parent centers this element horizontally.
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        top.linkTo(checkRememberRef.bottom, margin = 19.dp)
    }
}
