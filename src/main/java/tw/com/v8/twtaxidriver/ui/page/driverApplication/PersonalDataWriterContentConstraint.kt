/*
 * Fills the space between the app bar and the bottom button: the content spans the parent's full
 * width, and its height stretches from the app bar's bottom edge to the button's top edge.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

private class PersonalDataWriterContentConstraint(
    private val appBarRef: ConstrainedLayoutReference,
    private val bottomBtnRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(value: ConstrainScope) = value.run {
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        width = Dimension.fillToConstraints
        top.linkTo(appBarRef.bottom)
        bottom.linkTo(bottomBtnRef.top)
        height = Dimension.fillToConstraints
    }
}
