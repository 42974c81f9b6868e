/*
 * Builds the forgot-password form inside a ConstraintLayout scope: a title, a description, an
 * account ID field, a team ID field and a trailing spacer, each placed by a constraint object that
 * chains it below the element before it. Typed text passes through a filter into
 * ForgetPwdViewModel fields, which are read back as the displayed values on the next composition;
 * error messages and focus handlers also come from the view model. invoke must run during
 * composition, and it resets the scope before declaring anything. It then compares the helpers
 * hash afterwards so the parent can measure again when composing added helpers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package tw.com.v8.twtaxidriver.ui.page.forgetPwd

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.common.TextInputBoard
import tw.com.v8.twtaxidriver.ui.page.login.isDigitOrEnLetter

class ForgetPwdConstraintContent(
    private val scope: ConstraintLayoutScope,
    private val changed: Int,
    private val onHelpersChanged: () -> Unit,
    private val titleRef: ConstrainedLayoutReference,
    private val descRef: ConstrainedLayoutReference,
    private val viewModel: ForgetPwdViewModel,
    private val keyboardController: SoftwareKeyboardController?,
    private val idInputRef: ConstrainedLayoutReference,
    private val teamIdInputRef: ConstrainedLayoutReference,
    private val spaceRef: ConstrainedLayoutReference
) {
    @Composable
    operator fun invoke() {
        val it = scope

        // Helpers created while composing must trigger a new measure pass
        val helpersHashCode = it.helpersHashCode
        // Clears constraints declared by the previous composition, so only the elements declared
        // below define the layout.
        it.reset()
        val firstVerifyTitleRef = titleRef
        val firstVerifyTitle = stringResource(R.string.title_forget_password)
        val firstVerifyTitleFontSize = 22.0f.dp.dpToSp()
        Text(
            text = firstVerifyTitle,
            modifier = with(it) {
                Modifier.constrainAs(
                    ref = firstVerifyTitleRef,
                    constrainBlock = ResetPwdTitleConstraint
                )
            },
            fontSize = firstVerifyTitleFontSize,
            fontWeight = FontWeight.Bold,
        )

        val resetDescRef = descRef
        val resetDesc = stringResource(R.string.desc_forget_passcode)
        Text(
            text = resetDesc,
            modifier = with(it) {
                Modifier.constrainAs(
                    ref = resetDescRef,
                    constrainBlock = remember(titleRef) { ResetPwdDescConstraint(titleRef = titleRef) }
                )
            },
            fontSize = 16.0f.dp.dpToSp(),
            textAlign = TextAlign.Start
        )

        val inputIdText = viewModel.inputIdText

        it.TextInputBoard(
            text = inputIdText,
            onTextChange = { input ->
                // Same account rule as the login: ASCII letters and digits, at most 10.
                if (input.length <= 10 && input.all { char -> char.isDigitOrEnLetter() }) {
                    // Only input that passes is stored, so a rejected edit leaves the field on its
                    // previous text. For example, with "ABC1234567" shown, typing an 11th
                    // character keeps "ABC1234567", and pasting "a-b" changes nothing.
                    viewModel.inputIdText = input
                }
            },
            label = { Text(text = stringResource(R.string.input_owner_id)) },
            ref = idInputRef,
            topRef = descRef,
            topMargin = 24.dp,
            modifier = Modifier
                .onFocusChanged(IdFocusHandler(viewModel)),
            errorMsg = viewModel.idErrorMsg,
            keyboardActions = KeyboardActions(
                onDone = remember(keyboardController) {
                    // Remembered per controller, so recomposition does not create a new action
                    // object unless the controller changes.
                    HideKeyboardOnDone(keyboardController)
                },
            ),
        )

        val inputTeamIdText = viewModel.inputTeamIdText

        // The team ID field sits 8 dp below the ID field, opens a numeric keyboard and sends each
        // edit through TeamIdInputFilter instead of an inline check.
        it.TextInputBoard(
            text = inputTeamIdText,
            onTextChange = TeamIdInputFilter(viewModel),
            label = { Text(text = stringResource(R.string.input_team_id)) },
            ref = teamIdInputRef,
            topRef = idInputRef,
            topMargin = 8.dp,
            modifier = Modifier
                .onFocusChanged(TeamIdFocusHandler(viewModel)),
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
            keyboardActions = KeyboardActions(
                onDone = remember(keyboardController) {
                    HideKeyboardOnDone(keyboardController)
                },
            ),
            errorMsg = viewModel.teamIdErrorMsg,
        )

        Spacer(
            modifier = with(it) {
                // The spacer is chained below the team ID field, with its constraint remembered
                // per that reference.
                Modifier.constrainAs(
                    ref = spaceRef,
                    constrainBlock = remember(teamIdInputRef) { SpaceConstraint(teamIdInputRef) }
                )
            }
        )

        // A changed hash means composing created new helpers, so the parent has to be told to run
        // the layout again.
        if (it.helpersHashCode != helpersHashCode) {
            onHelpersChanged()
        }
    }
}
