/*
 * Checkbox change handler that copies the new checked value into viewModel.rememberCheckState.
 */
package tw.com.v8.twtaxidriver.ui.page.login

class LoginHomeScreenRememberCheckChanged(private val viewModel: LoginViewModel) : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        viewModel.rememberCheckState = p1
    }
}
