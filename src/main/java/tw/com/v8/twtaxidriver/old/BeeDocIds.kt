package tw.com.v8.twtaxidriver.old

import tw.com.v8.twtaxidriver.enums.ProfileType
import tw.com.v8.twtaxidriver.model.Bee

/**
 * The id of the member's uploaded document of this type, or null when none is on record.
 */
internal fun Bee.getDocId(type: ProfileType): String? = docIds?.get(type.type)

/**
 * Records the document of this type as uploaded under docId.
 */
internal fun Bee.setDocId(type: ProfileType, docId: String) {
    val ids = docIds ?: mutableMapOf<String, String>().also { docIds = it }
    ids[type.type] = docId
}
