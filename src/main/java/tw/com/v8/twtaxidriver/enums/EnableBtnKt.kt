/*
 * Null-tolerant list helpers: a null list counts as empty and disabled.
 */
package tw.com.v8.twtaxidriver.enums

fun List<EnableBtn>?.pageEnable(): Boolean = this?.isNotEmpty() ?: false

fun List<EnableBtn>?.hasEnable(enableBtn: EnableBtn): Boolean = this != null && this.indexOf(enableBtn) != -1
