/*
 * Returns constraints placing a child beneath the search text reference, spanning the parent's
 * start and end edges.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

internal fun searchTextConstraints(

    searchTextRef: ConstrainedLayoutReference

): ConstrainScope.() -> Unit = {

    top.linkTo(searchTextRef.bottom)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
}
