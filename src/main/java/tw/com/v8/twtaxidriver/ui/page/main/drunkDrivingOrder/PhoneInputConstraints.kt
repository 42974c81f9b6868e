/*
 * Returns a constraint block that places an element 12dp below the given phone input reference,
 * with 16dp margins to the parent's start and end.
 */
package tw.com.v8.twtaxidriver.ui.page.main.drunkDrivingOrder

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

@Composable
private fun PhoneInputConstraints(inputPhoneRef: ConstrainedLayoutReference) =
    fun(constrains: ConstrainScope) {
        with(constrains) {
            top.linkTo(inputPhoneRef.bottom, margin = 12.dp)
            start.linkTo(parent.start, margin = 16.dp)
            end.linkTo(parent.end, margin = 16.dp)
            // fillToConstraints stretches the width across the space between the start and end
            // links, which is the parent width minus 32dp.
            width = Dimension.fillToConstraints
        }
    }
