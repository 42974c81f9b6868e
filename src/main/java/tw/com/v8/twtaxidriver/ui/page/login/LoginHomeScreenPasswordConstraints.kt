/*
 * Places an element at the parent's start edge with its top 12 dp below the password input
 * reference's bottom.
 */
package tw.com.v8.twtaxidriver.ui.page.login

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class LoginHomeScreenPasswordConstraints(private val passwordInputRef: ConstrainedLayoutReference) :
    (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope): Unit = p1.run {
        top.linkTo(passwordInputRef.bottom, margin = 12.dp)
        start.linkTo(parent.start)
    }
}
