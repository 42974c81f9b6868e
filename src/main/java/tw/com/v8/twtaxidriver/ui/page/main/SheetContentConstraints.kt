/*
 * Stretches content across the whole parent and ends it above the bottom sheet's peek area, so the
 * content and the sheet overlap by 12 dp.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.runtime.State
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

class SheetContentConstraints(
    private val sheetPeekHeight: State<Dp>
) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        // A peek of 80 dp gives a 68 dp margin. A zero peek gives zero, which avoids a -12 dp
        // margin.
        scope.bottom.linkTo(scope.parent.bottom, margin = if(sheetPeekHeight.value != 0.dp) sheetPeekHeight.value - 12.dp else sheetPeekHeight.value)
        scope.height = Dimension.fillToConstraints
    }
}
