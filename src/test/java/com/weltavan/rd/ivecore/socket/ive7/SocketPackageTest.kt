package com.weltavan.rd.ivecore.socket.ive7

import com.weltavan.rd.ivecore.util.AESUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The dispatch socket's frame: what the app writes parses back, and its AES body decrypts to the sent text. */
@RunWith(RobolectricTestRunner::class)
class SocketPackageTest {
    private val key = "0123456789abcdef".toByteArray()
    private val iv = "fedcba9876543210".toByteArray()

    @Test
    fun frameRoundTripCarriesCommandSessionTextAndEncryptedBody() {
        val sent = SocketPackage("P3000", "session-1", "{\"Result\":0,\"Flag\":0}", "[{\"Lat\":25.03}]", key, iv)
        val wire = sent.byteArray
        val parsed = SocketPackage.tryParse(wire, 0, wire.size)!!
        assertEquals("P3000", parsed.cmd)
        assertEquals("{\"Result\":0,\"Flag\":0}", parsed.text)
        assertEquals(wire.size, parsed.packageLength)
        assertEquals("[{\"Lat\":25.03}]", String(AESUtils.decrypt(parsed.bodyByte, key, iv)))
    }

    @Test
    fun partialOrBrokenFrameIsNotParsed() {
        val wire = SocketPackage("m0010", null, "{}", "x", key, iv).byteArray
        assertNull(SocketPackage.tryParse(wire, 0, wire.size - 1))
        val broken = wire.clone().also { it[6] = 2 }
        assertNull(SocketPackage.tryParse(broken, 0, broken.size))
        assertArrayEquals(wire, SocketPackage.tryParse(wire, 0, wire.size)!!.byteArray)
    }
}
