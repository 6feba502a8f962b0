/*
 * Encodes the app_link string resource as a 512 by 512 QR code with ZXing, copies its modules into
 * an ARGB bitmap and shows it in the qrImage view; the action bar's up arrow goes back.
 */
package ixmevio.biology.xinotes;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/** Shows the app's link, the one that the home screen shares, as a QR code. */
public class QRActivity extends AppCompatActivity {

    /**
     * Sets the width and height of both the QR matrix and the bitmap, so one index, y * SIZE + x,
     * serves both.
     */
    private static final int SIZE = 512;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        try {
            BitMatrix matrix = new QRCodeWriter().encode(getString(R.string.app_link), BarcodeFormat.QR_CODE, SIZE, SIZE);
            int[] pixels = new int[SIZE * SIZE];
            for (int y = 0; y < SIZE; y++) {
                for (int x = 0; x < SIZE; x++) {
                    // BitMatrix.get takes the column first. Set bits become black and all others
                    // white, in the row-major order that createBitmap reads.
                    pixels[y * SIZE + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888);
            ((ImageView) findViewById(R.id.qrImage)).setImageBitmap(bitmap);
        } catch (WriterException e) {
            // If encoding fails, the image view stays empty and the screen still opens.
            e.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
