/*
 * Caches the checkbox and image view of one inflated photo row, so binding a row does not search
 * the view tree again.
 */
package quavoza.apps.poster.collage.maker.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import quavoza.apps.poster.collage.maker.R;

public class PhotoViewHolder extends
		RecyclerView.ViewHolder {

	final PhotoSelectAdapter adapter;
	public CheckBox checkBox;
	public ImageView imageView;

	public PhotoViewHolder(PhotoSelectAdapter ad, View itemView) {
		super(itemView);
		adapter = ad;
		// Both ids must exist in the row layout, or these fields are null and binding fails.
		checkBox = (CheckBox) itemView.findViewById(R.id.checkBox1);
		imageView = (ImageView) itemView.findViewById(R.id.imageView1);
	}

}
