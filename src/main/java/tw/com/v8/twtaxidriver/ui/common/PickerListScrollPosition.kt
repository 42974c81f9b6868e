/*
 * Returns a function that samples the picker list's first visible index and whether it is still
 * scrolling, as one pair.
 */
package tw.com.v8.twtaxidriver.ui.common

@Suppress("FunctionName")
internal fun PickerListScrollPosition(pickerDataState: PickerDataState): Function0<Pair<Int, Boolean>> =
  object : Function0<Pair<Int, Boolean>> {
    override fun invoke(): Pair<Int, Boolean> = Pair(
      pickerDataState.listState.firstVisibleItemIndex,
      pickerDataState.listState.isScrollInProgress
    )
  }
