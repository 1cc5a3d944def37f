/*
 * Reads the bundled drawables through the generated Res and checks that Res lists exactly those
 * two drawables and no strings.
 */
package club.telsatec.gcadslib

import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class ResTest {

    @Test
    fun bundledDrawablesAreReadableAndListed() {
        // These are the first four bytes of the PNG file signature. copyOf(4) pads a shorter file
        // with zeros, so a short file fails the comparison instead of throwing.
        val png = byteArrayOf(0x89.toByte(), 'P'.code.toByte(), 'N'.code.toByte(), 'G'.code.toByte())
        for (name in listOf("racedirector_icon", "racedirector_store_qrcode")) {
            val bytes = runBlocking { Res.readBytes("drawable/$name.png") }
            assertArrayEquals(png, bytes.copyOf(4))
            assertTrue(Res.getUri("drawable/$name.png").endsWith("composeResources/club.telsatec.gcadslib/drawable/$name.png"))
        }
        assertEquals(setOf("racedirector_icon", "racedirector_store_qrcode"), Res.allDrawableResources.keys)
        assertTrue(Res.allStringResources.isEmpty())
    }
}
