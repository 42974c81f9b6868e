/*
 * Holds one set of text sizes, font weights, line heights and element sizes for the driver
 * screens, which UI code reads through public getters. The setters are private, so values change
 * only when changeNormalTextFormat or changeBigTextFormat runs, and each of the two presets
 * assigns the same full set of fields. Switching presets therefore replaces every value and leaves
 * nothing mixed from the previous one. Until one preset has been called, every Dp field reads 0.dp
 * and the weights keep their Medium or Normal defaults. The fields are plain properties, not
 * Compose state, so reassigning them does not by itself notify any composable that already read
 * them.
 */
package tw.com.v8.twtaxidriver.ui.format

import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

class FontSettingFormat {

    /**
     * Text sizes here are held as Dp, not sp, so they do not follow the system font scale. Scaling
     * comes only from choosing a preset.
     */
    var swipeTextDp = 0.dp
        private set

    var commonTextDp = 0.dp
        private set

    var placeUiHeightDp = 0.dp
        private set

    var placeTextDp = 0.dp
        private set
    /**
     * The default Medium matches the normal preset. The big preset raises it to Bold.
     */
    var customerNameTextWeight = FontWeight.Medium
        private set

    var customerNameTextDp = 0.dp
        private set

    var messageTextDp = 0.dp
        private set

    var missionStartTextDp = 0.dp
        private set

    var etaInfoTextDp = 0.dp
        private set

    var popupTextDp = 0.dp
        private set

    var popupPayCountTextDp = 0.dp
        private set

    var popupPayTitleDp = 0.dp
        private set

    var popupErrorTextDp = 0.dp
        private set

    var popupErrorTextWeight = FontWeight.Medium
        private set

    var popupPayTextDp = 0.dp
        private set

    /**
     * This is the only private property, so no caller outside the class can read it. Both presets
     * still set it: 73.dp normal, 87.dp big.
     */
    private var businessBoardHeightDp = 0.dp

    var businessStateTitleDp = 0.dp
        private set

    var businessStateTitleWeight = FontWeight.Medium
        private set

    var businessStateDp = 0.dp
        private set

    var businessStateWeight = FontWeight.Medium
        private set

    var businessSelectHeightDp = 0.dp
        private set

    var businessSelectTitleDp = 0.dp
        private set

    var businessSelectDesDp = 0.dp
        private set

    var businessSelectBtnWidthDp = 0.dp
        private set

    var businessSelectBtnHeightDp = 0.dp
        private set

    var businessSelectBtnTextDp = 0.dp
        private set

    var businessSelectBtnTextWeight = FontWeight.Medium
        private set

    var processBtnHeightDp = 0.dp
        private set

    var processBtnTextDp = 0.dp
        private set

    var processBtnTextWeight = FontWeight.Medium
        private set

    var sheetStateTextDp = 0.dp
        private set

    var stationHeightDp = 0.dp
        private set

    var stationRankDp = 0.dp
        private set

    var stationInfoDp = 0.dp
        private set

    var inputFareDp = 0.dp
        private set

    var finalFareDp = 0.dp
        private set

    var paymentMethodDp = 0.dp
        private set

    var paymentMethodWeight = FontWeight.Medium
        private set

    var paymentInfoTitleDp = 0.dp
        private set

    var paymentInfoTitleWeight = FontWeight.Medium
        private set

    var paymentInfoDesDp = 0.dp
        private set

    var fixedFareDp = 0.dp
        private set

    var normalFareTitleDp = 0.dp
        private set

    var normalFareTitleWeight = FontWeight.Medium
        private set

    var completeFareDp = 0.dp
        private set

    var taskInfoTitleDp = 0.dp
        private set

    var taskInfoTitleWeight = FontWeight.Medium
        private set

    /**
     * Line heights are set together with their font sizes. In the normal preset taskInfoTitleDp 16
     * pairs with 24 here, and in the big preset 20 pairs with 30, both a 1.5 ratio. Change the
     * size and the line height together, or lines may clip or spread.
     */
    var taskInfoTitleLineHeight = 0.dp
        private set

    var taskInfoDesDp = 0.dp
        private set

    var taskInfoDesLineHeight = 0.dp
        private set

    var taskTextDp = 0.dp
        private set

    var otherTitleDp = 0.dp
        private set

    var otherTitleWeight = FontWeight.Medium
        private set

    var otherTitleLineHeight = 0.dp
        private set

    var nonCashTextDp = 0.dp
        private set

    /**
     * This is the one value that shrinks in the big preset (4.dp to 2.dp) while nonCashTextDp
     * grows (12 to 16). Text size plus twice this padding is 20 in both presets: 12+8 and 16+4.
     */
    var nonCashPaddingV = 0.dp
        private set

    var specialTextDp = 0.dp
        private set

