/*
 * Constraint block that pins the top child to the parent's top edge and links both sides; with no
 * width set, it keeps its own width, centred between them.
 */
package tw.com.v8.twtaxidriver.ui.page.driverApplication

import androidx.constraintlayout.compose.ConstrainScope

// 1. AppBar，頂部橫跨整個屏幕。
private object PassbookAccountTopConstraints : Function1<androidx.constraintlayout.compose.ConstrainScope, kotlin.Unit> {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
