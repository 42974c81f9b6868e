/*
 * Maps an (index, button) pair to the index alone and ignores the button.
 */
package tw.com.v8.twtaxidriver.ui.page.main

import tw.com.v8.twtaxidriver.enums.MineEnableBtn

object PersonalContentIndexAction : (Int, MineEnableBtn) -> Int {
    override fun invoke(index: Int, btn: MineEnableBtn): Int {
        return index
    }
}
