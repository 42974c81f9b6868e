/*
 * Kinds of picker passed to selectAction; Minute is the only one.
 */
package tw.com.v8.twtaxidriver.ui.common

enum class PickerDateType { Minute }
