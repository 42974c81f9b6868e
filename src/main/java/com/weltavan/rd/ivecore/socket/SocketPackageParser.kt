/*
 * Scans a byte buffer for framed packages. A frame starts with a head byte 126, has five
 * alphanumeric bytes next, then 0x01 at offset 6, and ends at a later byte 127. For each valid
 * head, the parser tries the tail positions in the order matchs returns them and keeps the first
 * one SocketPackage.tryParse accepts. The result holds the packages and the index of the last
 * accepted tail, or -1 when none was found.
 */
package com.weltavan.rd.ivecore.socket

import com.weltavan.rd.ivecore.model.SocketParseResult
import com.weltavan.rd.ivecore.socket.ive7.SocketPackage
import com.weltavan.rd.ivecore.util.ByteUtils
import java.nio.BufferUnderflowException
import org.slf4j.LoggerFactory

object SocketPackageParser {
    private var Log:ch.qos.logback.classic.Logger
    init {
        val logger = LoggerFactory.getLogger(SocketPackageParser::class.java);
        Log = logger as ch.qos.logback.classic.Logger
    }

    private fun hasTmp(data: ByteArray, headInd: Int): Boolean {
        // This guards the read at headInd + 6, so a head within the last six bytes is rejected.
        if (data.size <= headInd + 6) return false;
        return data[headInd + 6] == 0x01.toByte();
    }

    private fun hasCmd(data: ByteArray, headInd: Int) : Boolean {
        // check cmd
        if (data.size <= headInd + 6) return false
        // Checks the five bytes after the head. For example, a head at 10 checks bytes 11 to 15.
        for (cmdI in (headInd + 1)..(headInd + 5)) {
            if (!isCmdChar(data[cmdI])) return false;
        }
        return true;
    }

    fun parse(data: ByteArray) : SocketParseResult {

        val headInds =  ByteUtils.matchs(data, data.size, 126.toByte())
        val tailInds =  ByteUtils.matchs(data, data.size, 127.toByte())
        if (headInds.size == 0 || tailInds.size == 0) return SocketParseResult(arrayListOf(), -1);
        var latestTailInd = -1;
        val packages = arrayListOf<SocketPackage>();
        for (headIndI in headInds) {
            if (!hasTmp(data, headIndI)) continue;
            if (headIndI < latestTailInd) continue;// head lies inside an already parsed package
            if (!hasCmd(data, headIndI)) continue
            for (tailIndI in tailInds){

                // A tail must come after the 0x01 flag byte, so a head at 10 needs a tail at 17 or
                // later.
                if (tailIndI <= headIndI + 6) continue;
                val sp: SocketPackage? = try {
                    // The length counts both markers: a head at 10 and a tail at 20 give 11 bytes.
                    // An underflow is treated as no match, so the next tail is tried.
                    SocketPackage.tryParse(data, headIndI, tailIndI - headIndI + 1);
                } catch (e: BufferUnderflowException) {
                    null;
                }
                if (sp != null) {
                    packages.add(sp);
                    latestTailInd = tailIndI;
                    break;
                }
            }
        }
        return SocketParseResult(packages, latestTailInd);
    }

    private fun isCmdChar(b: Byte): Boolean {
        if (b >= 'A'.code.toByte() && b <= 'Z'.code.toByte()
            || b >= '0'.code.toByte() && b <= '9'.code.toByte()
            || b >= 'a'.code.toByte() && b <= 'z'.code.toByte()
        ) return true
        return false
    }
}
