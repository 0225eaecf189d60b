/*
 * Supplies list rows that each preview one font from the fontfile asset folder. Every row shows
 * the fixed text TEXT drawn in the typeface of the file at that position. Rows are recycled
 * through a FontViewHolder kept in the view's tag, and item ids are simply the positions.
 */
package quavoza.apps.poster.collage.maker;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class FontListAdapter extends BaseAdapter {

    Context context;
    LayoutInflater inflater;

    /**
     * Asset file names under fontfile/; their order fixes both row position and item id.
     */
    ArrayList<String> fontFiles;
    Typeface typeface;

    public FontListAdapter(Context context, ArrayList<String> items){
        this.context = context;
        this.fontFiles = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public String getFontFile(int position) {
        return fontFiles.get(position);
    }

    @Override
    public int getCount() {
        return fontFiles.size();
    }

    @Override
    public Object getItem(int i) {
        return getFontFile(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        FontViewHolder vholder = null;
        if (view == null) {

            vholder = new FontViewHolder(this);
            view = inflater.inflate(R.layout.font_item, null);

            // create a new views for data item
            // view object
            vholder.label = (TextView) view.findViewById(R.id.text_font);

            view.setTag(vholder);

        }
        // The typeface is rebuilt from assets on every getView call, recycled rows included, and
        // is stored in the shared typeface field.
        typeface = Typeface.createFromAsset(context.getAssets(), "fontfile/" + fontFiles.get(position));
        // The holder is read back from the tag for new and recycled rows alike, so this one line
        // serves both paths.
        vholder = (FontViewHolder) view.getTag();
        vholder.label.setText("TEXT");
        vholder.label.setTypeface(typeface);

        return view;
    }
}
