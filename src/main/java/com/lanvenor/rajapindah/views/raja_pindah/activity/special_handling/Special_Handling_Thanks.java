/*
 * Shows the user's earlier yes/no answers, held in static Global fields, as check icons. It lets
 * the user set per-item counts and a high-value flag and attach photos, then prices the extras and
 * opens Summary_Activity. State is shared through Global rather than intent extras, and onResume
 * rebuilds the whole display from it each time the screen comes back. Photos flow from the
 * permission check through the image picker into Global.IMAGE_URIS, with the output of
 * getImageBase64 kept in Global.GALLERIES. The database helper opened in onCreate supplies the
 * total cubic volume that several prices scale with, and onDestroy closes it.
 */
package com.lanvenor.rajapindah.views.raja_pindah.activity.special_handling;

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
import com.lanvenor.rajapindah.views.raja_pindah.activity.Summary_Activity;
import com.gun0912.tedpicker.Config;
import com.gun0912.tedpicker.ImagePickerActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

public class Special_Handling_Thanks extends BaseActivity {
    /**
     * Request code for the runtime permission request; onRequestPermissionsResult matches it to
     * decide whether to open the picker.
     */
    private final int TAKE_CAMERA_PERMISSION = 1;

    @Bind(R.id.indicator_order)
    ImageView _step_order;

    @Bind(R.id.ic_special_handling_1)
    ImageView _ic_special_handling_1;

    @Bind(R.id.ic_special_handling_2)
    ImageView _ic_special_handling_2;

    @Bind(R.id.ic_special_handling_3)
    ImageView _ic_special_handling_3;

    @Bind(R.id.ic_special_handling_4)
    ImageView _ic_special_handling_4;

    @Bind(R.id.listview_special_handling_4)
    ListView _listview_special_handling_4;

    @Bind(R.id.ic_special_handling_5)
    ImageView _ic_special_handling_5;

    @Bind(R.id.ic_special_handling_6)
    ImageView _ic_special_handling_6;

    @Bind(R.id.listview_special_handling_6)
    ListView _listview_special_handling_6;

    @Bind(R.id.listview_special_handling_item)
    ListView _listview_special_handling_item;

    @Bind(R.id.selected_photos_container)
    ViewGroup mSelectedImagesContainer;

    @Bind(R.id.selected_photos_empty)
    CustTextView selected_photos_empty;

    private ArrayList<String> listSpecialTreatment = new ArrayList<>();
    /**
     * Rows for the floor list; it is cleared and refilled each time setupListSpecialHandling6
     * runs, so repeated resumes do not duplicate lines.
     */
    private ArrayList<String> listLantaiDasar = new ArrayList<>();

