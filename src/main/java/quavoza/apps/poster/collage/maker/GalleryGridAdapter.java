/*
 * Backs a grid of image files on disk. Each cell decodes the file at paths[position] and shows a
 * 128 by 128 thumbnail stretched with FIT_XY. Cells are recycled through a GalleryViewHolder kept
 * in the view tag, and item ids equal positions.
 */
package quavoza.apps.poster.collage.maker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class GalleryGridAdapter extends BaseAdapter {
    /**
     * The constructor replaces this list with the caller's list, which the adapter then reads
     * directly.
     */
    ArrayList<String> paths = new ArrayList<String>();
    Context context;
    LayoutInflater inflater;
    /**
     * Width and height in pixels of the center-cropped thumbnail that extractThumbnail produces.
     */
    final int thumbSize = 128;

    public GalleryGridAdapter(Context context, ArrayList<String> paths){
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.context = context;
        this.paths = paths;
    }

    public String getPath(int position){
        return paths.get(position);
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    @Override
    public Object getItem(int i) {
        return getPath(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        GalleryViewHolder vholder = null;
        if (view == null) {

            vholder = new GalleryViewHolder(this);
            view = inflater.inflate(R.layout.custom_gallery_grid, null);

            // create a new views for data item
            // view object
            vholder.title = (TextView) view.findViewById(R.id.title);
            vholder.image = (ImageView) view.findViewById(R.id.grid_item);
            vholder.image.setScaleType(ImageView.ScaleType.FIT_XY);

            view.setTag(vholder);

        }

        vholder = (GalleryViewHolder) view.getTag();
        // The full file is decoded on every bind, including for recycled cells. decodeFile returns
        // null when the path cannot be decoded.
        Bitmap res = BitmapFactory.decodeFile(paths.get(position));

        // Any failure while building or setting the thumbnail is only printed, so a recycled cell
        // keeps the image it showed before.
        try {
            Bitmap thumb = ThumbnailUtils.extractThumbnail(res, thumbSize, thumbSize);
            vholder.image.setImageBitmap(thumb);
        } catch(Exception e) {
            e.printStackTrace();
        }

        return view;
    }
}
