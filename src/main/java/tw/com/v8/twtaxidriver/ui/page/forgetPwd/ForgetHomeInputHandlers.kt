package tw.com.v8.twtaxidriver.ui.page.forgetPwd

import androidx.compose.ui.focus.FocusState
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

// The account and team-number inputs of the first forgot-password step.

internal class IdFocusHandler(
    private val viewModel: ForgetPwdViewModel
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        // The account error is cleared on gaining focus; losing focus keeps it.
        if (focusState.isFocused) viewModel.idErrorMsg = ""
    }
}

internal class TeamIdFocusHandler(
    private val viewModel: ForgetPwdViewModel
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        if (focusState.isFocused) viewModel.teamIdErrorMsg = ""
    }
}

internal class TeamIdInputFilter(
    private val viewModel: ForgetPwdViewModel
) : (String) -> Unit {
    /**
     * The team number is digits only; an edit with anything else is dropped whole.
     */
    override fun invoke(inputText: String) {
        if (inputText.all { it.isDigit() }) viewModel.inputTeamIdText = inputText
    }
}

/**
 * Puts the spacer right under the team-number input.
 */
internal class SpaceConstraint(
    private val teamIdInputRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrain: ConstrainScope) {
        constrain.top.linkTo(teamIdInputRef.bottom)
        constrain.start.linkTo(constrain.parent.start)
    }
}
