/*
 * Places an element 7 dp after the end of the remember checkbox reference.
 */
package tw.com.v8.twtaxidriver.ui.page.login

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class LoginHomeScreenCheckRememberConstraints(private val checkRememberRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope): Unit = p1.run {
        // Linking both top and bottom to the checkbox centers this element vertically on it.
        top.linkTo(checkRememberRef.top)
        bottom.linkTo(checkRememberRef.bottom)
        start.linkTo(checkRememberRef.end, margin = 7.dp)
    }
}
