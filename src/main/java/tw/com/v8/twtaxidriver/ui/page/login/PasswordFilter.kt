/*
 * Filters typed password text by keeping only characters that Kotlin's isLetterOrDigit accepts,
 * including non-Latin letters.
 */
package tw.com.v8.twtaxidriver.ui.page.login

internal class PasswordFilter(
    private val viewModel: LoginViewModel
) : (String) -> Unit {

    override fun invoke(input: String) {
        val result = buildString {
            for (ch in input) {
                if (ch.isLetterOrDigit()) {
                    append(ch)
                }
            }
        }
        // Filtered text longer than 16 characters is dropped and the previous value stays. For
        // example, "ab-c1" becomes "abc1" and is stored.
        if (result.length <= 16) {
            viewModel.passwordText = result
        }
    }

}
