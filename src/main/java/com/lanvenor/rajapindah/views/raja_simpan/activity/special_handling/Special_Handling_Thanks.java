/*
 * Shows the third order step: a summary of the special-handling answers held in Global, with
 * controls to count treated items, flag high-value goods and attach photos before moving on to
 * Summary_Order_rsim. onResume calls setupUI, which turns each YES/NO flag into an active or
 * inactive check icon and fills the floor and item lists. Because this runs on every return, the
 * screen follows the current Global values. Item counts, the high-value flag and the picked images
 * are written straight into Global, and calculatePriceSpecialHandling reads them when done is
 * pressed. Photos flow from addImage through the permission check and the picker activity to
 * onActivityResult, then showMedia.
 */
package com.lanvenor.rajapindah.views.raja_simpan.activity.special_handling;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lanvenor.rajapindah.R;
import com.lanvenor.rajapindah.helper.DatabaseHelper;
import com.lanvenor.rajapindah.helper.Global;
import com.lanvenor.rajapindah.helper.Storage;
import com.lanvenor.rajapindah.helper.customefont.CustTextView;
import com.lanvenor.rajapindah.model.order.cart.Galllery;
import com.lanvenor.rajapindah.views.BaseActivity;
import com.lanvenor.rajapindah.views.raja_simpan.activity.Summary_Order_rsim;
import com.gun0912.tedpicker.Config;
import com.gun0912.tedpicker.ImagePickerActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public class Special_Handling_Thanks extends BaseActivity {

    /**
     * Request code checked in onActivityResult so that only results from the image picker replace
     * the stored images.
     */
    private static final int INTENT_REQUEST_GET_IMAGES = 13;
    private ArrayList<String> listSpecialTreatment = new ArrayList<>();
    private ArrayList<String> listLantaiDasar = new ArrayList<>();

    @Bind(R.id.indicator_order) ImageView _step_order;
    @Bind(R.id.selected_photos_container) ViewGroup mSelectedImagesContainer;
    @Bind(R.id.selected_photos_empty) CustTextView selected_photos_empty;
    @Bind(R.id.ic_special_handling_1) ImageView _ic_special_handling_1;
    @Bind(R.id.ic_special_handling_2) ImageView _ic_special_handling_2;
    @Bind(R.id.ic_special_handling_3) ImageView _ic_special_handling_3;
    @Bind(R.id.ic_special_handling_4) ImageView _ic_special_handling_4;
    @Bind(R.id.ic_special_handling_5) ImageView _ic_special_handling_5;
    @Bind(R.id.ic_special_handling_6) ImageView _ic_special_handling_6;
    @Bind(R.id.listview_special_handling_4) ListView _listview_special_handling_4;
    @Bind(R.id.listview_special_handling_6) ListView _listview_special_handling_6;
    @Bind(R.id.listview_special_handling_item) ListView _listview_special_handling_item;
    DatabaseHelper db;

    /**
     * Request code that onRequestPermissionsResult matches to tell this screen's camera and
     * storage request apart from others.
     */
    private final int TAKE_CAMERA_PERMISSION = 1;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.special_handling_thankyou);
        ButterKnife.bind(this);

        // The step indicator is set to its third image here and not in setupUI, because it does
        // not depend on any Global flag.
        initMenuBarSpecial("Special Handling");

        db = new DatabaseHelper(this);
        db.openDB();
        _step_order.setBackgroundResource(R.drawable.step_order_three);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        db.closeDb();
    }

    /**
     * Called from every onResume, so each value is re-read from Global. A flag that is neither
     * "YES" nor "NO" leaves its icon as the layout or the previous pass left it. The item list is
     * filled when any of heavy item, special treatment or unload is "YES".
     */
    private void setupUI() {
        // The list under the fourth answer is hidden on every pass; nothing on this screen shows
        // it.
        _listview_special_handling_4.setVisibility(View.GONE);
        boolean showSpecialItem = false;

        if (Global.TRUCK_CAN_PASS.equals("YES")) {
            _ic_special_handling_1.setImageResource(R.drawable.ic_point_check_active_detailorder);
        } else if (Global.TRUCK_CAN_PASS.equals("NO")) {
            _ic_special_handling_1.setImageResource(R.drawable.ic_point_check_inactive_detailoreder);
        }

        if (Global.PICKUP_CAN_PASS.equals("YES")) {
            _ic_special_handling_2.setImageResource(R.drawable.ic_point_check_active_detailorder);
        } else if (Global.PICKUP_CAN_PASS.equals("NO")) {
            _ic_special_handling_2.setImageResource(R.drawable.ic_point_check_inactive_detailoreder);
        }

        if (Global.HAVE_HEAVY_ITEM.equals("YES")) {
            _ic_special_handling_3.setImageResource(R.drawable.ic_point_check_active_detailorder);
            showSpecialItem = true;
        } else if (Global.HAVE_HEAVY_ITEM.equals("NO")) {
            _ic_special_handling_3.setImageResource(R.drawable.ic_point_check_inactive_detailoreder);
        }

        if (Global.NEED_SPECIAL_TREATMENT.equals("YES")) {
            _ic_special_handling_4.setImageResource(R.drawable.ic_point_check_active_detailorder);
            showSpecialItem = true;
        } else if (Global.NEED_SPECIAL_TREATMENT.equals("NO")) {
            _ic_special_handling_4.setImageResource(R.drawable.ic_point_check_inactive_detailoreder);
        }

        if (Global.NEED_UNLOAD.equals("YES")) {
            _ic_special_handling_5.setImageResource(R.drawable.ic_point_check_active_detailorder);
            showSpecialItem = true;
        } else if (Global.NEED_UNLOAD.equals("NO")) {
            _ic_special_handling_5.setImageResource(R.drawable.ic_point_check_inactive_detailoreder);
        }

        // Being on the first floor hides the floor details. "NO" shows and fills them, and
        // calculatePriceSpecialHandling adds floor charges only in that case.
        if (Global.ON_THE_FIRST_FLOOR.equals("YES")) {
            _ic_special_handling_6.setImageResource(R.drawable.ic_point_check_active_detailorder);
            _listview_special_handling_6.setVisibility(View.GONE);
        } else if (Global.ON_THE_FIRST_FLOOR.equals("NO")) {
            _ic_special_handling_6.setImageResource(R.drawable.ic_point_check_inactive_detailoreder);
            _listview_special_handling_6.setVisibility(View.VISIBLE);
            setupListSpecialHandling6();
        }

        if (showSpecialItem) {
            setupListSpecialHandlingItem();
        }

        this.showMedia();
    }

    /**
     * When any of heavy item, special treatment or unload is "YES", the user must give at least
     * one item a count of one or more. The loop stops and moves on at the first entry whose count
     * is at least 1. If every entry is 0, detected equals the entry count and the warning is
     * shown. With an empty map, detected stays 0 and the tap does nothing. Without those flags,
     * the price is computed and the summary opens directly.
     */
    @OnClick(R.id.done) protected void toFinish() {
        if (Global.HAVE_HEAVY_ITEM.equals("YES") || Global.NEED_SPECIAL_TREATMENT.equals("YES") || Global.NEED_UNLOAD.equals("YES")) {
            int detected = 0;
            for (Map.Entry me : Global.SPECIAL_HANDLING_ITEM.entrySet()) {
                int countTreatment[] = Global.SPECIAL_HANDLING_ITEM.get(me.getKey());

                if (countTreatment[1] >= 1) {
                    this.calculatePriceSpecialHandling();
                    Intent i = new Intent(Special_Handling_Thanks.this, Summary_Order_rsim.class);
                    startActivity(i);
                    return;
                }

                detected++;
                _listview_special_handling_item.requestFocus();
                Log.d("test_sp", "masuk");
            }

            Log.d("detected", detected+"");
            if (detected > 0) {
                showprogressEmpty(Special_Handling_Thanks.this, getString(R.string.special_handling_warning), null);
            }
        } else {
            this.calculatePriceSpecialHandling();
            Intent i = new Intent(Special_Handling_Thanks.this, Summary_Order_rsim.class);
            startActivity(i);
        }
    }

    /**
     * Stores the switch state as the "YES"/"NO" string that calculatePriceSpecialHandling compares
     * against, so the high-value surcharge follows the switch at the moment done is pressed.
     */
    @OnCheckedChanged(R.id.switch_high_value) void onHighValueChecked(boolean checked) {
        if (checked) {
            Global.HIGHT_VALUE_GOOD = "YES";
        } else {
            Global.HIGHT_VALUE_GOOD = "NO";
        }
    }

    @OnClick(R.id.button_add_image) protected void addImage() {
        this.openCameraWithPerm();
    }

    /**
     * Below Android M, permissions are granted at install time, so the picker opens directly. From
     * M on, the camera and both storage permissions must all be held. If any one is missing, all
     * three are requested, and the picker opens later from onRequestPermissionsResult.
     */
    public void openCameraWithPerm() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        TAKE_CAMERA_PERMISSION);
            } else {
                addGallery();
            }
        } else {
            addGallery();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            // Only the first result, which belongs to the camera since it is first in the
            // requested array, decides whether the picker opens.
            case TAKE_CAMERA_PERMISSION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // permission was granted
                    addGallery();

                } else {

                    // Permission was denied or request was cancelled
                    Toast.makeText(this, "Please grant camera permission to take photo", Toast.LENGTH_SHORT).show();

                }
                return;
            }
        }
    }

    /**
     * Builds the picker's appearance settings; getImages hands them to ImagePickerActivity before
     * starting it.
     */
    private void addGallery() {
        Config config = new Config();
        config.setToolbarTitleRes(R.string.imagepicker_title);
        config.setSelectedBottomColor(R.color.orange);
        getImages(config);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The empty-photos hint follows the stored image count. It is set here and not in
        // showMedia, so it refreshes on each resume.
        if (Global.IMAGE_URIS.size() > 0) {
            selected_photos_empty.setVisibility(View.GONE);
        } else {
            selected_photos_empty.setVisibility(View.VISIBLE);
        }

        // When Storage.isfinish is set, this screen closes itself on resume. Any exception from
        // that check is swallowed so that setupUI still runs.
        try { if (Storage.isfinish) { finish(); } } catch (Exception e) {}
        this.setupUI();
    }

    /**
     * Rebuilds the floor list from scratch each time, so repeated resumes do not stack duplicates.
     * The first row is the floor with an ordinal suffix; for example, FLOOR 2 gives "2nd " plus
     * the floor string. A row is then added for each of stairs, lift and balcony that is "YES".
     */
    private void setupListSpecialHandling6() {
        this.listLantaiDasar.clear();
        if (Global.FLOOR == 1) {
            this.listLantaiDasar.add(Global.FLOOR+"st "+getString(R.string.floor));
        } else if (Global.FLOOR == 2){
            this.listLantaiDasar.add(Global.FLOOR+"nd "+getString(R.string.floor));
        } else if (Global.FLOOR == 3){
            this.listLantaiDasar.add(Global.FLOOR+"rd "+getString(R.string.floor));
        } else {
            this.listLantaiDasar.add(Global.FLOOR+"th "+getString(R.string.floor));
        }

        if (Global.STAIRWAYS.equals("YES")) { this.listLantaiDasar.add(getString(R.string.stairs)); }
        if (Global.LIFT.equals("YES")) { this.listLantaiDasar.add(getString(R.string.lift)); }
        if (Global.BALCONY.equals("YES")) { this.listLantaiDasar.add(getString(R.string.balcony)); }

        ArrayAdapter<String> lantaiDasarAdapter = new ArrayAdapter<String>(this, R.layout.item_special_handling_lantai_dasar, R.id.textview_special_handling_6_lantai_dasar, this.listLantaiDasar);
        this._listview_special_handling_6.setAdapter(lantaiDasarAdapter);
        // The list is resized from its rows, so it can show its content without scrolling of its
        // own.
        setListViewHeightBasedOnChildren(_listview_special_handling_6);
    }

    /**
     * Lists one row per key of Global.SPECIAL_HANDLING_ITEM. The key order comes from the map's
     * own iteration order.
     */
    private void setupListSpecialHandlingItem() {
        SpecialHandlingItemAdapter specialItemAdapter = new SpecialHandlingItemAdapter(this, R.layout.item_select_truck_simpan, new ArrayList<String>(Global.SPECIAL_HANDLING_ITEM.keySet()));
        this._listview_special_handling_item.setAdapter(specialItemAdapter);
        setListViewHeightBasedOnChildren(_listview_special_handling_item);
    }

    /**
     * The rows edit Global.SPECIAL_HANDLING_ITEM in place. Index 1 of each item's int array is the
     * treatment count that toFinish checks and that the price loop multiplies.
     */
    private class SpecialHandlingItemAdapter extends ArrayAdapter<String> {
        Context context;
        private final ArrayList<String> listAdapterSpecialItem;
        public SpecialHandlingItemAdapter(Context context, int resource, ArrayList<String> listSpecialItemAdapter) {
            super(context, resource, listSpecialItemAdapter);
            this.listAdapterSpecialItem = listSpecialItemAdapter;
            this.context = context;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row is reused and only inflated when none is supplied.
            View rowView = convertView;
            if (rowView == null) {
                LayoutInflater inflater = LayoutInflater.from(this.getContext());
                rowView = inflater.inflate(R.layout.item_select_truck_simpan, null);
            }

            final CustTextView itemSpecial = (CustTextView) rowView.findViewById(R.id.itemTruck);
            itemSpecial.setText(listAdapterSpecialItem.get(position));

            final CustTextView treatmentCount = (CustTextView) rowView.findViewById(R.id.count);

            // The count text is written only when the stored count is above 0; otherwise the row
            // keeps the text its layout or earlier use gave it.
            if (Global.SPECIAL_HANDLING_ITEM.get(listAdapterSpecialItem.get(position))[1] > 0) {
                treatmentCount.setText(String.valueOf(Global.SPECIAL_HANDLING_ITEM.get(listAdapterSpecialItem.get(position))[1]));
            }

            ImageButton minus = (ImageButton) rowView.findViewById(R.id.minus);
            minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count is read back from the row's text, not from the map. Both buttons
                    // depend on that text always holding an integer.
                    int countTreatment = Integer.parseInt(treatmentCount.getText().toString());

                    // Stops at 0 so a count never goes negative. For example, a count of 1 becomes
                    // 0 and stays 0 on later taps.
                    if (countTreatment > 0) {
                        treatmentCount.setText(String.valueOf(--countTreatment));
                        int value[] = Global.SPECIAL_HANDLING_ITEM.get(listAdapterSpecialItem.get(position));
                        value[1] = countTreatment;
                        Global.SPECIAL_HANDLING_ITEM.put(listAdapterSpecialItem.get(position), value);
                    }
                }
            });

            ImageButton plus = (ImageButton) rowView.findViewById(R.id.plus);
            plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int countTreatment = Integer.parseInt(treatmentCount.getText().toString());
                    treatmentCount.setText(String.valueOf(++countTreatment));

                    // The array fetched from the map is changed in place. The put stores that same
                    // array back under the same key, so the map now holds the new count.
                    int value[] = Global.SPECIAL_HANDLING_ITEM.get(listAdapterSpecialItem.get(position));
                    value[1] = countTreatment;
                    Global.SPECIAL_HANDLING_ITEM.put(listAdapterSpecialItem.get(position), value);
                }
            });

            return rowView;
        }
    }

    /**
     * Stores the config on ImagePickerActivity before launching it and sends the current URIs
     * under "image_uris", the same key onActivityResult reads back.
     */
    private void getImages(Config config){
        ImagePickerActivity.setConfig(config);
        Intent intent = new Intent(this, ImagePickerActivity.class);

        if(Global.IMAGE_URIS != null){
            intent.putParcelableArrayListExtra("image_uris", Global.IMAGE_URIS);
        }
        startActivityForResult(intent, INTENT_REQUEST_GET_IMAGES);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode == Activity.RESULT_OK && requestCode == INTENT_REQUEST_GET_IMAGES) {
            // The picker's list replaces the stored images entirely. GALLERIES is then rebuilt
            // from it, one entry per URI whose getImageBase64 call succeeds. A URI that throws
            // IOException is skipped, so GALLERIES can end up shorter than IMAGE_URIS.
            Global.IMAGE_URIS = intent.getParcelableArrayListExtra("image_uris");
            Global.GALLERIES = new ArrayList<>();

            if (Global.IMAGE_URIS != null) {
                for (int i = 0; i < Global.IMAGE_URIS.size(); i++) {
                    String path = Global.IMAGE_URIS.get(i).toString();
                    try {
                        Global.GALLERIES.add(new Galllery(getImageBase64(path)));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                this.showMedia();
            }
        }
    }

    /**
     * Clears and redraws every thumbnail from Global.IMAGE_URIS, so repeated calls never duplicate
     * images.
     */
    private void showMedia() {
        mSelectedImagesContainer.removeAllViews();

        if(Global.IMAGE_URIS.size() >= 1){
            mSelectedImagesContainer.setVisibility(View.VISIBLE);
        }

        // Converts 100dp to pixels for the current screen density, so thumbnails have the same
        // physical size on any device.
        Integer wdpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());
        Integer htpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics());

        for(Uri uri : Global.IMAGE_URIS){
            View imageHolder = LayoutInflater.from(this).inflate(R.layout.image_item_special_handling_summary, null);
            ImageView thumbnail = (ImageView) imageHolder.findViewById(R.id.media_image);

            Glide.with(this).load(uri.toString()).fitCenter().into(thumbnail);
            mSelectedImagesContainer.addView(imageHolder);

            // The fixed size is applied after the holder is added to the container, and it
            // overrides whatever size the inflated layout gave the image.
            thumbnail.setLayoutParams(new FrameLayout.LayoutParams(wdpx, htpx));
        }
    }

    /**
     * Resets the total to 0 and then adds each charge, so repeated calls do not accumulate. Pickup
     * access adds the pickup price once per started block of 15 cubic; 30 cubic gives 2 blocks.
     * Off the first floor, stairs with at least 10 cubic add a per-20-cubic rate. The rate is
     * 500000 for floors 3 to 4 and 750000 for floor 5 and above. Floors 1 and 2 add nothing; for
     * example, 40 cubic on floor 3 adds 2 × 500000.
     */
    private void calculatePriceSpecialHandling() {
        Global.PRICE_SPECIAL_HANDLING_SIMPAN = 0;
        Log.d("pickup",Global.PICKUP_CAN_PASS);
        if (Global.PICKUP_CAN_PASS.equals("YES")) {
            Global.PRICE_SPECIAL_HANDLING_SIMPAN += (Global.SPECIAL_HANDLING_PICKUP_PRICE * Math.ceil(Global.TOTAL_CUBIC_SIMPAN / 15));
            Log.d("handling_thanks1_",Global.PRICE_SPECIAL_HANDLING_SIMPAN+" - "+Global.SPECIAL_HANDLING_PICKUP_PRICE +"\n"+Math.ceil(Global.TOTAL_CUBIC_SIMPAN / 15)+"\n"+ Global.TOTAL_CUBIC_SIMPAN);
        }
        Log.d("handling_thanks1",Global.PRICE_SPECIAL_HANDLING_SIMPAN+" - "+Global.SPECIAL_HANDLING_PICKUP_PRICE);
        if (Global.ON_THE_FIRST_FLOOR.equals("NO")) {
            if (Global.STAIRWAYS.equals("YES") && Global.TOTAL_CUBIC_SIMPAN >= 10) {
                if (Global.FLOOR >= 3 && Global.FLOOR <= 4) {
                    Global.PRICE_SPECIAL_HANDLING_SIMPAN += (500000 * Math.ceil(Global.TOTAL_CUBIC_SIMPAN / 20));
                } else if (Global.FLOOR >= 5 && Global.FLOOR <= 6) {
                    Global.PRICE_SPECIAL_HANDLING_SIMPAN += (750000 * Math.ceil(Global.TOTAL_CUBIC_SIMPAN / 20));
                } else if (Global.FLOOR >= 7) {
                    Global.PRICE_SPECIAL_HANDLING_SIMPAN += (750000 * Math.ceil(Global.TOTAL_CUBIC_SIMPAN / 20));
                }
            }
            Log.d("handling_thanks2",""+Global.PRICE_SPECIAL_HANDLING_SIMPAN);
            // Balcony adds the base price only off the first floor. High-value goods below add the
            // base price regardless of floor.
            if (Global.BALCONY.equals("YES")) {
                Global.PRICE_SPECIAL_HANDLING_SIMPAN += Global.SPECIAL_HANDLING_BASE_PRICE;
            }

            Log.d("handling_thanks3",""+Global.PRICE_SPECIAL_HANDLING_SIMPAN);
        }

        if (Global.HIGHT_VALUE_GOOD.equals("YES")) {
            Global.PRICE_SPECIAL_HANDLING_SIMPAN += Global.SPECIAL_HANDLING_BASE_PRICE;
        }

        Log.d("handling_thanks4",""+Global.PRICE_SPECIAL_HANDLING_SIMPAN);

        // Each item adds its array's first element times its count; an entry holding 50000 and 2
        // adds 100000. Items with a count of 0 add nothing.
        for (Map.Entry me : Global.SPECIAL_HANDLING_ITEM.entrySet()) {
            int countTreatment[] = Global.SPECIAL_HANDLING_ITEM.get(me.getKey());
            Global.PRICE_SPECIAL_HANDLING_SIMPAN += (countTreatment[0] * countTreatment[1]);
        }
    }
}
