package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import tw.com.v8.twtaxidriver.ui.page.main.MainViewModel

class RoadFareInputListContent(
    private val viewModel: MainViewModel
) : (LazyListScope) -> Unit {

    override fun invoke(p1: LazyListScope) {
        // The fixed key keeps this item's identity and remembered state across recompositions of
        // the list.
        p1.item(key = "horizontalInputText") {
            HorizontalInputText(
                viewModel.roadFareInput,
                Modifier.padding(top = 60.dp)
            )
        }
    }
}
