/*
 * Enumerates four tool kinds: DRAW, ERASER, UNDO and TRASH.
 */
package tw.com.v8.twtaxidriver.ui.common

enum class ToolType {
  DRAW,
  ERASER,
  UNDO,
  TRASH,
}
