/*
 * Drops every character that is not a letter or digit (Unicode sense), then stores the result only
 * if it has at most 16 characters; "ab-c" stores "abc".
 */
package tw.com.v8.twtaxidriver.ui.page.forgetPwd

internal class PwdInputFilter(
    private val viewModel: ForgetPwdViewModel
) : (String) -> Unit {
    override fun invoke(inputText: String) {
        buildString {
            inputText.forEach { char ->
                if (char.isLetterOrDigit())
                    append(char)
            }
        }.let { newPwd ->
            if (newPwd.length <= 16)
                viewModel.inputPwdText = newPwd
        }
    }
}
