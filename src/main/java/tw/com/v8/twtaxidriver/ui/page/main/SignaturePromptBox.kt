/*
 * Draws the signature prompt image in a fixed 147 by 36 dp box and sets the shared MutableState to
 * false when the box is tapped. The AnimatedVisibilityScope receiver means it can only be called
 * inside AnimatedVisibility content, though the body itself never uses that scope.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.paint
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R

/**
 * 在畫布上顯示一個簽名提示圖片。
 * 點擊該區域會將提示框隱藏。
 *
 * @param isSignPromptDisplay 狀態物件，用來控制提示框是否顯示。
 */
@Composable
inline fun AnimatedVisibilityScope.SignaturePromptBox(isSignPromptDisplay:MutableState<Boolean>) {
    // FillBounds stretches the drawable to exactly 147 by 36 dp without keeping its aspect ratio.
    // The tap only ever writes false, so showing the prompt again is left to whoever owns the
    // state.
    Box(
        // 定義一個容器（Box），其尺寸固定為「147 寬、36 高」。
        // 也使用 .paint() 修飾符，來設定圖像繪製器（painter）。
        // painterResource 用來從專案的資源中讀取指定的圖片（這裡是 "sign_prompt_box"）。
        // ContentScale.FillBounds 則指定圖片應被拉伸以填充整個容器
        modifier = Modifier.size(147.dp, 36.dp)
            .paint(painterResource(R.drawable.sign_prompt_box), contentScale = ContentScale.FillBounds)
            .clickable { isSignPromptDisplay.value = false } // 點擊時，設定狀態為 false 以隱藏提示框
    )
}
