/*
 * Caches a row's label TextView so recycled font rows can skip the findViewById lookup.
 */
package quavoza.apps.poster.collage.maker;

import android.widget.TextView;

class FontViewHolder {

    final private FontListAdapter owner;
    TextView label;

    FontViewHolder(FontListAdapter fontListAdapter) {
        owner = fontListAdapter;
    }

}
