// Stand-in for the sticker library's view: an ImageView that draws added drawables centred over its picture.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends ImageView {
    private final List<Drawable> stickers = new ArrayList<>();

    public StickerView(Context context) {
        super(context);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Takes a plain Drawable, whereas the library takes its own Sticker type.
     */
    public void addSticker(Drawable sticker) {
        stickers.add(sticker);
        invalidate();
    }

    public Bitmap createBitmap() {
        Drawable picture = getDrawable();
        int width = pictureWidth();
        int height = pictureHeight();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (picture != null) {
            Rect oldBounds = new Rect(picture.getBounds());
            picture.setBounds(0, 0, width, height);
            picture.draw(canvas);
            picture.setBounds(oldBounds);
        }
        drawStickers(canvas, width, height);
        return bitmap;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (stickers.isEmpty()) {
            return;
        }
        int saveCount = canvas.save();
        canvas.translate(getPaddingLeft(), getPaddingTop());
        canvas.concat(getImageMatrix());
        drawStickers(canvas, pictureWidth(), pictureHeight());
        canvas.restoreToCount(saveCount);
    }

    private int pictureWidth() {
        Drawable picture = getDrawable();
        return picture != null ? picture.getIntrinsicWidth() : getWidth();
    }

    private int pictureHeight() {
        Drawable picture = getDrawable();
        return picture != null ? picture.getIntrinsicHeight() : getHeight();
    }

    // Each sticker at its intrinsic size, shrunk (keeping aspect) only if larger than the picture, centred.
    private void drawStickers(Canvas canvas, int width, int height) {
        for (Drawable sticker : stickers) {
            int w = sticker.getIntrinsicWidth();
            int h = sticker.getIntrinsicHeight();
            float scale = Math.min(1f, Math.min((float) width / w, (float) height / h));
            int sw = Math.round(w * scale);
            int sh = Math.round(h * scale);
            int left = (width - sw) / 2;
            int top = (height - sh) / 2;
            sticker.setBounds(left, top, left + sw, top + sh);
            sticker.draw(canvas);
        }
    }
}
