/*
 * Calls MoreSection with an empty string as its only argument.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.Composable

@Composable
fun MoreSectionPreviewFirst() {
    MoreSection(text = "")
}
