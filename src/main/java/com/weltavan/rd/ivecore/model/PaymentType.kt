/*
 * Keeps a process-wide registry of payment types keyed by numeric code. The load methods fill it
 * from JSON, and the lookups query it. A lookup never misses: an unknown code gets a new
 * PaymentType titled "未知" with no error messages, and that object is not stored.
 */
package com.weltavan.rd.ivecore.model

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.slf4j.LoggerFactory

class PaymentType(
    val code:Int,
    val title:String,
    val errorMessages:Map<String,String>) {

     companion object {
        private val Log = LoggerFactory.getLogger(this::class.java);
        private val payTypes = mutableMapOf<Int,PaymentType>()

        fun getPaymentTypeByCode(code: String): PaymentType {
            // Integer.parseInt throws NumberFormatException on text that is not numeric, such as
            // "12a", before any lookup happens.
            return getPaymentTypeByCode(Integer.parseInt(code));
        }

         fun getPaymentTypeByCode(code: Int): PaymentType {
             return payTypes[code] ?: PaymentType(code, "未知", mapOf())
        }

         fun load(data: String?) {
            try {
                load(JSONArray(data))
            } catch (e: JSONException) {
                Log.error("error when load paytype", e);
            }
        }

         fun load(array: JSONArray) {
            val count = array.length();
            // Each element is handled on its own, so a bad entry is logged and skipped without
            // stopping the rest. A repeated Type code replaces the earlier entry.
            for (i in 0 until count) {
                try {
                    val type = array.getJSONObject(i);
                    // If PayErrorMessages is missing or is not an object, the chain below yields
                    // an empty map.
                    val errorMessage = type.optJSONObject("PayErrorMessages")
                    val msg = errorMessage?.keys()?.asSequence()
                        ?.map { Pair(it, errorMessage.optString(it)) }
                        ?.toMap()
                        ?: mapOf();

                    payTypes[type.getInt("Type")] = PaymentType(type.getInt("Type"),
                        type.getString("Title"), msg);
                } catch (e:Exception) {
                    Log.error("error when load paytype",e);
                }

            }
        }
    }
}
