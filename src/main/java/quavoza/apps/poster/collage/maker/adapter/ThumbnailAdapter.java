/*
 * Supplies a list view with one image row per bitmap in a shared list. Rows are recycled through a
 * ThumbnailHolder stored in each view's tag, and every bind shows a scaled copy of the bitmap at
 * that position. Changes to the list appear only after the host view redraws.
 */
package quavoza.apps.poster.collage.maker.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

import quavoza.apps.poster.collage.maker.R;

public class ThumbnailAdapter extends BaseAdapter {

    ArrayList<Bitmap> bitmaps;
    private Context context;
    private LayoutInflater inflater;

    public ThumbnailAdapter(Context context, ArrayList<Bitmap> bitmaps) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.bitmaps = bitmaps;
    }

    public int getCount() {
        return bitmaps.size();
    }

    public Object getItem(int position) {
        return bitmaps.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final ThumbnailHolder viewHolder;
        // A new row is inflated only when there is no recycled view; otherwise the holder stored
        // in its tag gives the image view back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.hlv_item, parent, false);
            viewHolder = new ThumbnailHolder();
            viewHolder.thumbnail = (ImageView) convertView.findViewById(R.id.img_thumbnail);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ThumbnailHolder) convertView.getTag();
        }
        // Scales to exactly 100 by 100 with filtering, whatever the source aspect ratio, and makes
        // a new bitmap on every bind; a 400 by 200 source is stretched to a square.
        viewHolder.thumbnail.setImageBitmap(Bitmap.createScaledBitmap(bitmaps.get(position), 100, 100, true));
        return convertView;
    }
}
