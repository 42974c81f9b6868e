package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Adds no links, so any composable constrained with it stays unconstrained.
 */
object EmptyConstrainBlock : (ConstrainScope) -> Unit {

    override fun invoke(p1: ConstrainScope) {
    }
}
