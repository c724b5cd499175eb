/*
 * Builds a MaxiCode symbol inside the test and encodes its codewords with zxing's Reed-Solomon
 * encoder. It maps those codewords to modules through zxing's own bit-matrix parser, reached by
 * reflection, and draws the modules as a pure image. It then checks that MaxiCodeReader decodes
 * the image only when given the PURE_BARCODE hint.
 */
package barcode.maxicode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.reedsolomon.GenericGF;
import com.google.zxing.common.reedsolomon.ReedSolomonEncoder;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Map;
import org.junit.Test;

public class MaxiCodeReaderTest {

    private static final Map<DecodeHintType, Object> PURE = Map.of(DecodeHintType.PURE_BARCODE, Boolean.TRUE);

    @Test
    public void decodesAPureMaxiCodeImage() throws Exception {
        Result r = new MaxiCodeReader().decode(image(symbol("HELLO MAXI")), PURE);
        assertEquals("HELLO MAXI", r.getText());
        assertEquals(BarcodeFormat.MAXICODE, r.getBarcodeFormat());
    }

    @Test
    public void needsThePureBarcodeHint() throws Exception {
        BinaryBitmap img = image(symbol("HELLO"));
        assertThrows(NotFoundException.class, () -> new MaxiCodeReader().decode(img));
    }

    /** A mode 4 symbol: code set A letters, padded, with its Reed-Solomon words, placed on the 30x33 grid. */
    private static BitMatrix symbol(String text) throws Exception {
        // There are 94 data codewords. Position 0 holds the mode, here 4, and every other slot
        // stays at the pad value 33 until the text overwrites it.
        int[] data = new int[94];
        Arrays.fill(data, 33); // pad
        data[0] = 4;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            data[i + 1] = c == ' ' ? 32 : c - 'A' + 1;
        }
        int[] words = new int[144];
        // The primary message is the first 10 data words followed by 10 zeros. The encoder fills
        // those zeros with check words, filling words 0 to 19.
        int[] primary = Arrays.copyOf(Arrays.copyOf(data, 10), 20);
        new ReedSolomonEncoder(GenericGF.MAXICODE_FIELD_64).encode(primary, 10);
        System.arraycopy(primary, 0, words, 0, 20);
        for (int odd = 0; odd < 2; odd++) {
            int[] half = new int[62];
            // The other 84 data words are split into even and odd interleaves of 42. Each
            // interleave gets 20 check words, and its 62 words go to every other slot from 20, so
            // 20 + 2 * 62 = 144 words fill the array.
            for (int i = 0; i < 42; i++) half[i] = data[10 + 2 * i + odd];
            new ReedSolomonEncoder(GenericGF.MAXICODE_FIELD_64).encode(half, 20);
            for (int i = 0; i < 62; i++) words[20 + 2 * i + odd] = half[i];
        }
        // where each module lands among the words: read back from zxing's own parser, one module at a time
        Class<?> parser = Class.forName("com.google.zxing.maxicode.decoder.BitMatrixParser");
        Constructor<?> make = parser.getDeclaredConstructor(BitMatrix.class);
        make.setAccessible(true);
        Method read = parser.getDeclaredMethod("readCodewords");
        read.setAccessible(true);
        BitMatrix grid = new BitMatrix(30, 33);
        for (int y = 0; y < 33; y++) {
            for (int x = 0; x < 30; x++) {
                // Each probe matrix has exactly one module set, so any non-zero byte the parser
                // returns shows which bits of which codeword that module carries. The module is
                // made dark when such a bit is also set in words.
                BitMatrix one = new BitMatrix(30, 33);
                one.set(x, y);
                byte[] got = (byte[]) read.invoke(make.newInstance(one));
                for (int w = 0; w < got.length; w++) {
                    if (got[w] != 0 && (words[w] & got[w]) != 0) grid.set(x, y);
                }
            }
        }
        return grid;
    }

    /** A pure image of the symbol: each module a black pixel where a 300x330 symbol is sampled, corners marked. */
    private static BinaryBitmap image(BitMatrix grid) {
        int w = 300, h = 330;
        BitMatrix img = new BitMatrix(w + 20, h + 20);
        // Single dark pixels at the top-left and bottom-right corners mark the extent of the
        // 300x330 symbol inside a 10-pixel margin.
        img.set(10, 10);
        img.set(w + 9, h + 9);
        for (int y = 0; y < 33; y++) {
            for (int x = 0; x < 30; x++) {
                if (grid.get(x, y)) {
                    // Modules sit at the centres of 10x10 cells, with odd rows shifted half a cell
                    // right. For example, module (0,1) lands at x = 10 + (0 + 150 + 150) / 30 = 20
                    // and y = 10 + (330 + 165) / 33 = 25.
                    img.set(10 + (x * w + w / 2 + (y & 1) * w / 2) / 30, 10 + (y * h + h / 2) / 33);
                }
            }
        }
        int[] px = new int[img.getWidth() * img.getHeight()];
        for (int y = 0; y < img.getHeight(); y++) {
            for (int x = 0; x < img.getWidth(); x++) {
                px[y * img.getWidth() + x] = img.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        return new BinaryBitmap(new GlobalHistogramBinarizer(new RGBLuminanceSource(img.getWidth(), img.getHeight(), px)));
    }
}
