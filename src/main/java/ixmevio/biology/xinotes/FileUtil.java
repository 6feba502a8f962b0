package ixmevio.biology.xinotes;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * This class contains utility methods related to file handling.
 */
public class FileUtil {
    
	
	/**
	 * This method will read a file from the "assets" directory and return it's contents as a String.
	 */
	static public String readFileFromAssetsToString(Context context, String filename) {
		// Stays null if opening or reading fails, so callers must handle null as well as an empty
		// string.
		String result = null;
		try (BufferedReader in = new BufferedReader(new InputStreamReader(context.getAssets().open(filename)))) {
		    StringBuilder sb = new StringBuilder();
		    String line;
		    String newline = System.getProperty("line.separator");
		    
		    // Every line gets a separator, including the last, so the result always ends with one
		    // unless the file is empty.
		    while ((line = in.readLine()) != null) {
		        sb.append(line);
		        sb.append(newline);
		    }

		    result = sb.toString();
		} catch (Exception e) { // Report any exception that may occur but don't
			// do anything
			e.printStackTrace();
		}
		return result;
	}

}
