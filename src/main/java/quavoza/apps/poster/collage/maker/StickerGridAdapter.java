package quavoza.apps.poster.collage.maker;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;

public class StickerGridAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;

    /**
     * Asset file names inside the chosen folder, in display order.
     */
    ArrayList<String> items;
    /**
     * Subfolder under assets/sticker that every item name is resolved against.
     */
    String folder;
    final int itemSize = 110;

    public StickerGridAdapter(Context context, ArrayList<String> items, String folder){
        this.context = context;
        this.items = items;
        this.folder = folder;

        // This runs in the constructor, before any getView call, so displayImage always finds a
        // loader that has been configured.
        StickerGridAdapter.initImageLoader(context);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public static void initImageLoader(Context context) {
        // Builds display options (the result is not used) and configures the shared image loader.
        new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(android.R.drawable.stat_sys_download)
                .showImageForEmptyUri(android.R.drawable.ic_dialog_alert)
                .showImageOnFail(android.R.drawable.stat_notify_error)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .build();
        // Configures the process-wide loader. The LIFO queue loads the most recently requested
        // cells first. Disk cache files are named by MD5, and only one size of each image is kept
        // in memory.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context)
                .threadPriority(3)
                .denyCacheImageMultipleSizesInMemory()
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())
                .tasksProcessingOrder(QueueProcessingType.LIFO)
                .defaultDisplayImageOptions(null)
                .build());
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        // Items are the raw file names, not loaded images.
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        StickerViewHolder vholder = null;
        if (view == null) {

            vholder = new StickerViewHolder(this);
            view = inflater.inflate(R.layout.stickerlistitem, null);

            // create a new views for data item
            // view object
            vholder.image = (ImageView) view.findViewById(R.id.grid_item);

            view.setTag(vholder);

        } else {

            // Recycled cells reuse the holder from the tag, so only new cells pay for
            // findViewById.
            vholder = (StickerViewHolder) view.getTag();
        }
        ImageLoader.getInstance().displayImage("assets://sticker/"+folder+"/" + items.get(position), vholder.image);

        return view;
    }
}
