/*
 * Receives each color chosen in the picker but does nothing with it; the stored activity is never
 * touched.
 */
package quavoza.apps.poster.collage.maker;

import com.flask.colorpicker.OnColorSelectedListener;

class TextColorListener
    implements OnColorSelectedListener
{

    final CPEditTextActivity activity;

    TextColorListener(CPEditTextActivity cpedittextactivity)
    {
        activity = cpedittextactivity;
    }

    public void onColorSelected(int i)
    {
    }
}
