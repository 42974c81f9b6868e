/*
 * Models the refusal reasons a user can pick. The sealed base holds a type code and a mutable
 * selection flag. NormalReason (type 0) is a fixed named reason, and OtherReason (type 1) also
 * carries free text. toString gives the display label. Equality is by content, so instances with
 * the same name, and for OtherReason the same text, are equal whatever their selection state.
 */
package tw.com.v8.twtaxidriver.adapters

import android.text.TextUtils

sealed class RefuseReason(val type : Int, var isSelect: Boolean = false) {
    companion object


    class NormalReason(val name: String): RefuseReason(0){
        override fun toString(): String {
            return name
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NormalReason) return false

            if (name != other.name) return false

            return true
        }

        override fun hashCode(): Int {
            return name.hashCode()
        }
    }

    class OtherReason(private val name: String, var reason: String = ""): RefuseReason(
        1
    ){
        override fun toString(): String {
            // An empty reason shows only the name. Otherwise the name and the text are joined by a
            // full-width colon, so name "A" and reason "B" give "A：B".
            return if (TextUtils.isEmpty(reason))
                name
            else
                "$name：$reason"
        }

        override val isRealSelect : Boolean
            get() = isSelect

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OtherReason) return false

            if (name != other.name) return false
            if (reason != other.reason) return false

            return true
        }

        override fun hashCode(): Int {
            var result = name.hashCode()
            result = 31 * result + reason.hashCode()
            return result
        }
    }

    /**
     * Returns isSelect here and in OtherReason's override, so for both subclasses it always
     * matches isSelect.
     */
    open val isRealSelect : Boolean
        get() = isSelect
}
