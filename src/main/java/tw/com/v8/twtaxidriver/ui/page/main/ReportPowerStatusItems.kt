/*
 * Fills a lazy list with the power-status report section: a title item, two area items built from
 * the mission page state, and, while the shown flag is true, a bordered free-text input with a
 * length counter. The text is read from missionPageState.reportOtherReason, edits go through a
 * ReportOtherReasonChanged callback, and the keyboard's Done action runs HideKeyboardOnDone.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import tw.com.fenrelio.twtaxidriver.R
import tw.com.v8.twtaxidriver.extension.dpToSp
import tw.com.v8.twtaxidriver.ui.page.main.payment.HideKeyboardOnDone
import tw.com.v8.twtaxidriver.ui.state.mission.MissionPageState
import tw.com.v8.twtaxidriver.ui.theme.black
import tw.com.v8.twtaxidriver.ui.theme.blue2369F6

/**
 * Implements (LazyListScope) -> Unit so an instance can be passed where lazy list content is
 * expected; keyboardController may be null and is handed to HideKeyboardOnDone as is.
 */
class ReportPowerStatusItems(
    private val missionPageState: MissionPageState,
    private val showOtherReasonInputState: State<Boolean>,
    private val keyboardController: SoftwareKeyboardController?,
) : (LazyListScope) -> Unit {
    /**
     * The flag is read while the list content is built, not inside an item, so toggling it adds or
     * removes the whole input item rather than changing one item's content.
     */
    override fun invoke(lazyColumn: LazyListScope) {
        with(lazyColumn) {
            // Fixed string keys keep each item's identity when the optional input item appears or
            // disappears.
            item(key = "reportSelectTitle") { with(SelectPowerStatusItem) { invoke() } }
            item(key = "reportSuccessArea") { ReportPowerStatusItem(missionPageState).invoke(this) }
            item(key = "reportFailArea") { PowerStatusItemContent(missionPageState = missionPageState) }
            // The free-text reason input is only listed while it is toggled on
            if (showOtherReasonInputState.value) {
                item(key = "otherReasonInput") {
                    // Modifier order matters: the first padding is a 16 dp margin outside the 12
                    // dp rounded border, and the last padding insets the contents 12 dp by 8 dp
                    // inside it.
                    Row(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 12.dp, bottom = 0.dp, end = 16.dp)
                            .fillMaxWidth()
                            .background(Color.Transparent, RoundedCornerShape(12.dp))
                            .border(1.dp, blue2369F6, RoundedCornerShape(12.dp))
                            .padding(horizontal = 12.dp, vertical = 8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // Weight 1 gives the field the width left after the counter text is
                        // measured, and the transparent background and indicator colours leave the
                        // outer blue border as the only frame. The remembered callbacks are
                        // rebuilt only when missionPageState or keyboardController changes.
                        TextField(
                            modifier = Modifier.weight(1f),
                            value = missionPageState.reportOtherReason,
                            onValueChange = remember(missionPageState) { ReportOtherReasonChanged(missionPageState) },
                            textStyle = TextStyle(fontSize = 18.dp.dpToSp()),
                            keyboardActions = KeyboardActions(onDone = remember(keyboardController) {
                                HideKeyboardOnDone(
                                    keyboardController)
                            }::invoke),
                            colors = TextFieldDefaults.textFieldColors(
                                textColor = black,
                                backgroundColor = Color.Transparent,
                                focusedIndicatorColor = Color.Transparent,
                                unfocusedIndicatorColor = Color.Transparent,
                                errorIndicatorColor = Color.Transparent,
                                focusedLabelColor = blue2369F6,
                            ),
                        )
                        // Shows reportOtherReason.length, a count of UTF-16 characters, through
                        // the report_other_reason_word_num format string.
                        Text(modifier = Modifier.padding(start = 10.dp),
                            text = stringResource(id = R.string.report_other_reason_word_num,
                                missionPageState.reportOtherReason.length),
                            fontSize = 18.dp.dpToSp(),
                            textAlign = TextAlign.End,
                            color = black)
                    }
                    // Adds 20 dp of empty height after the input row within the same item.
                    Spacer(modifier = Modifier.height(20.dp))
                }
            }
        }
    }
}
