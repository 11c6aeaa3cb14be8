/*
 * Robolectric tests check that each EmbeddedImages getter decodes a bitmap of the expected size at
 * 320 density, returning a new object per call, and that the private getBitmap returns null for
 * base64 that is not an image but throws on malformed base64.
 */
package app.assets.bitmap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Supplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EmbeddedImagesTest {

    @Test
    public void gettersDecodeEachImageAt320Dpi() {
        assertImage(EmbeddedImages::getLOGO, 126, 126);
        assertImage(EmbeddedImages::getCcPlay, 283, 127);
        assertImage(EmbeddedImages::getNOTICE, 286, 97);
        assertImage(EmbeddedImages::getDownloadBtnBg, 42, 40);
        assertEquals(0xFFE60012, EmbeddedImages.getLOGO().getPixel(63, 63));
    }

    @Test
    public void getBitmapGivesNullForNonImageAndThrowsForMalformedBase64() throws Exception {
        // getBitmap is private, so it is reached by reflection; the null target passed to invoke
        // works only because the method is static.
        Method getBitmap = EmbeddedImages.class.getDeclaredMethod("getBitmap", String.class);
        getBitmap.setAccessible(true);
        assertNull(getBitmap.invoke(null, "AAAA"));
        // Reflection wraps whatever getBitmap throws, so the test unwraps the cause to check its
        // type.
        InvocationTargetException thrown =
                assertThrows(InvocationTargetException.class, () -> getBitmap.invoke(null, "=AAA"));
        assertTrue(thrown.getCause() instanceof IllegalArgumentException);
    }

    private static void assertImage(Supplier<Bitmap> getter, int width, int height) {
        Bitmap bitmap = getter.get();
        assertEquals(width, bitmap.getWidth());
        assertEquals(height, bitmap.getHeight());
        assertEquals(320, bitmap.getDensity());
        // A second call must yield a different object, so a getter that cached its bitmap would
        // fail here.
        assertNotSame(bitmap, getter.get());
    }
}
