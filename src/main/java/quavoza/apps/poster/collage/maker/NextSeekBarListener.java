/*
 * Routes seek-bar movement to whichever CPNextActivity mode flag is set. The flags are checked in
 * a fixed order, so only the first true one acts. Contrast, saturation and brightness re-filter
 * scaledMask with the stored progress. Ambience, shadow, white and highlight only change
 * mainImage's alpha. Hue waits until the drag ends and then runs a FilterApplyTask.
 */
package quavoza.apps.poster.collage.maker;

import android.widget.SeekBar;

class NextSeekBarListener implements SeekBar.OnSeekBarChangeListener {

    final private CPNextActivity activity;

    NextSeekBarListener(CPNextActivity CPNextActivity) {
        activity = CPNextActivity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if(activity.isContrastMode) {
            activity.contrastProgress = progress;
            activity.applyContrast(activity.scaledMask, activity.contrastProgress);
        } else if(activity.isSaturationMode){
            activity.saturationProgress = progress;
            seekBar.setProgress(activity.saturationProgress);
            activity.applySaturation(activity.scaledMask, activity.saturationProgress);
        } else if(activity.isBrightMode){
            activity.brightnessProgress = progress;
            seekBar.setProgress(activity.brightnessProgress);
            activity.applyBrightness(activity.scaledMask, activity.brightnessProgress);
        } else if(activity.isAmbiMode) {
            activity.ambiProgress = progress;
            seekBar.setProgress(activity.ambiProgress);

            // Alpha falls linearly with progress: 125 gives 0.5, and 250 makes the image fully
            // transparent.
            activity.mainImage.setAlpha(1f - progress / 250f);

        } else if(activity.isShadowMode){

            activity.shadowProgress = progress;
            seekBar.setProgress(activity.shadowProgress);

            activity.mainImage.setAlpha(1f - progress / 250f);

        } else if(activity.isWhiteMode) {
            activity.whiteProgress = progress;
            // 125 is the neutral midpoint of the bar
            if(progress == 125) {
                // At the midpoint the bitmap is not swapped; only full opacity is restored.
                activity.mainImage.setAlpha(1f);
            } else if(progress > 125) {
                activity.mainImage.setImageBitmap(activity.whiteBitmap);
                // Above the midpoint, alpha falls from 1 toward 0; for example, progress 200 gives
                // r = 150/250 = 0.6 and alpha 0.4.
                float r = (progress * 2 - 250f) / 250f;
                activity.mainImage.setAlpha(1 - r);
            } else if(progress < 125) {
                activity.mainImage.setImageBitmap(activity.whiteBitmap);
                // Below the midpoint, alpha rises with progress; for example, 50 gives 100/250 =
                // 0.4, and 0 hides the image.
                float r = (progress * 2) / 250f;
                activity.mainImage.setAlpha(r);
            }
        } else if(activity.isHighMode){
            activity.highProgress = progress;
            // Highlight uses a 200 scale, so progress 100 gives alpha 0.5 and 200 gives 0.
            activity.mainImage.setAlpha(1f - progress / 200f);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Hue is applied once per drag, using the final position, because this work runs in a task
        // instead of on every change.
        if(activity.isHueMode) {
            new FilterApplyTask(activity, seekBar.getProgress()).execute(new Void[0]);
        }
    }
}
