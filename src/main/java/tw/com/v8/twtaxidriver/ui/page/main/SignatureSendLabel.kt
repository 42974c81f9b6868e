package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.theme.white

/**
 * 定義一個 Composable 函式，用於顯示簽名頁面底部按鈕的文字標籤。
 * RowScope 是一個接收者（receiver），這表示這個函式必須在一個 Row（例如 Button 的內容）的 lambda 內部被呼叫。
 * @see RowScope
 *
 * @param signType 一個 SignType 的物件，用來決定按鈕上要顯示的文字。
 * 這個參數來自 `SignatureScreen` 的 `signType`。
 */
@Composable
fun RowScope.SignatureSendLabel(signType: SignType) {
    // The RowScope receiver is not used in the body. It only limits callers to Row content, such
    // as a Button.
    Text(
        // 根據傳入的 signType 顯示不同的字串資源（string resource）。
        text = stringResource(when (signType) {
            // Only these two types get the start-journey label. Every other SignType, including
            // any added later, falls to the generic send label.
            SignType.Chauffeur, SignType.ElectricityBefore -> R.string.sign_completed_and_start_journey
            else -> R.string.send
        }),
        color = white, // 設定文字顏色為白色
        fontSize = 18.dp.dpToSp(), // 設定文字大小為「18」，以 dp 值換算成 sp
        fontWeight = FontWeight.Medium, // 設定文字粗細為「中等」
    )
}
