package quavoza.apps.poster.collage.maker;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SaveImagesItemClickListener implements AdapterView.OnItemClickListener {

    final private SaveImagesLoadTask task;

    SaveImagesItemClickListener(SaveImagesLoadTask saveImagesLoadTask) {
        task = saveImagesLoadTask;
    }

    @Override
    public void onItemClick(AdapterView<?> parent,
                            View view, int position, long id) {
        // on selecting grid view image, open it in CPImage_Activity
        Intent i = new Intent(task.activity.getApplicationContext(),
                CPImage_Activity.class);
        // The position is looked up in a freshly loaded getImageNames list, which must keep the
        // order the grid was built from.
        i.putExtra("imageID", new GalleryGridAdapter(task.activity.getApplicationContext(), task.activity.getImageNames()).getPath(position)
        ); // put image data in extras
        // intent to start new activity
        task.activity.startActivity(i);
        // Finishing here means back does not return to this gallery.
        task.activity.finish();
    }
}
