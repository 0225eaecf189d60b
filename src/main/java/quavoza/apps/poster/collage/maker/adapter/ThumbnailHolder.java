/*
 * Keeps a row's thumbnail view in the row's tag.
 */
package quavoza.apps.poster.collage.maker.adapter;

import android.widget.ImageView;

class ThumbnailHolder {
        public ImageView thumbnail;
}
