/*
 * Builds the action slot for the personal data writing page's top app bar: a single icon button
 * whose click asks the view model to show the return reminder, passing the context and the tag
 * "First".
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable

internal fun PersonalDataWriterTopAppBarAction(
    viewModel: ChauffeurApplyViewModel,
    context: Context
): @Composable RowScope.() -> Unit = {
    IconButton(
        onClick = {
            viewModel.showDataWritePageReturnReminder(
                context,
                "First"
            )
        },
        content = ComposableSingletonsChauffeurApplyComposeUIKt.`lambda-5`
    )
}
