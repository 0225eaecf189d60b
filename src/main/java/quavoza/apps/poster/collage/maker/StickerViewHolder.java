/*
 * Holds a cell's ImageView so recycled sticker cells can skip findViewById lookups.
 */
package quavoza.apps.poster.collage.maker;

import android.widget.ImageView;

class StickerViewHolder {

    final private StickerGridAdapter owner;
    ImageView image;

    StickerViewHolder(StickerGridAdapter stickerGridAdapter) {
        owner = stickerGridAdapter;
    }

}
