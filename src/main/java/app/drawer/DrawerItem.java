package app.drawer;

import android.graphics.drawable.Drawable;

/**
 * One row of the drawer menus: a title, an icon (may be null) and whether the row flashes as a
 * highlighted alert.
 */
public class DrawerItem {

    private final String title;
    private final Drawable icon;
    public final boolean highlighted;

    public DrawerItem(String title, Drawable icon) {
        this(title, icon, false);
    }

    public DrawerItem(String title, Drawable icon, boolean highlighted) {
        this.title = title;
        this.icon = icon;
        this.highlighted = highlighted;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }
}
