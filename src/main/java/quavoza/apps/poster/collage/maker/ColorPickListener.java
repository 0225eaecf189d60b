/*
 * Handles the color picker's confirm click by applying the chosen color to the preview text and
 * storing it in EditState.textColor.
 */
package quavoza.apps.poster.collage.maker;

import android.content.DialogInterface;

import com.flask.colorpicker.builder.ColorPickerClickListener;

import quavoza.apps.poster.collage.maker.util.EditState;

class ColorPickListener
    implements ColorPickerClickListener
{

    final CPEditTextActivity activity;

    ColorPickListener(CPEditTextActivity cpedittextactivity)
    {
        activity = cpedittextactivity;
    }

    public void onClick(DialogInterface dialoginterface, int i, Integer colors[])
    {
        activity.previewText.setTextColor(i);
        EditState.textColor = i;
        if (colors != null)
        {
            StringBuilder builder = null;
            int j = colors.length;
            for (int k = 0; k < j; k++)
            {
                Integer color = colors[k];
                if (color != null)
                {
                    if (builder == null)
                    {
                        builder = new StringBuilder("Color List:");
                    }
                    // Each non-null color adds a line of upper-case hex digits, e.g. opaque red
                    // 0xFFFF0000 appends \r\n#FFFF0000; the "Color List:" header is created only
                    // before the first such line.
                    builder.append((new StringBuilder("\r\n#")).append(Integer.toHexString(color.intValue()).toUpperCase()).toString());
                }
            }
            return;
        }
    }
}
