/*
 * Resolves a click offset in the annotated text to the first URL-tagged annotation there and opens
 * its item via navToWebView.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.compose.ui.text.AnnotatedString
import tw.com.v8.twtaxidriver.ui.state.apply.CommonApplyPageState

private class PersonalDataWriterUrlClick(
    private val annotatedString: AnnotatedString,
    private val viewModel: ChauffeurApplyViewModel,
    private val pageState: CommonApplyPageState,
) : (Int) -> Unit {
    override fun invoke(offset: Int) {
        annotatedString
            .getStringAnnotations("URL", offset, offset)
            .firstOrNull()?.let { annotation ->
                navToWebView(viewModel, annotation.item, pageState.navController)
            }
    }
}
