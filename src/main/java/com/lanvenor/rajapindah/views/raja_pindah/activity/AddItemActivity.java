/*
 * Collects a custom item (name, size in centimetres, quantity and a photo) and stores it in the
 * local database under the category whose id arrives in the intent extra "id". The photo button
 * shows a popup that starts either the camera or a gallery picker. onActivityResult hands the
 * result to a handler that writes or locates the image file, records its path in _path and shows a
 * preview. toAdd then reads the form, turns the size into cubic metres and inserts the row,
 * closing the screen on success. The database is opened in onCreate and closed in onDestroy, so
 * every insert happens between the two.
 */
package com.lanvenor.rajapindah.views.raja_pindah.activity;

import android.app.Activity;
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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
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

public class AddItemActivity extends BaseActivity {

    @Bind(R.id.itemimage) ImageView imageresults;
    ImageChooserManager imageChooserManager;
    @Bind(R.id.btphoto) ImageButton btnImage;
    @Bind(R.id.editname) EditText name;
    @Bind(R.id.editlenght) EditText length;
    @Bind(R.id.editwidth) EditText width;
    @Bind(R.id.editheight) EditText height;
    @Bind(R.id.edititems) EditText qty;
    DatabaseHelper db;
    /**
     * Path of the chosen photo file. It stays null until a camera or gallery result succeeds, and
     * toAdd will not save while it is null.
     */
    private String _path;
    /**
     * Category id from the launching intent; every item saved here is filed under it.
     */
    String cat_id;

