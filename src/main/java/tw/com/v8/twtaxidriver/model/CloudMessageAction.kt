/*
 * Maps numeric action codes from a cloud message to constants. Null, non-numeric and unknown
 * strings all become None.
 */
package tw.com.v8.twtaxidriver.model

enum class CloudMessageAction(val value:Int) {
    None(-11),
    EnterChatRoom(1),
    DisplayHomePage(2),
    DisplayScheduledTaskPage(3),
    ;
    companion object  {
        fun getActionForValueStr(value: String?): CloudMessageAction{
            try {
                if(value != null) {
                    // "3" gives DisplayScheduledTaskPage, "7" gives None, and "x" throws
                    // NumberFormatException, which is caught.
                    return values().associateBy(CloudMessageAction::value)[value.toInt()] ?: None
                }else{
                    return None
                }
            }catch(e: Exception){
                return None
            }
        }
    }
}
