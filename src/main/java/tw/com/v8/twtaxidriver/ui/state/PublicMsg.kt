/*
 * Describes one pop-up message: optional title and text, one required and one optional option, an
 * optional close callback, a cancel flag, delay and auto-click settings, rich text parts and a
 * special type. createMsg fills in defaults, including a delayTime of -1, and gives each message
 * its own id.
 */
package tw.com.v8.twtaxidriver.ui.state

import java.util.UUID

data class PublicMsg(
    val id:Long,
    val title:String?,
    val msg:String?,
    val firstOption: PublicMsgOption,
    val secondOption: PublicMsgOption?,
    val closeOption: (() -> Unit)?,
    val isCancelable:Boolean,
    val delayTime: Long,
    val autoClickFirstOption: Boolean,
    val annotatedStringMsgList:List<AnnotatedStringText>?,
    val specialMsgType: SpecialMsgType?,

    ){
    companion object {
        fun createMsg(
            title: String? = null,
            msg: String? = null,
            isCancelable: Boolean = true,
            firstOption: PublicMsgOption,
            secondOption: PublicMsgOption? = null,
            closeOption: (() -> Unit)? = null,
            delayTime: Long = -1,
            autoClickFirstOption: Boolean = false,
            annotatedStringMsgList: List<AnnotatedStringText>? = null,
            specialMsgType: SpecialMsgType? = null
        ):PublicMsg {
            // The id is the upper 64 bits of a random UUID, so messages with identical content
            // still get separate ids, which PublicMsgManager.setMsgShown uses to remove one entry.
            return PublicMsg(
                 id = UUID.randomUUID().mostSignificantBits
                ,title = title
                ,msg = msg
                ,isCancelable = isCancelable
                ,firstOption = firstOption
                ,secondOption= secondOption
                ,closeOption = closeOption
                ,delayTime = delayTime
                ,autoClickFirstOption = autoClickFirstOption
                ,annotatedStringMsgList = annotatedStringMsgList
                ,specialMsgType = specialMsgType
            )
        }
    }
}
