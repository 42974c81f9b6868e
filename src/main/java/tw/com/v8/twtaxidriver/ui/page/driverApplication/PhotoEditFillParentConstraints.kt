/*
 * Pins all four edges of a composable to its parent; it holds no state, so one shared object
 * serves every caller.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.constraintlayout.compose.ConstrainScope

/**
 * PhotoEditFillParentConstraints - ConstraintLayout Constraints filling the parent
 *
 * 責任：描述撐滿父容器的 ConstraintLayout 約束
 * - 上下左右邊框都對齊父容器
 *
 * 此物件為單例，因為這個約束是固定的，不需要參數化
 */
internal object PhotoEditFillParentConstraints : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }
    }
}
