/*
 * Describes one bottom choice: its icon, title, colours, click handler and an enabled flag that
 * defaults to true.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.ui.graphics.Color

data class BottomChoseState(
    val iconId: Int,
    val titleId: Int,
    val titleColor: Color,
    val iconBgColor: Color,
    val clickAction: () -> Unit,
    val enableButton: Boolean = true
)
