/*
 * Makes the same empty-text MoreSection call as MoreSectionPreviewFirst.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.Composable

@Composable
fun MoreSectionPreviewSecond() {
    MoreSection(text = "")
}
