/*
 * Serializes ReviewState as its integer code in Gson JSON and reads it back, falling back to None
 * when nothing can be read.
 */
package tw.com.v8.twtaxidriver.model

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

class ReviewStateTypeAdapter: TypeAdapter<ReviewState>() {
    override fun write(out: JsonWriter?, type: ReviewState?) {
        // A null state or writer writes no value at all.
        if (out == null || type == null) {
            return
        }

        out.value(type.code)
    }

    override fun read(`in`: JsonReader?): ReviewState {
        if (`in` == null) {
            return ReviewState.None
        }

        if (!`in`.hasNext()) {
            return ReviewState.None
        }

        // An unknown code, such as 1, reads as None.
        return ReviewState.getReviewStateForCode(`in`.nextInt()) ?: ReviewState.None
    }
}
