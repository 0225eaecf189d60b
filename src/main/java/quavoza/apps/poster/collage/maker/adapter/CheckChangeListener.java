/*
 * Records a checkbox's new state in the adapter's position-keyed selection map, then tells the
 * hosting activity that the selection changed.
 */
package quavoza.apps.poster.collage.maker.adapter;

import android.widget.CompoundButton;

import quavoza.apps.poster.collage.maker.CPMultiPhotoSelectActivity;

class CheckChangeListener implements
		CompoundButton.OnCheckedChangeListener {

	final PhotoSelectAdapter adapter;

	CheckChangeListener(PhotoSelectAdapter photoSelectAdapter) {
		adapter = photoSelectAdapter;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// The tag must be the item position set during binding; the adapter's context must be a
		// CPMultiPhotoSelectActivity, or the cast fails.
		adapter.checkedStates.put((Integer) buttonView.getTag(),
				isChecked);
		((CPMultiPhotoSelectActivity) adapter.context).onSelectionChanged();
	}

}
