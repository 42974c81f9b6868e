/*
 * Stretches the signature body over the parent's full width and over the vertical gap between the
 * app bar above and the bottom button area below. Both references must belong to the same
 * ConstraintLayout as this child.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * 這是一個 constrainAs 約束定義，用來設定簽名主體區域（通常是畫布）的約束條件。
 * 它依賴於其他兩個元件的參考，以確定自身的位置和大小。
 *
 * @param appBarRef 頂部應用程式列的位置參考。
 * @param bottomBtnRef 底部操作按鈕區的位置參考。
 */
class SignatureBodyConstraints(
    private val appBarRef: ConstrainedLayoutReference,
    private val bottomBtnRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            // 頂到頂部應用程式列的底部
            top.linkTo(appBarRef.bottom)

            // 開始和結束連接到父容器，使其佔滿水平空間
            start.linkTo(parent.start)
            end.linkTo(parent.end)

            // 底部連接到底部操作按鈕區的頂部
            bottom.linkTo(bottomBtnRef.top)

            // 使用 fillToConstraints 表示元件的寬度和高度應該是填滿約束所定義的空間
            width = Dimension.fillToConstraints
            // Without fillToConstraints on both axes, the body would keep its own measured size
            // and only be centred between these links instead of stretching into the gap.
            height= Dimension.fillToConstraints
        }
    }
}
