/*
 * Builds a tab click handler. It first logs a tab-clicked analytics event carrying pushTabType. It
 * then stores the tab's value as the chosen bookmark in both the view model and the shared compose
 * state, so the screen recomposes with the new tab.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.MutableState
import tw.com.v8.twtaxidriver.analytics.MixpanelEvents
import tw.com.v8.twtaxidriver.analytics.MixpanelPropertyName
import tw.com.v8.twtaxidriver.enums.MsgTypeName

internal fun onTabSelected(

    viewModel: MainViewModel,
    pushTabType: String,
    item: MsgTypeName,
    bookmarkChoose: MutableState<String>

): () -> Unit = {

    viewModel.sendMixpanelEvent(
        MixpanelEvents.NOTIFICATION_CENTER_TAB_CLICKED.value,
        mapOf(
            MixpanelPropertyName.PUSH_TAB_TYPE.value to pushTabType
        )
    )
    viewModel.bookmarkChosen = item.value
    bookmarkChoose.value = item.value
}
