/*
 * Builds the composable content for one entry of a lazy navigation list. The class holds the
 * layout inputs and the click callback at construction, and its content lambda passes them to
 * NavigationItemUI. That lambda can be handed straight to a lazy list item.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import tw.com.v8.twtaxidriver.enums.JobRequireType
import tw.com.v8.twtaxidriver.ui.state.mission.NavigationData
import tw.com.v8.twtaxidriver.ui.theme.gray25292D
import tw.com.v8.twtaxidriver.ui.theme.white

/**
 * The card width is 85% of uiTotalWidth in dp, so 400f gives 340.dp. Height is 118.dp when the
 * data has a landmark, otherwise noLandmarkHeight. The shadow comes before the background, and
 * both use the same 12dp rounded shape so they line up. Night mode uses gray25292D, and day mode
 * uses white.
 */
internal class NavigationListShowItemContent(
    private val uiTotalWidth: Float,
    private val navigationData: NavigationData,
    private val noLandmarkHeight: Dp,
    private val isNight: Boolean,
    private val context: Context,
    private val jobRequireType: JobRequireType,
    private val onNavigationClick: () -> Unit
) {
    // Item content of the navigation list
    val content: @Composable LazyItemScope.() -> Unit = {
        NavigationItemUI(
            context = context,
            jobRequireType = jobRequireType,
            navigationData = navigationData,
            modifier = Modifier
                .width((uiTotalWidth * 0.85f).dp)
                .height(
                    if (navigationData.isHaveLandmark()) 118.dp else noLandmarkHeight
                )
                .shadow(3.dp, RoundedCornerShape(12.dp))
                .background(
                    color = if (isNight) gray25292D else white,
                    shape = RoundedCornerShape(12.dp)
                ),
            isNight = isNight,
            onNavigationClick = onNavigationClick
        )
    }
}
