/*
 * Maps numeric category codes from a cloud message to constants, returning None for null,
 * unparsable or unmatched input.
 */
package tw.com.v8.twtaxidriver.model

enum class CloudMessageCategory(val value:Int) {
    None(-11),
    MessageContact(1),
    CancelJob(2)
    ;
    companion object  {
        fun getCategoryForValueStr(value: String?): CloudMessageCategory {
            try {
                if(value != null) {
                    // "2" gives CancelJob, and "5" misses the map and falls back to None.
                    return values().associateBy(CloudMessageCategory::value)[value.toInt()] ?: None
                }else{
                    return None
                }
            }catch(e: Exception){
                return None
            }
        }
    }
}
