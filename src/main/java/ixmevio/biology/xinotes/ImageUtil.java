package ixmevio.biology.xinotes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * This class contains image utility methods for the project
 * 
 */
public class ImageUtil {
	/** Decodes the given stream and gives a bitmap of it.
	 * @param is The stream to be decoded; it is closed afterwards.
	 * @return the new bitmap
	 * @exception OutOfMemoryError If the loaded image is too large. 
	 */
	public static Bitmap decodeFile(InputStream is) throws java.lang.OutOfMemoryError {
		Bitmap bitmap = null;
	    BitmapFactory.Options options = new BitmapFactory.Options();
	    
	    try { 
			// Returns null when the stream cannot be decoded as an image.
			bitmap = BitmapFactory.decodeStream(is, null, options);
			is.close(); 
		} catch (java.lang.OutOfMemoryError e) {
			// Out-of-memory is passed back to the caller, but an IOException from close is
			// swallowed and the decoded bitmap is still returned.
			throw e;
		} catch (IOException e) {
			e.toString();
		}
	    
	    return bitmap;
	}
	
}
