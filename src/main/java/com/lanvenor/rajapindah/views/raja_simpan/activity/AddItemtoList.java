/*
 * Collects one item for a category: a name, length, width and height, a quantity and a photo, then
 * saves them through DatabaseHelper. The photo comes from the camera or the gallery. Its result
 * arrives in onActivityResult, which writes the image path into _path through set_path, and toAdd
 * refuses to save while that path is null. The category id comes from the "id" intent extra, and
 * the price comes from the shared Storage.price. The database is opened in onCreate and closed in
 * onDestroy, so db is usable for the activity's whole life.
 */
package com.lanvenor.rajapindah.views.raja_simpan.activity;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvenor.rajapindah.R;
import com.lanvenor.rajapindah.helper.DatabaseHelper;
import com.lanvenor.rajapindah.helper.Storage;
import com.lanvenor.rajapindah.views.BaseActivity;
import com.kbeanie.imagechooser.api.ImageChooserManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class AddItemtoList extends BaseActivity {

	@Bind(R.id.itemimage) ImageView imageresults ;
	@Bind(R.id.btphoto) ImageButton btnImage;
	@Bind(R.id.editname) EditText name;
	@Bind(R.id.editlenght) EditText length;
	@Bind(R.id.editwidth) EditText width;
	@Bind(R.id.editheight) EditText height;
	@Bind(R.id.edititems) EditText qty;

	DatabaseHelper db;
	ImageChooserManager imageChooserManager;
	/**
	 * Request codes that onActivityResult uses to route a result to the camera or the gallery
	 * handler.
	 */
	int REQUEST_CAMERA = 0, SELECT_FILE = 1;
	/**
	 * Null until a photo has been captured or picked; holds the full path of the image file.
	 */
	private String _path;
	/**
	 * Kept as text and parsed only when saving, so a missing or non-numeric extra makes toAdd fall
	 * into its catch.
	 */
	String cat_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.additem_tolist_activity);
		initMenuBar("Add item to list");
		ButterKnife.bind(this);

		db = new DatabaseHelper(this);
		db.openDB();

		cat_id = getIntent().getStringExtra("id");

		btnImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The camera permission is requested on every tap, before the chooser popup opens.
				requestPermission("camera");
				showPopup(v);
			}
		});

	}

	@OnClick(R.id.additem) protected void toAdd() {
		try {
			// Every text field and a chosen photo are required. Blank text is checked here; bad
			// numbers throw inside the try, and the catch asks for the fields again.
			if(!name.getText().toString().equals("") && !length.getText().toString().equals("") && !width.getText().toString().equals("") && !height.getText().toString().equals("") 
					&& !qty.getText().toString().equals("") && get_path() != null) {
				String _name = name.getText().toString();
				double _length = Double.parseDouble(length.getText().toString());
				double _width = Double.parseDouble(width.getText().toString());
				double _height = Double.parseDouble(height.getText().toString());
				// Each dimension is divided by 100 before multiplying; for example 50, 40 and 30
				// give 0.5 * 0.4 * 0.3 = 0.06.
				double _cubic = (_length/100)*(_width/100)*(_height/100);
				// The price is not entered on this form; it is whatever Storage.price holds at
				// save time.
				double _price = Storage.price;
				int _qty = Integer.parseInt(qty.getText().toString());

				// Stored volume is per item volume times quantity, e.g. 0.06 * 3 = 0.18.
				// insertItemSimpan takes width, height, length in that order.
				// Only a stored item clears the form and closes it; a failed insert keeps the form.
				if(db.insertItemSimpan(_name, _width, _height, _length, String.valueOf(roundDecimals(_cubic*_qty)),
						_price, _qty, get_path(), 0, 1, Integer.parseInt(cat_id))) {
					Toast.makeText(this, "success saved", Toast.LENGTH_SHORT).show();

					this.name.setText("");
					this.length.setText("");
					this.width.setText("");
					this.height.setText("");
					this.qty.setText("");
					imageresults.setImageResource(android.R.color.transparent);

					finish();
				} else {
					Toast.makeText(this, getString(R.string.dialog_message_error), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(this,"all fields must be enter",Toast.LENGTH_SHORT).show();
			}
		} catch(Exception e) {
			Toast.makeText(this,"all fields must be enter",Toast.LENGTH_SHORT).show();
		}
		
	}
	public void showPopup(View anchorView) {

		View popupView = getLayoutInflater().inflate(R.layout.choose_photo, null);

		// Creating the PopupWindow
		final PopupWindow popupWindow = new PopupWindow(popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

		Button _btgallery = (Button) popupView.findViewById(R.id.gallery);
		Button _btphoto = (Button) popupView.findViewById(R.id.photo);
		RelativeLayout _layout_photo = (RelativeLayout) popupView.findViewById(R.id.layout_root) ;

		// A focusable popup receives key events, so the back key goes to it rather than to the
		// activity.
		popupWindow.setFocusable(true);

		// Displaying the popup at the specified location,
		// + offsets.
		int[] location = new int[2];
		anchorView.getLocationOnScreen(location);
		// No gravity with screen coordinates places the popup just below the anchor view.
		popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, location[0], location[1] + anchorView.getHeight());

		// Close the popup when its root layout is clicked.
		_layout_photo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});

		_btgallery.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onPickClicked(2);
				popupWindow.dismiss();
			}
		});
		
		_btphoto.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onPickClicked(1);
				popupWindow.dismiss();
			}
		});

	}
	/**
	 * A type of 1 opens the camera under REQUEST_CAMERA; any other value, such as the 2 passed by
	 * the gallery button, opens a gallery chooser under SELECT_FILE.
	 */
	protected void onPickClicked(Integer type) {
		if(type==1){
			//launch camera app
			Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
			startActivityForResult(intent, REQUEST_CAMERA);
			return;
			
		}else{
			// goto gallery in android
			Intent intent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			intent.setType("image/*");
			startActivityForResult(
					Intent.createChooser(intent, "Select File"),
					SELECT_FILE);
		}
	
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		try {
			// Cancelled results and unknown request codes change nothing, and an exception in
			// either handler is swallowed, so _path keeps its previous value.
			if (resultCode == RESULT_OK) {
				if (requestCode == SELECT_FILE)
					onSelectFromGalleryResult(data);
				else if (requestCode == REQUEST_CAMERA)
					onCaptureImageResult(data);
			}
		} catch (Exception e) {
			
		}
	}

	private void onCaptureImageResult(Intent data) {
		// A capture intent with no output location returns only a small bitmap in the "data"
		// extra, and this is stretched to 640x480 whatever its shape.
		Bitmap thumbnail = (Bitmap) data.getExtras().get("data");

		thumbnail = Bitmap.createScaledBitmap(thumbnail, 640, 480, true);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		thumbnail.compress(Bitmap.CompressFormat.JPEG, 50, bytes);

		// The file name is the current time in milliseconds, inside the public DCIM/Camera folder.
		File destination = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/Camera/"),
				System.currentTimeMillis() + ".jpg");

		FileOutputStream fo;
		try {
			destination.createNewFile();
			fo = new FileOutputStream(destination);
			fo.write(bytes.toByteArray());
			fo.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return;
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}

		// Reached only when the file was written, so the path always points at the photo.
		set_path(destination.toString());
		imageresults.setImageBitmap(thumbnail);

	}

	private void onSelectFromGalleryResult(Intent data){
		// Turns the picked content URI into a file path through its DATA column, reading the first
		// row of the query.
		Uri selectedImageUri = data.getData();
		String[] projection = { MediaStore.Images.Media.DATA };
		Cursor cursor = managedQuery(selectedImageUri, projection, null, null,
				null);
		int column_index = cursor
				.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		cursor.moveToFirst();

		String selectedImagePath = cursor.getString(column_index);

		Bitmap bm;
		BitmapFactory.Options options = new BitmapFactory.Options();
		// This first decode reads only the image size and allocates no pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(selectedImagePath, options);
		final int REQUIRED_SIZE = 200;
		int scale = 1;
		// The scale doubles while both halved sizes stay at or above 200. For 1600x1200 it goes 1
		// to 2 to 4 and stops, because 1200 / 4 / 2 = 150, so the preview decodes at 400x300.
		while (options.outWidth / scale / 2 >= REQUIRED_SIZE && options.outHeight / scale / 2 >= REQUIRED_SIZE)
			scale *= 2;
		options.inSampleSize = scale;
		options.inJustDecodeBounds = false;
		bm = BitmapFactory.decodeFile(selectedImagePath, options);

		// The saved path points at the original full-size file; only the preview is downsampled.
		set_path(selectedImagePath);
		imageresults.setImageBitmap(bm);

	}
	public String get_path() {
		return _path;
	}

	public void set_path(String _path) {
		this._path = _path;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Closes the database opened in onCreate.
		db.closeDb();
	}
}
