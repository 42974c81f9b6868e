package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.ui.graphics.Color
import tw.com.v8.twtaxidriver.ui.theme.redEB3B21

// 設定顏色
data class PaintProperty(
    val drawColor: Color = redEB3B21,
    val drawSize: Float = 2F,
    val eraseSize: Float = 24F
)
