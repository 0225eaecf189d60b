// Stand-in for the colour-picker library's dialog builder: a row of eight fixed colour swatches.
package com.b.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

public class b {
    private static final Integer[] PALETTE = {
        Color.BLACK, Color.WHITE, Color.RED, Color.GREEN,
        Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA
    };

    private final AlertDialog.Builder builder;
    private com.b.a.g onSelected;
    private int selectedColor = PALETTE[0];

    private b(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public static b a(Context context) {
        return new b(context);
    }

    public b a(com.b.a.g listener) {
        onSelected = listener;
        return this;
    }

    public b a(CharSequence okText, final a onOk) {
        builder.setPositiveButton(okText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onOk.a(dialog, selectedColor, PALETTE);
            }
        });
        return this;
    }

    public b a(CharSequence cancelText, DialogInterface.OnClickListener onCancel) {
        builder.setNegativeButton(cancelText, onCancel);
        return this;
    }

    public AlertDialog b() {
        Context context = builder.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int size = Math.round(40 * context.getResources().getDisplayMetrics().density);
        for (final Integer color : PALETTE) {
            View swatch = new View(context);
            swatch.setBackgroundColor(color);
            swatch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectedColor = color;
                    onSelected.a(color);
                }
            });
            row.addView(swatch, new LinearLayout.LayoutParams(0, size, 1));
        }
        builder.setView(row);
        return builder.create();
    }
}
