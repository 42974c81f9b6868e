/*
 * Wraps a dismiss callback as a no-argument action that reports ActionType.SECOND to it.
 */
package tw.com.v8.twtaxidriver.ui.common

/**
 * BottomSheet的第二個操作（ActionType.SECOND）關閉操作
 */
private class BottomSheetDismissAction(private val bottomSheetDialogDismiss:(actionType:ActionType)->Unit): ()->Unit{
    override fun invoke() {
        secondAction()
    }

    fun secondAction(){
        bottomSheetDialogDismiss(ActionType.SECOND)
    }
}
