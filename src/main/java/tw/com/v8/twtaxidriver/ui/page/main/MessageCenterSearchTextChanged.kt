/*
 * Returns a value-change callback that copies each new search text into shared state.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.MutableState

internal fun onSearchTxtChanged(

    searchTxt: MutableState<String>

): (String) -> Unit = {

    searchTxt.value = it
}
