/*
 * Round-trips ASCII and Chinese text through DesCipher with one seed and checks the hex it
 * produces. It also checks that another seed does not restore the text and that Md5Utils matches a
 * known digest.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DesCipherTest {

    @Test
    public void encryptThenDecryptGivesTheTextBack() {
        for (String text : new String[]{"hello", "中文直播课 2026"}) {
            String hex = DesCipher.encrypt("k3y-seed", text);
            assertNotEquals(text, hex);
            assertTrue(hex.matches("[0-9A-F]+"));
            // The length is a multiple of 16 hex digits, that is whole 8-byte blocks.
            assertEquals(0, hex.length() % 16);
            assertEquals(text, DesCipher.decrypt("k3y-seed", hex));
        }
    }

    @Test
    public void decryptWithAnotherSeedDoesNotGiveTheText() {
        String hex = DesCipher.encrypt("k3y-seed", "secret text");
        assertNotEquals("secret text", DesCipher.decrypt("other-sd", hex));
    }

    @Test
    public void md5OfTextAndBytesToHex() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Utils.md5("abc"));
        // Upper-case hex with two digits per byte, unlike the lower-case digest above.
        assertEquals("E9E9B5", Md5Utils.bytesToHex(new byte[]{(byte) 0xE9, (byte) 0xE9, (byte) 0xB5}));
    }
}
