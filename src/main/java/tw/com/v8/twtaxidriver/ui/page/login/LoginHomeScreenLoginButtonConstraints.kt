/*
 * Places an element with its start on a caller-supplied vertical guideline and its top 16 dp below
 * the login button reference's bottom.
 */
package tw.com.v8.twtaxidriver.ui.page.login

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

class LoginHomeScreenLoginButtonConstraints(
    private val verticalGuideline: ConstraintLayoutBaseScope.VerticalAnchor,
    private val loginBtnRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope): Unit = p1.run {
        // Horizontal position follows wherever the caller created that guideline.
        start.linkTo(verticalGuideline)
        top.linkTo(loginBtnRef.bottom, margin = 16.dp)
    }
}
