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
        // The capture runs 350 ms later and closes this screen, so the button takes one click.
        v.setEnabled(false);
        new Handler().postDelayed(new NextCaptureRunnable(this), 350);
    }
}
