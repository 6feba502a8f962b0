/*
 * Opens the QR screen from home and reads the shown bitmap's pixels back. It then decodes them
 * with ZXing's QRCodeReader and checks that the code holds exactly the app_link string.
 */
package ixmevio.biology.xinotes;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QRTest {

    @Test
    public void showsTheSharedLinkAsQrCode() throws Exception {
        MainActivity home = HomeTest.home();
        home.qrCode.performClick();
        QRActivity qr = Start.follow(home, QRActivity.class);
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qrImage)).getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The ARGB ints go in unchanged; HybridBinarizer thresholds the black and white pixels
        // back into modules.
        RGBLuminanceSource source = new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels);
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        assertEquals(home.getString(R.string.app_link), text);
    }
}
