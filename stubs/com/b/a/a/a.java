// Stand-in for the colour-picker library's "OK pressed" listener.
package com.b.a.a;

import android.content.DialogInterface;

public interface a {
    void a(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
