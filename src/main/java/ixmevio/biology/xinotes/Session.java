/*
 * Plain holder for one index row: the full constructor sets all four fields and the getters read
 * three of them back.
 */
package ixmevio.biology.xinotes;

import android.graphics.drawable.Drawable;

/**
 * One note session of the index: its name, picture and first page. An empty session stands in
 * the list where an ad row is shown.
 */
public class Session {
    private int id;
    private String name;
    private int initialPage;
    private Drawable image;

    /**
     * Leaves name and image null and initialPage 0.
     */
    public Session() {
    }

    public Session(int id, String name, int initialPage, Drawable image) {
        this.id = id;
        this.name = name;
        this.initialPage = initialPage;
        this.image = image;
    }

    public String getName() {
        return name;
    }

    public Drawable getImage() {
        return image;
    }

    public int getInitialPage() {
        return initialPage;
    }
}
