/*
 * Caches a grid cell's title and image views so recycled gallery cells can skip findViewById
 * lookups.
 */
package quavoza.apps.poster.collage.maker;

import android.widget.ImageView;
import android.widget.TextView;

class GalleryViewHolder {

    final private GalleryGridAdapter owner;
    TextView title;
    ImageView image;

    GalleryViewHolder(GalleryGridAdapter galleryGridAdapter) {
        owner = galleryGridAdapter;
    }

}
