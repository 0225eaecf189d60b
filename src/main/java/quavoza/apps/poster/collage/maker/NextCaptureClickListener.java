package quavoza.apps.poster.collage.maker;

import android.os.Handler;
import android.view.View;

class NextCaptureClickListener implements View.OnClickListener {

    final CPNextActivity activity;

    NextCaptureClickListener(CPNextActivity CPNextActivity) {
        activity = CPNextActivity;
    }

    @Override
    public void onClick(View v) {
        // Each click schedules its own capture 350 ms later, so repeated clicks queue repeated
        // captures.
        new Handler().postDelayed(new NextCaptureRunnable(this), 350);
    }
}
