/*
 * Places the signature header 12 dp below the app bar and 16 dp in from the parent's end edge.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * 這是一個用於設定簽名頁面頂部標頭佈局約束的 constrainAs 約束定義。
 * 它主要依賴於頂部應用程式列（AppBar）的位置來決定自身的垂直位置。
 *
 * @param appBarRef 頂部應用程式列（AppBar）的位置參考。
 */
class SignatureHeaderConstraints(
    private val appBarRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        // There is no start or bottom link, so the header's size comes from its own content and it
        // grows leftward from the end edge as the content widens.
        scope.run {
            // 確保標頭（Header）排在頂部應用程式列（AppBar）的下方，並留出 12.dp 的邊距
            top.linkTo(appBarRef.bottom, margin = 12.dp)

            // 確保標頭元件會緊靠著其所在容器的末端（也就是右邊），並留出 16.dp 的邊距
            end.linkTo(parent.end, margin = 16.dp)
        }
    }
}
