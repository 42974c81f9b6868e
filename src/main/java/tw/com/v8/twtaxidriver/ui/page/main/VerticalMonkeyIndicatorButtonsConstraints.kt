package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraints for the VerticalMonkeyIndicator composable that place an element before the monkey button
 * and above the close button.
 *
 * @param monkeyBtnRef The reference to the monkey button.
 * @param closeBtnRef The reference to the close button.
 */
fun VerticalMonkeyIndicatorButtonsConstraints(
    monkeyBtnRef: ConstrainedLayoutReference,
    closeBtnRef: ConstrainedLayoutReference,
) = fun ConstrainScope.() {
    // Both margins are measured from the buttons, so moving the monkey or close button moves this
    // element with it.
    end.linkTo(monkeyBtnRef.start, 22.9.dp)
    bottom.linkTo(closeBtnRef.top, 13.83.dp)
}
