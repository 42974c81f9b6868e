package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.constraintlayout.compose.ConstrainScope

/**
 * Constraint block that adds no links, leaving the item unconstrained.
 */
private object NoConstraints : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) = Unit
}
