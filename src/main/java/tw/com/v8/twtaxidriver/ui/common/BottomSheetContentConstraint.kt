/*
 * Lays out the bottom sheet's body text. Its top attaches below the title, the special-type
 * element or the lave-times element, with a gap chosen by the special message type. Its sides
 * always sit 16dp inside the parent.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import tw.com.v8.twtaxidriver.ui.state.SpecialMsgType

/**
 * 內文的約束，頂部依特殊訊息類型接在不同元件下方
 */
private class BottomSheetContentConstraint(
    private val specialMsgType: SpecialMsgType?,
    private val titleRef: ConstrainedLayoutReference,
    private val specialTypeRef: ConstrainedLayoutReference,
    private val laveTimesRef: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainAs: ConstrainScope) {
        when (specialMsgType) {
            // A null type has no special-type row to hang from, so the body sits 8dp under the
            // title.
            null -> constrainAs.top.linkTo(titleRef.bottom, 8.dp)
            SpecialMsgType.NoNeedUpdateDocument,
            is SpecialMsgType.NoNeedUpdateHasDateDocument,
            -> constrainAs.top.linkTo(specialTypeRef.bottom, 4.dp)
            is SpecialMsgType.ApplyPayFail,
            is SpecialMsgType.RideSharingCommon,
            -> constrainAs.top.linkTo(specialTypeRef.bottom, 8.dp)
            is SpecialMsgType.ReportPower -> constrainAs.top.linkTo(specialTypeRef.bottom)
            is SpecialMsgType.RideSharingCheck,
            is SpecialMsgType.AutoMonkeyJobAssigned,
            -> constrainAs.top.linkTo(laveTimesRef.bottom, 4.dp)
        }
        constrainAs.start.linkTo(constrainAs.parent.start, 16.dp)
        constrainAs.end.linkTo(constrainAs.parent.end, 16.dp)
        // fillToConstraints stretches the width between the 16dp start and end links, so the text
        // wraps inside those margins.
        constrainAs.width = Dimension.fillToConstraints
    }
}
