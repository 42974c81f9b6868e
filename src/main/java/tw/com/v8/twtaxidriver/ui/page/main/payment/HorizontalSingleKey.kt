/*
 * Models each keypad key as a color type plus a label string resource: digit keys also carry the
 * number they input, while back and clear are single shared function keys.
 */
package tw.com.v8.twtaxidriver.ui.page.main.payment

import androidx.annotation.StringRes
import tw.com.fenrelio.twtaxidriver.R

sealed class HorizontalSingleKey(val keyType : HorizontalKeyType, @StringRes val displayRes : Int) {

    data class NumberKey(
        @StringRes val numDisplayRes : Int, // 數字UI顯示Res
        val inputNum : Int,
        val isCompound : Boolean
    ) : HorizontalSingleKey(HorizontalKeyType.NumberKey, numDisplayRes)



    object BackKey : HorizontalSingleKey(HorizontalKeyType.FunKey, R.string.numpad_back)

    object ClearKey : HorizontalSingleKey(HorizontalKeyType.FunKey, R.string.numpad_clear)
}
