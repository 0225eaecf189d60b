/*
 * Opens the screen that matches the home-menu view it was built with: the privacy policy,
 * multi-photo selection or saved images. A view with any other id opens nothing.
 */
package quavoza.apps.poster.collage.maker;

import android.content.Intent;
import android.view.View;

class MainMenuClickRunnable
    implements Runnable
{

    final CPMainActivity activity;
    final View view;

    MainMenuClickRunnable(CPMainActivity cpmainactivity, View view1)
    {
        activity = cpmainactivity;
        view = view1;
    }

    public void run()
    {
        Intent intent;
        switch (view.getId())
        {
        default:
            return;

        case R.id.btn_privacy: 
            intent = new Intent(activity, CPPrivacyPolicyActivity.class);
            activity.startActivity(intent);
            return;

        case R.id.galleryClickHome: 
            activity.startActivity(new Intent(activity, CPMultiPhotoSelectActivity.class));
            return;

        case R.id.myCreation: 
            intent = new Intent(activity, CPSave_Images_ShowActivity.class);
            // The saved-images case leaves the switch and reaches the shared startActivity call
            // below.
            break;
        }
        activity.startActivity(intent);
    }
}
