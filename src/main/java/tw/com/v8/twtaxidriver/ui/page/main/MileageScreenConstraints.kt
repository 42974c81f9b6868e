/*
 * Pins a ConstraintLayout child to its parent's top edge and centres it horizontally. One shared
 * object serves every caller.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.constraintlayout.compose.ConstrainScope

/**
 * 這是一個用於設定里程輸入畫面元件佈局約束的 constrainAs 約束定義。
 * 它將元件水平置於父容器中，並貼齊父容器頂部。
 */
object MileageScreenConstraints : (ConstrainScope) -> Unit {
    /**
     * Both horizontal edges are linked to the parent and no width is set, so the child keeps its
     * own width and sits centred.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.run {
            // 將元件的左側（start）連接到其父容器的左側
            start.linkTo(parent.start)
            // 將元件的右側（end）連接到其父容器的右側
            end.linkTo(parent.end)
            // 將元件的頂部（top）連接到其父容器的頂部
            top.linkTo(parent.top)
        }
    }
}
