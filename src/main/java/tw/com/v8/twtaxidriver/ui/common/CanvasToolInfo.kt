/*
 * Holds Compose state for a drawing canvas: the current touch action, the chosen and last tool,
 * and the drawn paths paired with their tool. Each path change assigns a new list so that
 * observers recompose.
 */
package tw.com.v8.twtaxidriver.ui.common

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Path

class CanvasToolInfo {
    var action by mutableStateOf<Pair<Boolean, Pair<Float, Float>>?>(null) // isStart, point(x,y)
    var choseToolType by mutableStateOf(ToolType.DRAW)
    var lastToolType by mutableStateOf(ToolType.DRAW)
    var paths by mutableStateOf(emptyList<Pair<Path, ToolType>>())

    fun addNewPairPath(pair: Pair<Path, ToolType>) {
        val newPath = paths.toMutableList()
        newPath.add(pair)
        paths = newPath
    }

    fun removeLastPairPath() {
        val newPath = paths.toMutableList()
        // Throws NoSuchElementException when paths is empty.
        newPath.remove(newPath.last())
        paths = newPath
    }

    fun clearPath() {
        paths = emptyList()
    }

    /**
     * Resets every field to its starting value.
     */
    fun init(){
        action = null
        choseToolType = ToolType.DRAW
        lastToolType = ToolType.DRAW
        paths = emptyList()
    }
}
