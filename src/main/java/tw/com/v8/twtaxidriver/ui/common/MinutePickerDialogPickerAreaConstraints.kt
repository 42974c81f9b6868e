/*
 * Lays out a fixed-height strip below the picker area reference that reaches down to the parent's
 * bottom and fills the parent's width.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class MinutePickerDialogPickerAreaConstraints(
    private val pickerAreaRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        // 放在選單區域的下方,貼齊底部,固定高度
        constrainAs.top.linkTo(pickerAreaRef.bottom)
        constrainAs.bottom.linkTo(constrainAs.parent.bottom)
        // Top and bottom are both linked, but the height is fixed at 89 dp, so these links place
        // the strip rather than stretch it to fill the gap.
        constrainAs.height = Dimension.value(89.dp)
        // 左右貼齊父層並填滿寬度
        constrainAs.start.linkTo(constrainAs.parent.start)
        constrainAs.end.linkTo(constrainAs.parent.end)
        // fillToConstraints makes the width equal the span between the parent's start and end
        // links.
        constrainAs.width = Dimension.fillToConstraints
    }
}
