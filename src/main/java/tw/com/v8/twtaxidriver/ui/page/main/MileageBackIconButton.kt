/*
 * Shows a back-arrow icon button that, when tapped, asks the given NavHostController to move up
 * one level from the current destination.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

/**
 * 里程輸入頁面的返回按鈕組件。
 *
 * @param navController 用於處理導航動作（返回上一頁）的 NavHostController。
 */
@Composable
fun MileageBackIconButton(navController: NavHostController) {
    // The click lambda reads navController only at tap time, so the target is decided by the
    // controller's back stack at that moment.
    IconButton(
        // 按鈕的點擊事件：設定為執行 navController 的 navigateUp() 方法，即返回到上一個頁面。
        onClick = { navController.navigateUp() },
        // 按鈕是否可用。
        enabled = true,
        // 按鈕的內容：返回箭頭圖示。
        content = { Icon(Icons.Filled.ArrowBack, contentDescription = null) }
    )
}
