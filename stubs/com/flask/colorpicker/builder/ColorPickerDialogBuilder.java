// Stand-in for the colour-picker library's dialog builder: a row of eight fixed colour swatches.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.flask.colorpicker.OnColorSelectedListener;

/**
 * A swatch tap stores its colour and calls the colour-selected listener, which must be set before
 * any tap since it is called unchecked; OK then reports that colour, or black before any tap, with
 * the fixed palette as all colours.
 */
public class ColorPickerDialogBuilder {
    private static final Integer[] PALETTE = {
        Color.BLACK, Color.WHITE, Color.RED, Color.GREEN,
        Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA
    };

    private final AlertDialog.Builder builder;
    private OnColorSelectedListener onSelected;
    private int selectedColor = PALETTE[0];

    private ColorPickerDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) {
        return new ColorPickerDialogBuilder(context);
    }

    public ColorPickerDialogBuilder setOnColorSelectedListener(OnColorSelectedListener listener) {
        onSelected = listener;
        return this;
    }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence okText, final ColorPickerClickListener onOk) {
        builder.setPositiveButton(okText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onOk.onClick(dialog, selectedColor, PALETTE);
            }
        });
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence cancelText, DialogInterface.OnClickListener onCancel) {
        builder.setNegativeButton(cancelText, onCancel);
        return this;
    }

    public AlertDialog build() {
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
                    onSelected.onColorSelected(color);
                }
            });
            row.addView(swatch, new LinearLayout.LayoutParams(0, size, 1));
        }
        builder.setView(row);
        return builder.create();
    }
}
