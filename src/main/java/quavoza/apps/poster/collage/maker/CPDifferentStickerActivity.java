/*
 * Shows a grid of sticker images listed from the app's asset folders, with a row of 23 category
 * buttons above it. onCreate fills the grid from sticker/s1 and makes this activity the click
 * listener for the back button and every category button. A category tap stores its folder name
 * and calls loadStickers, which lists sticker/<name>, replaces the grid adapter and installs a
 * click listener bound to that name. stickerFiles holds the names most recently listed.
 */
package quavoza.apps.poster.collage.maker;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class CPDifferentStickerActivity extends Activity implements View.OnClickListener {

	Drawable drawable;
	TextView titleText;

	ImageButton btnBack;
	ImageButton btnSticker1, btnSticker2, btnSticker3, btnSticker4,
			btnSticker5, btnSticker6, btnSticker7, btnSticker8, btnSticker9,
			btnSticker10, btnSticker11, btnSticker12, btnSticker13,
			btnSticker14, btnSticker15, btnSticker16, btnSticker17,
			btnSticker18, btnSticker19, btnSticker20, btnSticker21,
			btnSticker22, btnSticker23;

	/**
	 * Folder name of the last category tapped, "s1" to "s23". It stays null until a button is
	 * pressed, because onCreate loads s1 without setting it.
	 */
	String selectedSticker;
	/**
	 * Each load replaces the whole array, and the adapter receives a new ArrayList copy of it.
	 */
	String[] stickerFiles;

	HorizontalScrollView stickerScroll;

	GridView stickerGrid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.cpactivity_different_sticker);

		// Any exception during ad setup is swallowed, including a null view from a layout without
		// R.id.adView, so the rest of the screen still builds.
		try {
			
			AdRequest adRequest = new AdRequest.Builder().build();
			AdView adView = (AdView) findViewById(R.id.adView);
			adView.loadAd(adRequest);
		} catch (Exception e) {
		}
		btnBack = (ImageButton) findViewById(R.id.btnBack);

		titleText = (TextView) findViewById(R.id.txt_title);

		stickerGrid = (GridView) findViewById(R.id.gridView1);

		stickerScroll = (HorizontalScrollView) findViewById(R.id.horizontalScrollView1);

		// Ids s1 to s23 match the case labels in onClick, which map each one to the asset folder
		// of the same name. A new category needs a field, a lookup, a listener line and a case.
		btnSticker1 = (ImageButton) findViewById(R.id.s1);
		btnSticker2 = (ImageButton) findViewById(R.id.s2);
		btnSticker3 = (ImageButton) findViewById(R.id.s3);
		btnSticker4 = (ImageButton) findViewById(R.id.s4);
		btnSticker5 = (ImageButton) findViewById(R.id.s5);
		btnSticker6 = (ImageButton) findViewById(R.id.s6);
		btnSticker7 = (ImageButton) findViewById(R.id.s7);
		btnSticker8 = (ImageButton) findViewById(R.id.s8);
		btnSticker9 = (ImageButton) findViewById(R.id.s9);
		btnSticker10 = (ImageButton) findViewById(R.id.s10);
		btnSticker11 = (ImageButton) findViewById(R.id.s11);
		btnSticker12 = (ImageButton) findViewById(R.id.s12);
		btnSticker13 = (ImageButton) findViewById(R.id.s13);
		btnSticker14 = (ImageButton) findViewById(R.id.s14);
		btnSticker15 = (ImageButton) findViewById(R.id.s15);
		btnSticker16 = (ImageButton) findViewById(R.id.s16);
		btnSticker17 = (ImageButton) findViewById(R.id.s17);
		btnSticker18 = (ImageButton) findViewById(R.id.s18);
		btnSticker19 = (ImageButton) findViewById(R.id.s19);
		btnSticker20 = (ImageButton) findViewById(R.id.s20);
		btnSticker21 = (ImageButton) findViewById(R.id.s21);
		btnSticker22 = (ImageButton) findViewById(R.id.s22);
		btnSticker23 = (ImageButton) findViewById(R.id.s23);

		try {
			stickerFiles = listAssets("sticker/s1");

		} catch (IOException e) {
			e.printStackTrace();
		}

		StickerGridAdapter adapter = new StickerGridAdapter(
				getApplicationContext(), new ArrayList<String>(
						Arrays.asList(stickerFiles)), "s1");
		stickerGrid.setAdapter(adapter);

		// The first grid is not built through loadStickers, so it gets a
		// DefaultStickerClickListener that takes no folder name.
		stickerGrid.setOnItemClickListener(new DefaultStickerClickListener(
				CPDifferentStickerActivity.this));

		
		btnBack.setOnClickListener(this);
		btnSticker1.setOnClickListener(this);
		btnSticker2.setOnClickListener(this);
		btnSticker3.setOnClickListener(this);
		btnSticker4.setOnClickListener(this);
		btnSticker5.setOnClickListener(this);
		btnSticker6.setOnClickListener(this);
		btnSticker7.setOnClickListener(this);
		btnSticker8.setOnClickListener(this);
		btnSticker9.setOnClickListener(this);
		btnSticker10.setOnClickListener(this);
		btnSticker11.setOnClickListener(this);
		btnSticker12.setOnClickListener(this);
		btnSticker13.setOnClickListener(this);
		btnSticker14.setOnClickListener(this);
		btnSticker15.setOnClickListener(this);
		btnSticker16.setOnClickListener(this);
		btnSticker17.setOnClickListener(this);
		btnSticker18.setOnClickListener(this);
		btnSticker19.setOnClickListener(this);
		btnSticker20.setOnClickListener(this);
		btnSticker21.setOnClickListener(this);
		btnSticker22.setOnClickListener(this);
		btnSticker23.setOnClickListener(this);

		

	}

	/**
	 * Lists the entry names directly under assetPath in the assets, for example "sticker/s4". Both
	 * callers catch the IOException and only print it.
	 */
	private String[] listAssets(String assetPath) throws IOException {
		return getAssets().list(assetPath);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.btnBack:
			onBackPressed();
			break;

		case R.id.s1:
			selectedSticker = "s1";
			loadStickers(selectedSticker);
			break;
		case R.id.s2:
			selectedSticker = "s2";
			loadStickers(selectedSticker);
			break;
		case R.id.s3:
			selectedSticker = "s3";
			loadStickers(selectedSticker);
			break;
		case R.id.s4:
			selectedSticker = "s4";
			loadStickers(selectedSticker);
			break;

		case R.id.s5:
			selectedSticker = "s5";
			loadStickers(selectedSticker);
			break;
		case R.id.s6:
			selectedSticker = "s6";
			loadStickers(selectedSticker);
			break;

		case R.id.s7:
			selectedSticker = "s7";
			loadStickers(selectedSticker);
			break;

		case R.id.s8:
			selectedSticker = "s8";
			loadStickers(selectedSticker);
			break;
		case R.id.s9:
			selectedSticker = "s9";
			loadStickers(selectedSticker);
			break;
		case R.id.s10:
			selectedSticker = "s10";
			loadStickers(selectedSticker);
			break;
		case R.id.s11:
			selectedSticker = "s11";
			loadStickers(selectedSticker);
			break;

		case R.id.s12:
			selectedSticker = "s12";
			loadStickers(selectedSticker);
			break;
		case R.id.s13:
			selectedSticker = "s13";
			loadStickers(selectedSticker);
			break;
		case R.id.s14:
			selectedSticker = "s14";
			loadStickers(selectedSticker);
			break;

		case R.id.s15:
			selectedSticker = "s15";
			loadStickers(selectedSticker);
			break;
		case R.id.s16:
			selectedSticker = "s16";
			loadStickers(selectedSticker);
			break;
		case R.id.s17:
			selectedSticker = "s17";
			loadStickers(selectedSticker);
			break;
		case R.id.s18:
			selectedSticker = "s18";
			loadStickers(selectedSticker);
			break;
		case R.id.s19:
			selectedSticker = "s19";
			loadStickers(selectedSticker);
			break;
		case R.id.s20:
			selectedSticker = "s20";
			loadStickers(selectedSticker);
			break;
		case R.id.s21:
			selectedSticker = "s21";
			loadStickers(selectedSticker);
			break;
		case R.id.s22:
			selectedSticker = "s22";
			loadStickers(selectedSticker);
			break;
		case R.id.s23:
			selectedSticker = "s23";
			loadStickers(selectedSticker);
			break;

		}

	}

	/**
	 * Lists sticker/<stickerType>, swaps in a new adapter over those names, then installs a
	 * DifferentStickerClickListener that carries stickerType. For example, the s7 button lists
	 * sticker/s7 and builds the listener with "s7".
	 */
	public void loadStickers(String stickerType) {

		try {
			// If listing fails, stickerFiles keeps the previous folder's names, and the new
			// adapter and listener use them with this stickerType.
			stickerFiles = listAssets("sticker/" + stickerType);

		} catch (IOException e) {
			e.printStackTrace();
		}

		StickerGridAdapter adapter = new StickerGridAdapter(
				getApplicationContext(), new ArrayList<String>(
						Arrays.asList(stickerFiles)), stickerType);
		stickerGrid.setAdapter(adapter);

		stickerGrid
				.setOnItemClickListener(new DifferentStickerClickListener(
						CPDifferentStickerActivity.this, stickerType));

	}

	/**
	 * Only defers to the default behaviour. The back button reaches the same path through onClick.
	 */
	@Override
	public void onBackPressed() {
		
		super.onBackPressed();
	}



}
