/*
 * Hands out one centre-cropped ImageView per bitmap, reusing a recycled view when given one, with
 * the cell height taken from the GridView's column width.
 */
package quavoza.apps.poster.collage.maker.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Shows the bitmaps as square cells of the 9-column collage grid.
 */
public class GridAdapter extends BaseAdapter {

    ArrayList<Bitmap> bitmaps;
    private Context context;
    // Cell size used before the grid has been measured
    private int fallbackSize;

    public GridAdapter(Context context, ArrayList<Bitmap> bitmaps) {
        this.context = context;
        this.bitmaps = bitmaps;
        // 40 dp, for example 120 px at density 3.
        fallbackSize = (int) (40 * context.getResources().getDisplayMetrics().density);
    }

    public int getCount() {
        return bitmaps.size();
    }

    public Object getItem(int position) {
        return bitmaps.get(position);
    }

    public long getItemId(int position) {
        // The position doubles as the id, so ids move when bitmaps are inserted or removed.
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView;
        if (convertView == null) {
            imageView = new ImageView(context);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            // A recycled view keeps its scale type and only gets a new size and bitmap.
            imageView = (ImageView) convertView;
        }
        // Each cell is as tall as its column is wide, so the 9x9 grid stays square
        int cell = ((GridView) parent).getColumnWidth();
        imageView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                cell > 0 ? cell : fallbackSize));
        imageView.setImageBitmap(bitmaps.get(position));
        return imageView;
    }
}
