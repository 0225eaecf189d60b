/*
 * Holds an array of three attribute ids and the index of each entry, so styled-attribute lookups
 * can read minTextSize, precision and sizeToFit by position.
 */
package me.grantland.widget;

public final class f {

    public static final int[] AutofitTextView = new int[] {
        2130772010,
        2130772011,
        2130772012
    };

    public static final int AutofitTextView_minTextSize = 0;

    public static final int AutofitTextView_precision = 1;

    public static final int AutofitTextView_sizeToFit = 2;
}
