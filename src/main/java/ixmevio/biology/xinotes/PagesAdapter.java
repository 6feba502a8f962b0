/*
 * Supplies page thumbnails to a list or grid view. The constructor decodes every thumbnail from
 * assets into a map keyed by page number. getView then wraps the cached bitmap in a new ImageView
 * sized for the Android version. The page count comes from the number_of_pages integer resource.
 */
package ixmevio.biology.xinotes;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class PagesAdapter extends BaseAdapter {
    private Context mContext;

    public PagesAdapter(Context context) {
        mContext = context;
        
        // Load all thumbnails.
        try {
	        // Pages run from 1 to the count, with names padded to three digits, so page 7 reads
	        // tmb/007.jpg; the try wraps the whole loop, so the first failure stops loading every
	        // later page.
	        for (int i = 1; i <= getCount(); i++) {
	        	Bitmap bm = ImageUtil.decodeFile(mContext.getAssets().open("tmb" + File.separator + String.format("%03d", i) + ".jpg")); 
	        	cache.put(i, bm);
	        }
        }
        catch (Exception e) {
        	e.printStackTrace();
        }
    }

    public int getCount() {
        return mContext.getResources().getInteger(R.integer.number_of_pages);
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    // Thumbnails kept in memory, keyed by page number.
    private Map<Integer, Bitmap> cache = new HashMap<Integer, Bitmap>();
    
    // create a new ImageView for each item referenced by the Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused; each call builds a fresh view.
        ImageView imageView = new ImageView(mContext);
        
        // File names start from 1, not 0, therefore increment image file name by 1
        position++;
        
        try {
        	// Position 0 reads key 1; a page that failed to load has no entry, so the map returns
        	// null and the view shows no image.
        	imageView.setImageBitmap(cache.get(position));
        	
        	// Use different image properties depending on Android OS version
        	if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
        		// Sizes and padding are in pixels, smaller for versions before Honeycomb.
        		imageView.setLayoutParams(new AbsListView.LayoutParams(180, 262));
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setPadding(3, 3, 3, 3);
        	}
        	else {
        		imageView.setLayoutParams(new AbsListView.LayoutParams(320, 440));
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setPadding(8, 8, 8, 8);
        	}
        }
        catch (Exception e) {
        	e.printStackTrace();
        }
        
        return imageView;
    }
}
