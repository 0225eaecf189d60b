// Stand-in for AppCompat's alert dialog builder: hands on to the framework AlertDialog.Builder.
package android.support.v7.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class p {
    private final AlertDialog.Builder builder;

    public p(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public p a(int iconId) {
        builder.setIcon(iconId);
        return this;
    }

    public p b(CharSequence message) {
        builder.setMessage(message);
        return this;
    }

    public p a(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setPositiveButton(text, listener);
        return this;
    }

    public p b(CharSequence text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog c() {
        return builder.show();
    }
}
