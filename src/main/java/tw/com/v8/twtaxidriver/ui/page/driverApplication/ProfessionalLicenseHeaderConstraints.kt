/*
 * Constraint block for a header that is attached to the parent's top edge and is centred between
 * its start and end edges.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.constraintlayout.compose.ConstrainScope

internal object ProfessionalLicenseHeaderConstraints : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        with(constrainScope) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            // No width or height is set, so both keep ConstraintLayout's default of wrapping the
            // content.
            end.linkTo(parent.end)
        }
    }
}
