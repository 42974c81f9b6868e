/*
 * Composable function object that draws MainPage on a Surface filled with the theme's background
 * colour, passing it the viewModel of the activity it was built with.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

class MainContent(private val activity: MainActivity) : (@Composable () -> Unit) {
    @Composable
    override fun invoke() {
        Surface(color = MaterialTheme.colors.background) {
            MainPage(viewModel = activity.viewModel)
        }
    }
}
