/*
 * Builds the driving-type selection screen as the content of a Compose ConstraintLayout scope: a
 * title, a subtitle, two service options and a trailing spacer, each constrained below the
 * previous reference. Each invocation resets the scope and creates fresh references before placing
 * children. At the end it compares the helpers hash so the host can re-measure when helpers
 * change. Option clicks go to the login view model.
 */
package tw.com.v8.twtaxidriver.ui.page.login

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.gray424242

class SelectScreenConstraintContent(
    private val constraintScope: ConstraintLayoutScope,
    private val onHelpersChanged: () -> Unit,
    private val viewModel: LoginViewModel
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The snapshot is taken before reset so the check at the end can tell whether helpers were
        // added or removed during this pass.
        val helpersHashCode = constraintScope.helpersHashCode
        // Reset must come before createRefs so each recomposition reuses the same reference ids
        // instead of allocating new ones.
        constraintScope.reset()
        val (titleRef, subtitleRef, yellowRef, chauffeurRef, spacerRef) = constraintScope.createRefs()

        Text(
            text = stringResource(id = R.string.please_select_driving_type),
            modifier = with(constraintScope) { Modifier.constrainAs(titleRef, SelectTitleConstraint) },
            color = black,
            fontSize = 24.dp.dpToSp(),
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Start
        )

        Text(
            text = stringResource(id = R.string.please_select_query_driving_category),
            modifier = with(constraintScope) {
                // Remember keyed on titleRef keeps the same constraint object while the reference
                // is unchanged, so no new instance is built on each recomposition.
                Modifier.constrainAs(subtitleRef, remember(titleRef) { SelectSubtitleConstraint(titleRef) })
            },
            color = gray424242,
            fontSize = 16.dp.dpToSp(),
            textAlign = TextAlign.Start
        )

        constraintScope.ServiceUseOption(
            R.string.yellow_multi_taxi, R.string.yellow_multi_taxi_des, yellowRef, subtitleRef,
            onClick = YellowMultiTaxiAction(viewModel)
        )

        constraintScope.ServiceUseOption(R.string.professional_chauffeur, R.string.professional_chauffeur_des, chauffeurRef, yellowRef, onClick = ProfessionalChauffeurAction(viewModel))

        Spacer(
            modifier = with(constraintScope) {
                Modifier
                    .height(20.dp)
                    .fillMaxWidth()
                    .constrainAs(spacerRef, remember(chauffeurRef) { SelectSpacerConstraint(chauffeurRef) })
            }
        )
        // The host is notified only when helpers changed during this composition pass.
        if (constraintScope.helpersHashCode != helpersHashCode) onHelpersChanged()
    }
}
