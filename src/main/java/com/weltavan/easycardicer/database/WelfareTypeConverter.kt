/*
 * Maps WelfareType to its constant name for storage and back. Null or unmatched text reads as
 * UNKNOWN, and a null type is stored as "UNKNOWN".
 */
package com.weltavan.easycardicer.database

import androidx.room.TypeConverter
import com.weltavan.easycardicer.WelfareType

class WelfareTypeConverter {
    @TypeConverter
    fun toEnum(value: String?): WelfareType = try {
        value?.let { WelfareType.valueOf(it) } ?: WelfareType.UNKNOWN
    } catch (e: IllegalArgumentException) {
        WelfareType.UNKNOWN
    }

    @TypeConverter
    fun fromEnum(type: WelfareType?): String = type?.name ?: "UNKNOWN"
}
