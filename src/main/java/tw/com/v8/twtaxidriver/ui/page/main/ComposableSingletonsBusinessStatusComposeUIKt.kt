/*
 * Holds five composable lambdas for the business status screen, each created once through
 * composableLambdaInstance from a distinct integer key, a false flag and a block object, then cast
 * to a plain function type. The first two take a Composer and an Int, while the last three also
 * take a LazyItemScope receiver so they can serve as lazy-list item content.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

/**
 * As an object, its vals are built once on first access and then shared by every caller, so the
 * same lambda instances are reused on each composition.
 */
object ComposableSingletonsBusinessStatusComposeUIKt {
    /**
     * The cast is unchecked, so a block with a different arity would only fail when the lambda is
     * invoked.
     */
    internal val lambda_1: Function2<Composer, Int, Unit> =
        composableLambdaInstance(508925639, false, ComposableSingletonsBusinessStatusComposeUIKt1) as Function2<Composer, Int, Unit>

    internal val lambda_2: Function2<Composer, Int, Unit> =
        composableLambdaInstance(1483630181, false, ComposableSingletonsBusinessStatusComposeUIKt2) as Function2<Composer, Int, Unit>

    /**
     * The LazyItemScope receiver limits this and the next two lambdas to use inside lazy-list item
     * builders.
     */
    internal val lambda_3: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(846056654, false, ComposableSingletonsBusinessStatusComposeUIKt3) as Function3<LazyItemScope, Composer, Int, Unit>

    internal val lambda_4: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(862881463, false, ComposableSingletonsBusinessStatusComposeUIKt4) as Function3<LazyItemScope, Composer, Int, Unit>

    internal val lambda_5: Function3<LazyItemScope, Composer, Int, Unit> =
        composableLambdaInstance(-289616267, false, ComposableSingletonsBusinessStatusComposeUIKt5) as Function3<LazyItemScope, Composer, Int, Unit>
}
