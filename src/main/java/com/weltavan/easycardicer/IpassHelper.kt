/*
 * Turns an IpassIni into INI text under one [Settings] section, with one key=value line per JSON
 * property and CRLF line endings.
 */
package com.weltavan.easycardicer

import com.google.gson.Gson
import com.weltavan.easycardicer.model.IpassIni
import org.json.JSONObject

class IpassHelper {
    companion object {
        fun createIni(ini: IpassIni): String {

            val json = Gson().toJson(ini)
            val s = StringBuilder().apply {
                append("[Settings]\r\n")
                // Going through Gson JSON makes each serialized field a key; by default Gson
                // leaves out null fields, so those fields write no line.
                val jsonObject = JSONObject(json)
                val keys = jsonObject.keys()
                while (keys.hasNext()) {
                    val key = keys.next()
                    append("$key=${jsonObject.optString(key)}\r\n")
                }
            }

            return s.toString()
        }
    }
}
