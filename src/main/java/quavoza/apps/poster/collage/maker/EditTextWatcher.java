/*
 * Copies each edit of the input field into previewText. While the chosen font is one listed in
 * EditState.presetList, text containing a digit is refused with a toast instead.
 */
package quavoza.apps.poster.collage.maker;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Toast;

import java.util.regex.Pattern;

import quavoza.apps.poster.collage.maker.util.EditState;

class EditTextWatcher implements TextWatcher
{
    final CPEditTextActivity activity;

    EditTextWatcher(CPEditTextActivity cpedittextactivity)
    {
        activity = cpedittextactivity;
    }

    public void afterTextChanged(Editable editable)
    {
    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j, int k)
    {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k)
    {
        // presetList holds font positions as strings, so the int is turned into text first; e.g.
        // fontPosition 3 matches an entry "3".
        if (EditState.presetList.contains((new StringBuilder()).append(activity.fontPosition).toString()))
        {
            // find() succeeds on a single digit anywhere in the field, so "abc1" blocks the update
            // and the preview keeps its last accepted text.
            if (Pattern.compile("([0-9])").matcher(activity.inputText.getText().toString()).find())
            {
                Toast.makeText(activity.getApplicationContext(), "Please Select another font style!!!", Toast.LENGTH_LONG).show();
                return;
            } else
            {
                activity.previewText.setText(charsequence);
                return;
            }
        } else
        {
            activity.previewText.setText(charsequence);
            return;
        }
    }
}