    var specialTextLineHeight = 0.dp
        private set

    var phoneTextDp = 0.dp
        private set

    var otherCarHeight = 0.dp
        private set

    var otherCarDp = 0.dp
        private set

    var otherCarWeight = FontWeight.Medium
        private set

    var detailBtnTextDp = 0.dp
        private set

    /**
     * The default Normal matches the normal preset. The big preset uses Medium.
     */
    var detailBtnTextWeight = FontWeight.Normal
        private set

    var detailBtnTextLineHeight = 0.dp
        private set

    var detailBtnHeight = 0.dp
        private set

    var notEnabledTitleDp = 0.dp
        private set

    var notEnabledTitleHeight = 0.dp
        private set

    var notEnabledContentDp = 0.dp
        private set

    var notEnabledContentWeight = FontWeight.Normal
        private set

    var notEnabledContentHeight = 0.dp
        private set

    var aboutBarDp = 0.dp
        private set

    var buttonTextDp = 0.dp
        private set

    var popupButtonTextDp = 0.dp
        private set

    var smallTextDp = 0.dp
        private set

    var smallRegTextDp = 0.dp
        private set

    var smallRegTextWeight = FontWeight.Normal
        private set

    var smallRegTextLineHeight = 0.dp
        private set

    /**
     * This is the standard preset. It must run, or changeBigTextFormat must, before UI code reads
     * any field, or every size is 0.dp. Every field the big preset sets is also set here, so
     * calling it after the big preset fully restores the standard values.
     */
    fun changeNormalTextFormat() {
        swipeTextDp = 24.dp
        commonTextDp = 26.dp
        placeUiHeightDp = 112.dp
        placeTextDp = 26.dp
        customerNameTextWeight = FontWeight.Medium
        customerNameTextDp = 20.dp
        messageTextDp = 20.dp
        missionStartTextDp = 24.dp
        etaInfoTextDp = 26.dp
        popupTextDp = 22.dp
        popupPayCountTextDp = 44.dp
        popupPayTitleDp = 20.dp
        popupErrorTextDp = 20.dp
        popupErrorTextWeight = FontWeight.Medium
        popupPayTextDp = 20.dp
        // This is set in both presets, but only this class can read it, because the property is
        // private.
        businessBoardHeightDp = 73.dp
        businessStateTitleDp = 16.dp
        businessStateTitleWeight = FontWeight.Normal
        businessStateDp = 24.dp
        businessStateWeight = FontWeight.Medium
        businessSelectHeightDp = 81.dp
        businessSelectTitleDp = 24.dp
        businessSelectDesDp = 16.dp
        businessSelectBtnWidthDp = 58.dp
        businessSelectBtnHeightDp = 30.dp
        businessSelectBtnTextDp = 16.dp
        businessSelectBtnTextWeight = FontWeight.Normal
        processBtnHeightDp = 66.dp
        processBtnTextDp = 16.dp
        processBtnTextWeight = FontWeight.Normal
        sheetStateTextDp = 22.dp
        stationHeightDp = 95.dp
        stationRankDp = 20.dp
        stationInfoDp = 22.dp
        inputFareDp = 52.dp
        finalFareDp = 18.dp
        paymentMethodDp = 18.dp
        paymentMethodWeight = FontWeight.Normal
        paymentInfoTitleDp = 16.dp
        paymentInfoTitleWeight = FontWeight.Normal
        paymentInfoDesDp = 18.dp
        fixedFareDp = 44.dp
        normalFareTitleDp = 18.dp
        normalFareTitleWeight = FontWeight.Normal
        completeFareDp = 44.dp
        taskInfoTitleDp = 16.dp
        taskInfoTitleWeight = FontWeight.Normal
        taskInfoTitleLineHeight = 24.dp
        taskInfoDesDp = 24.dp
        taskInfoDesLineHeight = 33.dp
        taskTextDp = 22.dp
        otherTitleDp = 16.dp
        otherTitleWeight = FontWeight.Normal
        otherTitleLineHeight = 24.dp
        nonCashTextDp = 12.dp
        nonCashPaddingV = 4.dp
        specialTextDp = 20.dp
        specialTextLineHeight = 30.dp
        phoneTextDp = 24.dp
        otherCarHeight = 34.dp
        otherCarDp = 20.dp
        otherCarWeight = FontWeight.Normal
        detailBtnTextDp = 16.dp
        detailBtnTextWeight = FontWeight.Normal
        detailBtnTextLineHeight = 22.dp
        detailBtnHeight = 38.dp
        notEnabledTitleDp = 18.dp
        notEnabledTitleHeight = 27.dp
        notEnabledContentDp = 16.dp
        // Light appears only here. The big preset moves this field to Normal, one step heavier,
        // like most weights in that preset.
        notEnabledContentWeight = FontWeight.Light
        notEnabledContentHeight = 22.dp
        aboutBarDp = 18.dp
        buttonTextDp = 18.dp
        popupButtonTextDp = 18.dp
        smallTextDp = 16.dp
        smallRegTextDp = 14.dp
        smallRegTextWeight = FontWeight.Normal
        smallRegTextLineHeight = 20.dp
    }

