/*
 * Gives the photo edit area its ConstraintLayout rules: it spans the parent's full width and fills
 * the vertical space between the bottom of the top mask and the top of the bottom toolbar.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * PhotoEditAreaConstraints - ConstraintLayout Constraints for PhotoEditArea
 *
 * 責任：描述照片裁切區域的 ConstraintLayout 對齊關係
 * - 左右對齊父容器並撐滿寬度
 * - 填滿頂部遮罩與底部工具列之間的高度
 *
 * @param topMaskRef 頂部遮罩佈局參考
 * @param bottomUiRef 底部工具列佈局參考
 */
internal class PhotoEditAreaConstraints(
    private val topMaskRef: ConstrainedLayoutReference,
    private val bottomUiRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {

    override fun invoke(constrainAs: ConstrainScope) {
        constrainAs.run {
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // With fillToConstraints, the width comes from the linked edges instead of from the
            // content.
            width = Dimension.fillToConstraints
            top.linkTo(topMaskRef.bottom)
            bottom.linkTo(bottomUiRef.top)
            // The height likewise comes from the linked edges.
            height = Dimension.fillToConstraints
        }
    }
}
