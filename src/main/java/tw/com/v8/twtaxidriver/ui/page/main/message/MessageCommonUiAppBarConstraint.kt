/*
 * Returns a constraint spanning the parent's full width and putting the element's top at the given
 * reference's bottom.
 */
package tw.com.v8.twtaxidriver.ui.page.main.message

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

fun messageCommonUiAppBarConstraint(
    appBarRef: ConstrainedLayoutReference
): (ConstrainScope.() -> Unit) = {
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    top.linkTo(appBarRef.bottom)
}
