/*
 * Lays out a full-size ConstraintLayout holding one top app bar, pinned to the parent's top and
 * linked to both side edges.
 */
@file:JvmName("ForgetPwdActivityKt")

package tw.com.v8.twtaxidriver.ui.page.forgetPwd

import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.constraintlayout.compose.ConstraintLayout
import tw.com.v8.twtaxidriver.ui.common.TopAppBarCustomer

@Composable
fun Greeting(name: String, modifier: Modifier = Modifier) {
    ConstraintLayout(modifier.fillMaxWidth().fillMaxHeight()) {
        // createRefs is destructured into one reference, used only by the app bar below.
        val (title_top_appbar) = createRefs()

        TopAppBarCustomer(
            modifier = Modifier.constrainAs(title_top_appbar) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            },
            navigationIcon = {

            },
            title = {
                Text(text = "標題")
            },
            actions = {
                Text(text = "標題2")
            },
            backgroundColor = Color.White,
        )
    }
}
