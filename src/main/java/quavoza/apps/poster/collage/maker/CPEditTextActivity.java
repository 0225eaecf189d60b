/*
 * Lets the user type sticker text, pick a font from the fontfile asset folder and pick a colour,
 * with each choice shown at once in previewText. Typed text reaches the preview through
 * EditTextWatcher, a list tap sets the font, and the colour dialog's listeners set the colour. All
 * three choices are kept in the static EditState fields, so nothing is passed back in the result
 * Intent.
 */
package quavoza.apps.poster.collage.maker;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import quavoza.apps.poster.collage.maker.util.EditState;

/**
 * Text for a sticker: the typed text, a font from fontfile/ and a colour. Done leaves the text in
 * EditState and returns RESULT_OK, and CPFinalSaveActivity draws it.
 */
public class CPEditTextActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {

	TextView previewText;
	EditText inputText;
	/**
	 * Position of the chosen font in the list; EditTextWatcher checks it against the preset list.
	 */
	int fontPosition;
	FontListAdapter fontAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.cpactivity_edit_text);

		previewText = (TextView) findViewById(R.id.preview_text);
		// Starts the preview in the colour EditState already holds, so reopening the screen keeps
		// the last choice.
		previewText.setTextColor(EditState.textColor);
		inputText = (EditText) findViewById(R.id.input_text);
		inputText.addTextChangedListener(new EditTextWatcher(this));

		ArrayList<String> fonts = new ArrayList<String>();
		try {
			// If the folder cannot be listed, the exception is only logged and the font list stays
			// empty.
			fonts.addAll(Arrays.asList(getAssets().list("fontfile")));
		} catch (IOException e) {
			e.printStackTrace();
		}
		fontAdapter = new FontListAdapter(this, fonts);
		ListView fontList = (ListView) findViewById(R.id.font_list);
		fontList.setAdapter(fontAdapter);
		fontList.setOnItemClickListener(this);

		findViewById(R.id.colour_btn).setOnClickListener(this);
		findViewById(R.id.done_btn).setOnClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fontPosition = position;
		// The list holds bare file names, so the folder prefix is added to make the asset path
		// that createFromAsset and later drawing both use.
		EditState.fontPath = "fontfile/" + fontAdapter.getFontFile(position);
		previewText.setTypeface(Typeface.createFromAsset(getAssets(), EditState.fontPath));
	}

	@Override
	public void onClick(View v) {
		// Only the colour button is tested; any other view that reaches this listener, which here
		// is only the done button, ends the screen.
		if (v.getId() == R.id.colour_btn) {
			ColorPickerDialogBuilder.with(this)
					.setOnColorSelectedListener(new TextColorListener(this))
					.setPositiveButton(getString(R.string.ok), new ColorPickListener(this))
					.setNegativeButton(getString(R.string.cancel), new DialogCloseListener(this))
					.build().show();
		} else {
			// The preview holds the text as accepted, without digits a preset font cannot show.
			EditState.defaultText = previewText.getText().toString();
			setResult(RESULT_OK);
			finish();
		}
	}
}