    DatabaseHelper db;
    /**
     * Request code matched in onActivityResult, so only the picker's result replaces the photo
     * list.
     */
    private final static int INTENT_REQUEST_GET_IMAGES = 13;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.special_handling_thankyou);
        // Binding must come after setContentView, since the views are looked up in the layout that
        // call inflates.
        ButterKnife.bind(this);

        initMenuBarSpecial("Special Handling");

        db = new DatabaseHelper(Special_Handling_Thanks.this);
        // The helper stays open for the activity's lifetime because calculatePriceSpecialHandling
        // queries it when done is pressed.
        db.openDB();

        // The rest of the screen is filled in by setupUI from onResume, which always follows
        // onCreate, so only the step indicator image is set here.
        _step_order.setBackgroundResource(R.drawable.step_order_three);
    }

    /**
     * Each answer is compared to the exact strings YES and NO; any other value leaves that icon as
     * the layout defines it. Heavy items, special treatment or unloading each turn on the per-item
     * count list, and NO for the first floor shows the floor detail list.
     */
    private void setupUI(){
        // The list for answer four is hidden on every pass, whatever that answer is.
        _listview_special_handling_4.setVisibility(View.GONE);

        boolean showSpecialItem = false;
        // Jalur Truck
        if (Global.TRUCK_CAN_PASS.equals("YES")) {
            _ic_special_handling_1.setImageResource(R.drawable.ic_point_check_active_detailorder);
        } else if (Global.TRUCK_CAN_PASS.equals("NO")) {
            _ic_special_handling_1.setImageResource(R.drawable.ic_point_check_inactive_detailoreder);
        }

        // Jalur Pick Up
        if (Global.PICKUP_CAN_PASS.equals("YES")) {
            _ic_special_handling_2.setImageResource(R.drawable.ic_point_check_active_detailorder);
        } else if (Global.PICKUP_CAN_PASS.equals("NO")) {
            _ic_special_handling_2.setImageResource(R.drawable.ic_point_check_inactive_detailoreder);
        }

        // Barang berat
        if (Global.HAVE_HEAVY_ITEM.equals("YES")) {
            _ic_special_handling_3.setImageResource(R.drawable.ic_point_check_active_detailorder);
            showSpecialItem = true;
        } else if (Global.HAVE_HEAVY_ITEM.equals("NO")) {
            _ic_special_handling_3.setImageResource(R.drawable.ic_point_check_inactive_detailoreder);
        }

        // Perlu perlakuan khusus
        if (Global.NEED_SPECIAL_TREATMENT.equals("YES")) {
            _ic_special_handling_4.setImageResource(R.drawable.ic_point_check_active_detailorder);
            showSpecialItem = true;
        } else if (Global.NEED_SPECIAL_TREATMENT.equals("NO")) {
            _ic_special_handling_4.setImageResource(R.drawable.ic_point_check_inactive_detailoreder);
        }

        // Bongkar pasang
        if (Global.NEED_UNLOAD.equals("YES")) {
            _ic_special_handling_5.setImageResource(R.drawable.ic_point_check_active_detailorder);
            showSpecialItem = true;
        } else if (Global.NEED_UNLOAD.equals("NO")) {
            _ic_special_handling_5.setImageResource(R.drawable.ic_point_check_inactive_detailoreder);
        }

        // At which floor your stuff located
        if (Global.ON_THE_FIRST_FLOOR.equals("YES")) {
            _ic_special_handling_6.setImageResource(R.drawable.ic_point_check_active_detailorder);
            _listview_special_handling_6.setVisibility(View.GONE);
        } else if (Global.ON_THE_FIRST_FLOOR.equals("NO")) {
            _ic_special_handling_6.setImageResource(R.drawable.ic_point_check_inactive_detailoreder);

            _listview_special_handling_6.setVisibility(View.VISIBLE);
            setupListSpecialHandling6();
        }

        // Special Handling Item
        if (showSpecialItem) {
            setupListSpecialHandlingItem();
        }

        // Redraws the thumbnails so photos chosen earlier stay visible after returning from other
        // screens.
        showMedia();
    }

    /**
     * Builds an ordinal label from Global.FLOOR: for example, 2 gives "2nd " and 7 gives "7th ",
     * each followed by the floor string. It then appends one row each for stairs, lift and balcony
     * when answered YES.
     */
    private void setupListSpecialHandling6() {
        listLantaiDasar.clear();
        if (Global.FLOOR == 1){
            listLantaiDasar.add(Global.FLOOR+"st "+getString(R.string.floor));
        }else if (Global.FLOOR == 2){
            listLantaiDasar.add(Global.FLOOR+"nd "+getString(R.string.floor));
        }else if (Global.FLOOR == 3){
            listLantaiDasar.add(Global.FLOOR+"rd "+getString(R.string.floor));
        }else{
            listLantaiDasar.add(Global.FLOOR+"th "+getString(R.string.floor));
        }

        if (Global.STAIRWAYS.equals("YES")){
            listLantaiDasar.add(getString(R.string.stairs));
        }

        if (Global.LIFT.equals("YES")){
            listLantaiDasar.add(getString(R.string.lift));
        }

        if (Global.BALCONY.equals("YES")){
            listLantaiDasar.add(getString(R.string.balcony));
        }

        ArrayAdapter lantaiDasarAdapter = new ArrayAdapter<String>(this, R.layout.item_special_handling_lantai_dasar, R.id.textview_special_handling_6_lantai_dasar, listLantaiDasar);
        _listview_special_handling_6.setAdapter(lantaiDasarAdapter);
        // Runs after setAdapter, so the helper works on the finished row list.
        setListViewHeightBasedOnChildren(_listview_special_handling_6);
    }

    private void setupListSpecialHandlingItem() {
        // Rows are the keys of Global.SPECIAL_HANDLING_ITEM, copied into a new list. The adapter
        // reads and writes each key's int array in the map, where index 1 is the chosen count.
        SpecialHandlingItemAdapter specialItemAdapter = new SpecialHandlingItemAdapter(Special_Handling_Thanks.this, R.layout.item_select_truck_simpan, new ArrayList<String>(Global.SPECIAL_HANDLING_ITEM.keySet()));
        _listview_special_handling_item.setAdapter(specialItemAdapter);
        setListViewHeightBasedOnChildren(_listview_special_handling_item);
    }

    /**
     * Row adapter for the special items; each row shows the item name with minus and plus buttons
     * that edit the count stored in Global.SPECIAL_HANDLING_ITEM.
     */
    private class SpecialHandlingItemAdapter extends ArrayAdapter<String>{

        private final ArrayList<String> listAdapterSpecialItem;
        Context context;

        public SpecialHandlingItemAdapter(Context context, int resource, ArrayList<String> listSpecialItemAdapter) {
            super(context, resource, listSpecialItemAdapter);
            listAdapterSpecialItem = listSpecialItemAdapter;
            this.context = context;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View rowView = convertView;

            if (rowView == null) {
                rowView = LayoutInflater.from(getContext()).inflate(R.layout.item_select_truck_simpan, null);
            }

            CustTextView itemSpecial = (CustTextView) rowView.findViewById(R.id.itemTruck);
            itemSpecial.setText(listAdapterSpecialItem.get(position));

            final CustTextView treatmentCount = (CustTextView) rowView.findViewById(R.id.count);
            // Only a positive stored count is written to the count text; at 0 the text is left as
            // it already is.
            if (Global.SPECIAL_HANDLING_ITEM.get(listAdapterSpecialItem.get(position))[1] > 0){
                treatmentCount.setText(String.valueOf(Global.SPECIAL_HANDLING_ITEM.get(listAdapterSpecialItem.get(position))[1]));
            }

            ImageButton minus = (ImageButton) rowView.findViewById(R.id.minus);
            minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count is read back from the row's text, not from the map, then written
                    // into the same int array. At 0 the click does nothing, so counts never drop
                    // below zero.
                    int countTreatment = Integer.parseInt(treatmentCount.getText().toString());
                    if (countTreatment > 0){
                        treatmentCount.setText(String.valueOf(--countTreatment));

                        int[] value = Global.SPECIAL_HANDLING_ITEM.get(listAdapterSpecialItem.get(position));
                        value[1] = countTreatment;
                        // put stores the array already held under the key, so the map has in fact
                        // been updated through value[1] already.
                        Global.SPECIAL_HANDLING_ITEM.put(listAdapterSpecialItem.get(position), value);
                    }
                }
            });

            ImageButton plus = (ImageButton) rowView.findViewById(R.id.plus);
            plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int countTreatment = Integer.parseInt(treatmentCount.getText().toString());
                    // There is no upper limit. For example, text 2 becomes 3 and value[1] is set
                    // to 3, which calculatePriceSpecialHandling multiplies by the unit price in
                    // value[0].
                    treatmentCount.setText(String.valueOf(++countTreatment));

                    int[] value = Global.SPECIAL_HANDLING_ITEM.get(listAdapterSpecialItem.get(position));
                    value[1] = countTreatment;
                    Global.SPECIAL_HANDLING_ITEM.put(listAdapterSpecialItem.get(position), value);
                }
            });

            return rowView;
        }
    }

    /**
     * Stores the switch state as YES or NO in Global.HIGHT_VALUE_GOOD; when YES,
     * calculatePriceSpecialHandling adds one base special-handling price.
     */
    @OnCheckedChanged(R.id.switch_high_value) void onHighValueChecked(boolean checked) {
        if(checked) {
            Global.HIGHT_VALUE_GOOD = "YES";
        } else {
            Global.HIGHT_VALUE_GOOD = "NO";
        }
    }

    @OnClick(R.id.done)
    protected void toFinish() {
        // When any answer that turns on the item list is YES, at least one item must have a count
        // of 1 or more before the summary opens.
        if (Global.HAVE_HEAVY_ITEM.equals("YES") || Global.NEED_SPECIAL_TREATMENT.equals("YES") || Global.NEED_UNLOAD.equals("YES")) {
            int detected = 0;

            // The loop stops at the first item with a positive count, prices the order and opens
            // the summary; items at zero only raise detected. If the map is empty, detected stays
            // 0 and pressing done does nothing.
            for (Map.Entry me : Global.SPECIAL_HANDLING_ITEM.entrySet()) {
                int[] value = Global.SPECIAL_HANDLING_ITEM.get(me.getKey());
                if (value[1] >= 1) {
                    calculatePriceSpecialHandling();
                    Intent i = new Intent(Special_Handling_Thanks.this, Summary_Activity.class);
                    startActivity(i);
                    return;
                } else{
                    detected += 1;
                    _listview_special_handling_item.requestFocus();
                    Log.d("test_sp", "masuk");
                }
            }
            Log.d("detected", detected + "");
            if (detected > 0) {
                // Reached only when every item had count 0; a warning built from
                // special_handling_warning is shown and the screen stays open.
                showprogressEmpty(this, getString(R.string.special_handling_warning), null);
            }
        } else{
            // When none of those answers is YES, the item counts are not checked, but any stored
            // counts are still added to the price.
            calculatePriceSpecialHandling();
            Intent i = new Intent(Special_Handling_Thanks.this, Summary_Activity.class);
            startActivity(i);
        }
    }

    @OnClick(R.id.button_add_image)
    protected void addImage() {
        openCameraWithPerm();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Only grantResults[0], the CAMERA entry of the three requested, decides whether the
            // picker opens; the storage entries are not checked.
            case TAKE_CAMERA_PERMISSION: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    addGallery();
                } else {
                    Toast.makeText(this, "Please grant camera permission to take photo", Toast.LENGTH_SHORT).show();
                }
                return;
            }
        }
    }

    /**
     * Sets the picker's title and selected-bar colour before handing off to getImages.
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

        // Global.IMAGE_URIS must be non-null here; the empty label shows only when no photos are
        // held.
        if (Global.IMAGE_URIS.size() > 0){
            selected_photos_empty.setVisibility(View.GONE);
        }else{
            selected_photos_empty.setVisibility(View.VISIBLE);
        }

        try{
            // finish() does not end this method, so setupUI below still runs once before the
            // activity closes; any exception from the check is ignored.
            if (Storage.isfinish)
                finish();
        }catch (Exception e){

        }

        setupUI();
    }

    public void openCameraWithPerm() {
        // Before Android 6.0, permissions are granted at install, so the picker opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // If any of camera, read storage or write storage is missing, all three are requested
            // together. The answer arrives in onRequestPermissionsResult under
            // TAKE_CAMERA_PERMISSION.
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE
            )
                    != PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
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

    private void getImages(Config config) {
        ImagePickerActivity.setConfig(config);
        Intent intent = new Intent(Special_Handling_Thanks.this, ImagePickerActivity.class);

        // GALLERIES is rebuilt from the current photos before the picker opens, so a cancelled
        // picker leaves one encoded image per photo; onActivityResult rebuilds it on RESULT_OK.
        if (Global.IMAGE_URIS != null) {
            Global.GALLERIES = new ArrayList<>();
            for (int i = 0; i < Global.IMAGE_URIS.size(); i++){
                String path = Global.IMAGE_URIS.get(i).toString();
                try {
                    Global.GALLERIES.add(new Galllery(getImageBase64(path)));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            showMedia();

            // The current list goes to the picker under image_uris, the same key its result is
            // read from in onActivityResult.
            intent.putParcelableArrayListExtra("image_uris", Global.IMAGE_URIS);
        }

        startActivityForResult(intent, INTENT_REQUEST_GET_IMAGES);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == Activity.RESULT_OK && requestCode == INTENT_REQUEST_GET_IMAGES) {
            // The picker's list replaces the old one entirely, so photos removed in the picker are
            // dropped here too.
            Global.IMAGE_URIS = intent.getParcelableArrayListExtra("image_uris");
            Global.GALLERIES = new ArrayList<>();

            // If the result holds no list, IMAGE_URIS becomes null, GALLERIES stays empty and the
            // thumbnails are not redrawn.
            if (Global.IMAGE_URIS != null) {
                for (int i = 0; i < Global.IMAGE_URIS.size(); i++){
                    String path = Global.IMAGE_URIS.get(i).toString();
                    try {
                        // A photo whose encoding throws IOException is skipped, so GALLERIES can
                        // hold fewer entries than IMAGE_URIS.
                        Global.GALLERIES.add(new Galllery(getImageBase64(path)));
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                showMedia();
            }
        }
    }

    private void showMedia() {
        // Old thumbnails are removed first so repeated calls from onResume and the picker do not
        // stack copies. The container is only ever made visible here, never hidden.
        mSelectedImagesContainer.removeAllViews();
        if (Global.IMAGE_URIS.size() >= 1){
            mSelectedImagesContainer.setVisibility(View.VISIBLE);
        }

        // Converts 100 dp to pixels for the current screen; for example, density 2.0 gives 200 px.
        // Width and height are equal, so each thumbnail gets a square box that fitCenter scales
        // the image into.
        int wdpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100F, getResources().getDisplayMetrics());
        int htpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100F, getResources().getDisplayMetrics());

        for (Uri uri : Global.IMAGE_URIS) {

            final View imageHolder = LayoutInflater.from(this).inflate(R.layout.image_item_special_handling_summary, null);
            ImageView thumbnail = (ImageView) imageHolder.findViewById(R.id.media_image);

            Glide.with(this)
                    .load(uri.toString())
                    .fitCenter()
                    .into(thumbnail);

            mSelectedImagesContainer.addView(imageHolder);

            // The fixed box is applied after the holder is added, replacing whatever size the
            // inflated item gave the thumbnail.
            thumbnail.setLayoutParams(new FrameLayout.LayoutParams(wdpx, htpx));
        }
    }

    /**
     * Recomputes Global.PRICE_SPECIAL_HANDLING from zero on each call, so pressing done again does
     * not double the charge. Volume-based parts round up per started block of the database's total
     * cubic volume.
     */
    private void calculatePriceSpecialHandling(){
        Global.PRICE_SPECIAL_HANDLING = 0.0;

        // Perhitungan Pick Up
        if (Global.PICKUP_CAN_PASS.equals("YES")){
            // Pickup is charged per started 15 units of volume: for example, a total of 31 gives
            // ceil(31/15.0) = 3 times SPECIAL_HANDLING_PICKUP_PRICE.
            Global.PRICE_SPECIAL_HANDLING += Global.SPECIAL_HANDLING_PICKUP_PRICE * Math.ceil(db.getTotalCubic()/15.0);
        }

        // Perhitungan Barang Di Lantai Atas
        if (Global.ON_THE_FIRST_FLOOR.equals("NO")) {
            // Stairs are charged only from a total of 10 units and from floor 3 up: floors 3-4 pay
            // 500000 and floor 5 and above pay 750000 per started 20 units. For example, 25 units
            // on floor 5 gives 750000 * 2 = 1500000, while floors 1-2 add nothing.
            if (Global.STAIRWAYS.equals("YES") && db.getTotalCubic()>=10){
                if (Global.FLOOR >= 3 && Global.FLOOR <= 4) {
                    Global.PRICE_SPECIAL_HANDLING += 500000 * Math.ceil(db.getTotalCubic() / 20.0);
                } else if (Global.FLOOR >= 5 && Global.FLOOR <= 6) {
                    Global.PRICE_SPECIAL_HANDLING += 750000 * Math.ceil(db.getTotalCubic() / 20.0);
                } else if (Global.FLOOR >= 7) {
                    Global.PRICE_SPECIAL_HANDLING += 750000 * Math.ceil(db.getTotalCubic() / 20.0);
                }
            }

            if (Global.BALCONY.equals("YES")){
                // A balcony adds one flat base price, and only when the goods are not on the first
                // floor.
                Global.PRICE_SPECIAL_HANDLING += Global.SPECIAL_HANDLING_BASE_PRICE;
            }
        }

        // Perhitungan Kalau Pindahin Barang Yang Sangat Berharga
        if (Global.HIGHT_VALUE_GOOD.equals("YES")){
            Global.PRICE_SPECIAL_HANDLING += Global.SPECIAL_HANDLING_BASE_PRICE;
        }

        // Each special item adds its unit price times the chosen count
        for (Map.Entry me : Global.SPECIAL_HANDLING_ITEM.entrySet()) {
            int[] value = Global.SPECIAL_HANDLING_ITEM.get(me.getKey());
            // Items left at count 0 add nothing; for example, a unit price of 150000 with count 2
            // adds 300000.
            Global.PRICE_SPECIAL_HANDLING += value[0] * value[1];
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with openDB in onCreate.
        db.closeDb();
    }
}
