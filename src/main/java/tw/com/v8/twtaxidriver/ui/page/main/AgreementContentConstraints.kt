/*
 * Constraint block for the middle area: its top hangs from the top bar's bottom, and its bottom
 * hangs from the bottom bar's top.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * 內容區域的約束：置於 TopBar 與 BottomBar 之間並可延伸
 * */
internal class AgreementContentConstraints(
    private val appBarRef: ConstrainedLayoutReference,
    private val bottomBtnRef: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(appBarRef.bottom)
            bottom.linkTo(bottomBtnRef.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
            // fillToConstraints makes the height equal the gap between the two bars, so the area
            // stretches to fill it and never reaches past either bar.
            height = Dimension.fillToConstraints
        }
    }
}
