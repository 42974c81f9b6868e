package com.weltavan.easycardicer

class ItcCityUtils {
    companion object {
        // RallaRio city code -> ITC city code
        private val rallaRioCityToItcMap = mapOf(
            0x01.toByte() to "01",
            0x02.toByte() to "10",
            0x0F.toByte() to "10",
            0x0A.toByte() to "02",
            0x04.toByte() to "03",
            0x08.toByte() to "05",
            0x09.toByte() to "06",
            0x16.toByte() to "07",
            0x1A.toByte() to "09",
            0x1D.toByte() to "11",
            0x15.toByte() to "13",
            0x10.toByte() to "14",
        )

        // iPASS area code -> ITC city code
        private val ipassAreaToItcMap = mapOf(
            0x06.toByte() to "02",
            0x11.toByte() to "03",
            0x19.toByte() to "04",
            0x13.toByte() to "05",
            0x10.toByte() to "07",
            0x02.toByte() to "08",
            0x0F.toByte() to "11",
            0x08.toByte() to "12",
            0x0A.toByte() to "13",
        )

        /**
         * Codes not in the map return "". RallaRio 0x02 and 0x0F both give "10".
         */
        fun getRallaRioCityToItcMap(city: Byte): String {
            return rallaRioCityToItcMap.getOrElse(city) {
                ""
            }
        }

        /**
         * Unmapped areas return "". Byte values mean different things per card type: 0x10 gives
         * "07" here but "14" for RallaRio.
         */
        fun getIpassAreaToItcMap(area: Byte): String {
            return ipassAreaToItcMap.getOrElse(area){
                ""
            }
        }
    }
}
