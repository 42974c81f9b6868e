/*
 * Maps a service-city code to a one-byte card city value for each of two card formats, then uses
 * those bytes to find a point amount for a transaction. calculatePreferential picks which byte
 * field of each setting to compare, and preferential keeps the single setting that matches. From
 * that setting it returns the point of the single fare range that strictly contains the amount, or
 * 0.
 */
package com.weltavan.easycardicer

import com.weltavan.easycardicer.model.WelfareSetting

class IcerHelper {
    companion object {
        private val svcToCardForIcer: Map<String, Byte> = mapOf(
            "A" to 1.toByte(),
            "B" to 10.toByte(),
            "H" to 4.toByte(),
            "V" to 25.toByte(),
            "O" to 8.toByte(),
            "J" to 9.toByte(),
            "M" to 22.toByte()
        )

        private val svcToCardForIpass: Map<String, Byte> = mapOf(
            "B" to 6.toByte(),
            "H" to 17.toByte(),
            "V" to 25.toByte(),
            "O" to 8.toByte(),
            "M" to 16.toByte()
        )


        fun svcCityToCardFormatIcer(svcCity: String): Byte {
            // A code missing from the map gives 0x00 rather than null, so "Z" yields 0.
            return svcToCardForIcer[svcCity] ?: 0x00
        }

        fun svcCityToCardFormatIpass(svcCity: String): Byte {
            return svcToCardForIpass[svcCity] ?: 0x00
        }

        fun calculatePreferential(
            welfareSettings: List<WelfareSetting>,
            city: Byte,
            transactionAmount: Int,
            eTicket: ETicket,
        ): Int {
            // RALLARIO compares cardCityIcer; any other ticket compares cardCityIpass.
            return preferential(welfareSettings, transactionAmount) {
                ( if (eTicket== ETicket.RALLARIO) it.cardCityIcer==city else it.cardCityIpass==city)
            }
        }

        private fun preferential(
            welfareSettings: List<WelfareSetting>,
            transactionAmount: Int,
            predicate: (WelfareSetting) -> Boolean
        ): Int {
            // 只取唯一符合的設定與金額範圍，多筆符合時視為無優惠
            val welfareSetting = welfareSettings.singleOrNull { predicate(it) }
            // Bounds are exclusive: with greater=100 and less=200, amounts of 100 or 200 match
            // nothing and return 0. Two ranges that both contain the amount also give 0, and a
            // range with any null field never matches.
            return welfareSetting?.fareRange?.singleOrNull {
                if (it.greater != null && it.less != null && it.point != null) {
                    transactionAmount > it.greater && transactionAmount < it.less
                } else false
            }?.point ?: 0
        }
    }
}