    /**
     * This is the larger preset and assigns the same fields as changeNormalTextFormat. Most sizes
     * grow by 2 to 8 dp, and fixedFareDp grows the most, from 44 to 56. Some values stay the same
     * in both presets: swipeTextDp 24, placeUiHeightDp 112, messageTextDp 20, missionStartTextDp
     * 24 and etaInfoTextDp 26. Most weights move one step heavier, either Normal to Medium or
     * Medium to Bold. otherCarWeight moves two steps, from Normal to Bold.
     */
    fun changeBigTextFormat() {
        swipeTextDp = 24.dp
        commonTextDp = 28.dp
        placeUiHeightDp = 112.dp
        placeTextDp = 28.dp
        customerNameTextWeight = FontWeight.Bold
        customerNameTextDp = 22.dp
        messageTextDp = 20.dp
        missionStartTextDp = 24.dp
        etaInfoTextDp = 26.dp
        popupTextDp = 26.dp
        popupPayCountTextDp = 52.dp
        popupPayTitleDp = 24.dp
        popupErrorTextDp = 22.dp
        popupErrorTextWeight = FontWeight.Bold
        popupPayTextDp = 22.dp
        businessBoardHeightDp = 87.dp
        businessStateTitleDp = 18.dp
        businessStateTitleWeight = FontWeight.Medium
        businessStateDp = 30.dp
        businessStateWeight = FontWeight.Bold
        businessSelectHeightDp = 90.dp
        businessSelectTitleDp = 26.dp
        businessSelectDesDp = 20.dp
        // The select button's width and height grow with its text (58x30 to 74x41, text 16 to 24)
        // so the larger label still fits. Keep these three values in step when editing.
        businessSelectBtnWidthDp = 74.dp
        businessSelectBtnHeightDp = 41.dp
        businessSelectBtnTextDp = 24.dp
        businessSelectBtnTextWeight = FontWeight.Medium
        processBtnHeightDp = 74.dp
        processBtnTextDp = 20.dp
        processBtnTextWeight = FontWeight.Medium
        sheetStateTextDp = 26.dp
        stationHeightDp = 101.dp
        stationRankDp = 24.dp
        stationInfoDp = 26.dp
        inputFareDp = 56.dp
        finalFareDp = 20.dp
        paymentMethodDp = 20.dp
        paymentMethodWeight = FontWeight.Medium
        paymentInfoTitleDp = 18.dp
        paymentInfoTitleWeight = FontWeight.Medium
        paymentInfoDesDp = 22.dp
        fixedFareDp = 56.dp
        normalFareTitleDp = 20.dp
        normalFareTitleWeight = FontWeight.Medium
        completeFareDp = 52.dp
        taskInfoTitleDp = 20.dp
        taskInfoTitleWeight = FontWeight.Medium
        taskInfoTitleLineHeight = 30.dp
        taskInfoDesDp = 28.dp
        taskInfoDesLineHeight = 40.dp
        taskTextDp = 24.dp
        otherTitleDp = 20.dp
        otherTitleWeight = FontWeight.Medium
        otherTitleLineHeight = 30.dp
        nonCashTextDp = 16.dp
        // This shrinks while the other values grow, which keeps text plus twice the padding at 20
        // (16 + 2 + 2).
        nonCashPaddingV = 2.dp
        specialTextDp = 24.dp
        specialTextLineHeight = 33.dp
        phoneTextDp = 26.dp
        otherCarHeight = 37.dp
        otherCarDp = 22.dp
        // This is the only weight that jumps two steps between presets, from Normal to Bold.
        otherCarWeight = FontWeight.Bold
        detailBtnTextDp = 18.dp
        detailBtnTextWeight = FontWeight.Medium
        detailBtnTextLineHeight = 25.dp
        detailBtnHeight = 41.dp
        notEnabledTitleDp = 20.dp
        notEnabledTitleHeight = 30.dp
        notEnabledContentDp = 18.dp
        notEnabledContentWeight = FontWeight.Normal
        notEnabledContentHeight = 25.dp
        aboutBarDp = 20.dp
        buttonTextDp = 20.dp
        popupButtonTextDp = 22.dp
        smallTextDp = 18.dp
        smallRegTextDp = 16.dp
        // Medium here against Normal in the standard preset. smallRegTextDp and its line height
        // grow together, from 14/20 to 16/22.
        smallRegTextWeight = FontWeight.Medium
        smallRegTextLineHeight = 22.dp
    }
}
