package mmsl.GetPrintableImage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GetPrintableImageTest {
    @Test
    public void smallBitmapBecomesPrintableBytes() {
        // 12 x 2: the first row dark on its left 4 pixels, the second row all dark
        Bitmap bitmap = Bitmap.createBitmap(12, 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        for (int x = 0; x < 12; x++) {
            bitmap.setPixel(x, 1, Color.BLACK);
            if (x < 4) {
                bitmap.setPixel(x, 0, Color.DKGRAY);
            }
        }

        GetPrintableImage printableImage = new GetPrintableImage();
        int[] bytes = printableImage.GetPrintableArray(RuntimeEnvironment.getApplication(), 12, bitmap);

        assertEquals(2, printableImage.getPrintWidth());
        assertEquals(2, printableImage.getPrintHeight());
        assertArrayEquals(new int[]{0xF0, 0x00, 0xFF, 0xF0}, bytes);

        // A bitmap twice the maximum width is reduced to it: 16 px at most 8 gives one byte a row
        printableImage.GetPrintableArray(RuntimeEnvironment.getApplication(), 8, Bitmap.createBitmap(16, 2, Bitmap.Config.ARGB_8888));
        assertEquals(1, printableImage.getPrintWidth());
    }
}
