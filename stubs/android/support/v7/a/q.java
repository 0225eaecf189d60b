// Stand-in for AppCompat's activity base class: a plain framework Activity.
package android.support.v7.a;

import android.app.Activity;

public class q extends Activity {
}
