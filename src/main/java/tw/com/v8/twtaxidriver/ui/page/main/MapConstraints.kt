/*
 * Links a reference's top, start, end and bottom to the parent's, so the parent bounds it on every
 * side.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.constraintlayout.compose.ConstrainScope

internal object MapConstraints : (ConstrainScope) -> Unit {
    override fun invoke(ref: ConstrainScope) {
        ref.top.linkTo(ref.parent.top)
        ref.start.linkTo(ref.parent.start)
        ref.end.linkTo(ref.parent.end)
        ref.bottom.linkTo(ref.parent.bottom)
    }
}
