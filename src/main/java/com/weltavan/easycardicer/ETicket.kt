package com.weltavan.easycardicer

enum class ETicket(val code: String) {
    RALLARIO("00"),
    IPASS("01");

    companion object {
        /**
         * Any code other than "01", including empty or unknown ones, falls back to RALLARIO.
         */
        fun getETicket(value: String) = when (value) {
            IPASS.code -> IPASS
            else -> RALLARIO
        }
    }
}
