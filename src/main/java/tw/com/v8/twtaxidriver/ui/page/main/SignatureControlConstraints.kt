package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 這是一個用於設定元件在佈局中位置和邊距的 constrainAs 約束定義。
 * 它依賴於另兩個元件的位置來決定自身的放置方式。
 *
 * @param appBarRef 頂部應用程式列（AppBar）的位置參考。
 * @param controlRef 控制組件的位置參考，此元件會排在它的左側。
 */
class SignatureControlConstraints(
    private val appBarRef: ConstrainedLayoutReference,
    private val controlRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    /**
     * There is no start link, so the horizontal position follows controlRef. Moving controlRef
     * moves this element with it and keeps the 4 dp gap.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            // 將 此元件的頂部連接到頂部應用程式列的底部，並留出 19.dp 的邊距
            top.linkTo(appBarRef.bottom, margin = 19.dp)
            // 確保 此元件的右側（end）會連接到 controlRef 的左側（start），並留出 4.dp 的邊距。
            end.linkTo(controlRef.start, margin = 4.dp)
        }
    }
}