    /**
     * Request codes passed to startActivityForResult; onActivityResult compares against them to
     * pick the camera or gallery handler.
     */
    int REQUEST_CAMERA = 0;
    int SELECT_FILE = 1;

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
                requestPermission("camera");
                // The popup opens on the same tap, right after the permission request is made.
                showPopup(v);
            }
        });
    }

    @OnClick(R.id.additem)
    protected void toAdd(){
        // The catch also covers a missing or non-numeric category id, which
        // Integer.parseInt(cat_id) rejects inside the insert call.
        try{
            // Only the name is checked for emptiness; toString() never returns null, so the other
            // dimension checks always pass. Empty or non-numeric numbers throw in the parse calls
            // below, and the catch asks for the fields again.
            if(!name.getText().toString().equals("") && length.getText().toString() != null &&
                    width.getText().toString() != null && height.getText().toString() != null
                    && qty.getText().toString() != null && get_path() != null ){

                String _name = name.getText().toString();
                double _length = Double.parseDouble(length.getText().toString());
                double _width = Double.parseDouble(width.getText().toString());
                double _height = Double.parseDouble(height.getText().toString());
                // Sizes are entered in centimetres and divided by 100 to get metres, so 200 x 50 x
                // 40 cm becomes 2 x 0.5 x 0.4 = 0.4 cubic metres per item.
                double _cubic = ((_length / 100)*(_width/100)*(_height/100));
                // The price comes from the static Storage.price, not from the form.
                double _price = Storage.price;
                int _qty = Integer.parseInt(qty.getText().toString());

                // The stored volume is the total for the whole quantity; for example 3 items of
                // 0.2 m3 are stored as "0.6000000000000001", since String.valueOf prints the full
                // double.
                // Only a stored item clears the form and closes it; a failed insert keeps the form.
                if(db.insertItem(_name, _width, _height, _length, String.valueOf(_qty*_cubic), _price, _qty, get_path(),0, 1, Integer.parseInt(cat_id))){
                    Toast.makeText(this,"success saved",Toast.LENGTH_SHORT).show();
                    name.setText("");
                    length.setText("");
                    width.setText("");
                    height.setText("");
                    qty.setText("");
                    imageresults.setImageResource(android.R.color.transparent);
                    // AddItemListActivity, which starts this screen, rebuilds its list in
                    // onResume, so the new item shows there once this screen closes.
                    finish();
                }else{
                    Toast.makeText(this,getString(R.string.dialog_message_error),Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(this,"all fields must be enter",Toast.LENGTH_SHORT).show();
            }
        }catch(Exception e){
            Toast.makeText(this,"all fields must be enter",Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Shows a full-screen, focusable popup with gallery and camera buttons. Tapping the popup's
     * root layout dismisses it, and each button starts its picker before dismissing.
     */
    public void showPopup(View anchorView) {

        View popupView = getLayoutInflater().inflate(R.layout.choose_photo, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        Button _btgallery = (Button) popupView.findViewById(R.id.gallery);
        Button _btphoto = (Button) popupView.findViewById(R.id.photo);
        RelativeLayout _layout_photo = (RelativeLayout) popupView.findViewById(R.id.layout_root);

        // If the PopupWindow should be focusable
        popupWindow.setFocusable(true);
        int[] location = new int[2];

        // Get the anchor View's location
        anchorView.getLocationOnScreen(location);

        // Using location, the PopupWindow will be displayed right under anchorView
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY,
                location[0], location[1] + anchorView.getHeight());

        _layout_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        _btgallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any type other than 1 takes the gallery branch in onPickClicked, so 2 here means
                // gallery.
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

    protected void onPickClicked(Integer type) {
        if(type == 1){
            // Without EXTRA_OUTPUT the camera app returns only a small bitmap in the "data" extra,
            // which is what onCaptureImageResult reads.
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            startActivityForResult(intent, REQUEST_CAMERA);
        }else{
            Intent intent = new Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            // The chooser lets the user pick which app supplies the image; its result still comes
            // back under SELECT_FILE.
            startActivityForResult(Intent.createChooser(intent,"Select File"),SELECT_FILE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Cancelled or failed picks are ignored, leaving any earlier path and preview in
            // place. Exceptions from either handler are swallowed by the empty catch.
            if (resultCode == Activity.RESULT_OK) {
                if(requestCode == SELECT_FILE) onSelectFromGalleryResult(data);
                else if (requestCode == REQUEST_CAMERA) { onCaptureImageResult(data); }
            }
        } catch (Exception e) {}
    }

    private void onCaptureImageResult(Intent data) {
        Bitmap bitmap = (Bitmap) data.getExtras().get("data");
        // Scaled to exactly 640 x 480 whatever the source's aspect ratio.
        Bitmap thumbnail = Bitmap.createScaledBitmap(bitmap, 640, 480, true);

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 50, bytes);

        // Named after the current time in milliseconds inside the public DCIM/Camera folder, so
        // each capture gets its own file.
        File destination = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/Camera/"),
                System.currentTimeMillis() + ".jpg");
        FileOutputStream fo;
        try {
            // If writing fails, the path and preview are left as they were, so a saved item never
            // refers to a file that does not exist.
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

        set_path(destination.toString());
        imageresults.setImageBitmap(thumbnail);
    }

    @SuppressWarnings("deprecation")
    private void onSelectFromGalleryResult(Intent data) {

        Uri selectedImageUri = data.getData();
        String[] projection = { MediaStore.MediaColumns.DATA };
        // Asks the content provider for the DATA column, which holds a file path; the rest of this
        // method works on that path rather than on the Uri. managedQuery ties the cursor's
        // lifetime to this activity.
        Cursor cursor = managedQuery(selectedImageUri, projection, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        cursor.moveToFirst();

        String selectedImagePath = cursor.getString(column_index);
        Bitmap bm;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass decodes only the image size into outWidth and outHeight, without
        // allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(selectedImagePath, options);
        final int REQUIRED_SIZE = 200;
        int scale = 1;
        // Doubles the scale while both halved sides stay at least 200. For a 1600 x 1200 image,
        // scales 1 and 2 pass (800 x 600, then 400 x 300); at 4 the height check gives 150 and
        // stops, so scale is 4.
        while (options.outWidth / scale / 2 >= REQUIRED_SIZE
                && options.outHeight / scale / 2 >= REQUIRED_SIZE)
            scale *= 2;
        // With a sample size of 4, the second decode returns a bitmap about a quarter of the width
        // and height, here 400 x 300.
        options.inSampleSize = scale;
        options.inJustDecodeBounds = false;
        bm = BitmapFactory.decodeFile(selectedImagePath, options);
        // The stored path points to the original full-size file; only the preview uses the reduced
        // bitmap.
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
        // Matches the openDB call in onCreate.
        db.closeDb();
    }
}
