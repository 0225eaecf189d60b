/*
 * Feeds a RecyclerView of photo file paths, loading each thumbnail through Glide and pairing it
 * with a checkbox. Each checkbox's state is stored in checkedStates under the item's position,
 * written by the shared CheckChangeListener. getSelectedPaths later walks the positions in order
 * and returns the checked paths. Selection is tied to positions, so the path list must not be
 * reordered while a selection is kept.
 */
package quavoza.apps.poster.collage.maker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import quavoza.apps.poster.collage.maker.R;

public class PhotoSelectAdapter extends
		RecyclerView.Adapter<PhotoViewHolder> {

	private ArrayList<String> paths = new ArrayList<String>();
	Context context;
	/**
	 * Maps position to checked; positions never written read as false.
	 */
	SparseBooleanArray checkedStates;
	CompoundButton.OnCheckedChangeListener checkListener = new CheckChangeListener(this);

	public PhotoSelectAdapter(Context context,
			ArrayList<String> paths) {
		this.context = context;
		checkedStates = new SparseBooleanArray();
		this.paths = paths;
	}

	@Override
	public int getItemCount() {
		return this.paths.size();
	}

	@Override
	public void onBindViewHolder(PhotoViewHolder photoHolder, int i) {
		Glide.with(context).load("file://" + paths.get(i))
				.centerCrop().placeholder(R.drawable.ic_launcher)
				.error(R.drawable.ic_launcher).into(photoHolder.imageView);

		// The tag is set before setChecked because a recycled checkbox still carries the shared
		// listener: setChecked then writes the state under the new position, and that state equals
		// the stored one, instead of copying it onto the row's previous position.
		photoHolder.checkBox.setTag(i);
		photoHolder.checkBox.setChecked(checkedStates.get(i));
		photoHolder.checkBox.setOnCheckedChangeListener(checkListener);
	}

	@Override
	public long getItemId(int p) {
		return p;
	}

	@Override
	public PhotoViewHolder onCreateViewHolder(
			ViewGroup parent, int viewType) {
		return createPhotoHolder(parent, viewType);
	}

	/**
	 * Returns paths in list order, so checking positions 3 then 1 still yields path 1 before path
	 * 3.
	 */
	public ArrayList<String> getSelectedPaths() {
		ArrayList<String> picSelectPhotoList = new ArrayList<String>();
		for (int i = 0; i < paths.size(); i++) {
			if (checkedStates.get(i)) {
				picSelectPhotoList.add(paths.get(i));
			}
		}
		return picSelectPhotoList;
	}

	public PhotoViewHolder createPhotoHolder(
			ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(
				R.layout.row_multiphoto_item, parent, false);
		PhotoViewHolder photoViewHolder = new PhotoViewHolder(this,
				view);
		return photoViewHolder;
	}
	
}
