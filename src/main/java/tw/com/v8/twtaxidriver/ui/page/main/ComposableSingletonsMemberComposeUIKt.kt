/*
 * Holds ten reusable composable lambdas for the member page as fields of one object, so each
 * caller gets the same instance on every composition. Each field is wrapped by
 * composableLambdaInstance with its own constant key and false for tracking. It is then cast to
 * the Function type the Compose runtime calls: a Composer plus an Int of change flags, with a
 * LazyItemScope receiver in front for list item content.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.Image
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.ui.theme.black

// Shared composable lambdas of the member page, each registered under a fixed key.
object ComposableSingletonsMemberComposeUIKt {
    /**
     * Like every field here except lambda_8, this one takes its body from the content field of a
     * separate holder object rather than from an inline block.
     */
    internal var lambda_1 =
        composableLambdaInstance(-69635671,
            false,
            ComposableSingletonsMemberComposeUIKt1.content
        ) as Function2<Composer, Int, Unit>

    internal var lambda_2 =
        composableLambdaInstance(-858678965,
            false,
            ComposableSingletonsMemberComposeUIKt3.content
        ) as Function2<Composer, Int, Unit>

    /**
     * This is the only Function3 in the object: the LazyItemScope receiver lets it be passed as
     * the content of a lazy list item.
     */
    internal var lambda_3 =
        composableLambdaInstance(1109392891,
            false,
            ComposableSingletonsMemberComposeUIKt4.content
        ) as Function3<LazyItemScope, Composer, Int, Unit>

    internal var lambda_4 =
        composableLambdaInstance(-622786530,
            false,
            ComposableSingletonsMemberComposeUIKt5.content
        ) as Function2<Composer, Int, Unit>

    internal var lambda_5 =
        composableLambdaInstance(1003662620,
            false,
            ComposableSingletonsMemberComposeUIKt6.content
        ) as Function2<Composer, Int, Unit>

    internal var lambda_6 =
        composableLambdaInstance(-200688443,
            false,
            ComposableSingletonsMemberComposeUIKt7.content
        ) as Function2<Composer, Int, Unit>

    internal var lambda_7 =
        composableLambdaInstance(1222947023,
            false,
            ComposableSingletonsMemberComposeUIKt8.content
        ) as Function2<Composer, Int, Unit>

    /**
     * This draws a right-arrow icon tinted with the theme black. The empty string is a real
     * content description, not null.
     */
    internal var lambda_8 = composableLambdaInstance(1518054129, false, @Composable {
        Image(painterResource(id = R.drawable.ic_icon_right_arrow), "",
            colorFilter = ColorFilter.tint(black))
    }) as Function2<Composer, Int, Unit>

    internal var lambda_9 =
        composableLambdaInstance(947551114,
            false,
            ComposableSingletonsMemberComposeUIKt10.content
        ) as Function2<Composer, Int, Unit>

    @JvmField
    var lambda_10 =
        composableLambdaInstance(-864166842,
            false,
            ComposableSingletonsMemberComposeUIKt2.content
        ) as Function2<Composer, Int, Unit>
}
