/*
 * Dialog button handler that does nothing on click; it keeps the activity reference but neither
 * reads nor changes it.
 */
package quavoza.apps.poster.collage.maker;

import android.content.DialogInterface;

class DialogCloseListener
    implements android.content.DialogInterface.OnClickListener
{

    final CPEditTextActivity activity;

    DialogCloseListener(CPEditTextActivity cpedittextactivity)
    {
        activity = cpedittextactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i)
    {
    }
}
