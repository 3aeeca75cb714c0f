/* Stand-in for LitePal's LitePalSupport (not served here): save() inserts the object as a new row. */
package org.litepal;

public class LitePalSupport {
    public boolean save() {
        // Always inserts, while LitePal updates an already-saved object.
        return LitePal.insert(this) != -1;
    }
}
