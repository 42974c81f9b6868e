/*
 * Returns constraints that pin a child under the given reference and anchor it to both parent side
 * edges.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal fun appBarConstraints(

    appBarRef: ConstrainedLayoutReference

): ConstrainScope.() -> Unit = {

    top.linkTo(appBarRef.bottom)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
}
