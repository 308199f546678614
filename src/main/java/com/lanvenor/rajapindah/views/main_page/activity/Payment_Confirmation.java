/*
 * Collects a bank-transfer payment confirmation for one order and sends it with a receipt image.
 * onCreate fills in the order number from the launching intent and wires up a date picker, the
 * receipt upload popup and a bank spinner. The popup launches either the camera or the gallery,
 * and onActivityResult routes the returned image to a handler that stores its file path. toSubmit
 * checks the form fields in a fixed order, posts them with that path through Api, and turns the
 * JSON reply into a success or error dialog. The path and the calendar are state shared across
 * these steps.
 */
package com.lanvenor.rajapindah.views.main_page.activity;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvenor.rajapindah.R;
import com.lanvenor.rajapindah.helper.NothingSelectedSpinnerAdapter;
import com.lanvenor.rajapindah.helper.api.Api;
import com.lanvenor.rajapindah.helper.api.BaseApiController;
import com.lanvenor.rajapindah.model.raja_pindah.ModelPaymentConfirm;
import com.lanvenor.rajapindah.views.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.kbeanie.imagechooser.api.ImageChooserManager;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class Payment_Confirmation extends BaseActivity {
    ImageChooserManager imageChooserManager;
    /**
     * These are the request codes passed to startActivityForResult and matched again in
     * onActivityResult: 0 for a camera capture, 1 for a gallery pick.
     */
    int REQUEST_CAMERA = 0;
    int SELECT_FILE = 1;

    @Bind(R.id.spinner)
    Spinner _spinner;
    @Bind(R.id.editname)
    EditText _editname;
    @Bind(R.id.editdate)
    EditText _editdate;
    @Bind(R.id.editTotalTransfer)
    EditText _editTotalTransfer;
    @Bind(R.id.editRek)
    EditText _editRek;
    @Bind(R.id.editOrderno)
    EditText _orderno;


    @Bind(R.id.upload)
    Button _upload;
    /**
     * File path of the chosen receipt image. It stays null until a camera or gallery result
     * succeeds, and toSubmit refuses to send while it is null.
     */
    private String path;
    Api api= new Api();
    /**
     * Holds the last date picked, so reopening the picker starts from that date instead of today.
     */
    Calendar calendar = Calendar.getInstance();
    String order_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.confirmation_activity);
        overridePendingTransition(0, 0);

        // Must run after setContentView because the fields are looked up in the inflated layout,
        // and _orderno is used right below.
        ButterKnife.bind(this);
        initMenuBar("Payment Confirmation");
        // Precondition: the launching intent must carry extras with an "id" string, because
        // getExtras() returns null when there are none. The same order id is shown here and sent
        // on submit.
        order_id= getIntent().getExtras().getString("id");
        _orderno.setText(order_id);

            final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear,
                                  int dayOfMonth) {
                // monthOfYear arrives zero-based, the same convention Calendar.MONTH uses, so it
                // is stored without adjustment.
                calendar.set(Calendar.YEAR, year);
                calendar.set(Calendar.MONTH, monthOfYear);
                calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // The field gets day-month-year with two-digit day and month; the fixed locale
                // keeps the text from varying with the device language.
                String myFormat = "dd-MM-yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                _editdate.setText(sdf.format(calendar.getTime()));
            }
        };
        _editdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens on the year, month and day currently held in calendar, and
                // writes the chosen date back through the listener above.
                new DatePickerDialog(Payment_Confirmation.this, date, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();

            }
        });


        _upload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestPermission("camera");
                showPopup(v);

            }
        });



        // Bank names shown in the spinner; toSubmit sends the selected string itself as the bank.
        List<String> list = new ArrayList<>();
        list.add("BCA");
        list.add("Mandiri");
        list.add("Syariah Mandiri");
        list.add("BNI");
        list.add("CIMB Niaga");
        list.add("BII");
        list.add("Mandiri");
        list.add("Mega");
        list.add("BRI");
        list.add("BRI Syariah");
        list.add("BTN");
        list.add("Others");
        ArrayAdapter<String> adapter =
                new ArrayAdapter<>(this, R.layout.layout_spinner, list);

        adapter.setDropDownViewResource(R.layout.spinner_items);
        _spinner.setAdapter(adapter);
        _spinner.setPrompt("Select your Bank");
        // This second setAdapter call replaces the first. The plain adapter and the
        // spinner_nothing_selected layout are handed to NothingSelectedSpinnerAdapter, and
        // toSubmit treats a null selected item as no bank chosen.
        _spinner.setAdapter(
                new NothingSelectedSpinnerAdapter(
                        adapter,
                        R.layout.spinner_nothing_selected,

                        this));

    }
    /**
     * Validates in a fixed order: total transfer, account number, bank, name, date, receipt path.
     * The first failing check shows a message and focuses its field (the receipt check has no
     * field to focus), and nothing is sent. Only when every check passes is the progress dialog
     * shown and the request posted.
     */
    @OnClick(R.id.submit)
    protected void toSubmit() {
        try {
            if(_editTotalTransfer.getText().toString().equals("") || _editTotalTransfer.getText().toString()==null) {
                showprogressEmpty(this, "Please input total transfer" , null);
                _editTotalTransfer.requestFocus();
            }
            else if(_editRek.getText().toString().equals("") || _editRek.getText().toString()==null) {
                showprogressEmpty(this, "Please input your account number" , null);
                _editRek.requestFocus();
            }
            else if(_spinner.getSelectedItem() == null){
                showprogressEmpty(this, "Please select your bank" , null);
                _spinner.requestFocus();
            }
            else if(_editname.getText().toString().equals("") || _editname.getText().toString()==null) {
                showprogressEmpty(this, "Please input your bank name" , null);
                _editname.requestFocus();
            }
            else if(_editdate.getText().toString().equals("") || _editdate.getText().toString()==null) {
                showprogressEmpty(this, "Please input your date" , null);
                _editdate.requestFocus();
            }
            else if(getPath()== null) {
                showprogressEmpty(this, "Please attach your payment receipt" , null);
            }
            else{

                // Each branch of the callback below turns this progress dialog into an information
                // or error dialog.
                showDialogProgress(getString(R.string.payment_confirmation), getString(R.string.dialog_message_please));
                // Values are passed by position in this order: order id, total, date text, name,
                // image path, bank name, account number.
                api.postpaymentConfirm(this, order_id, _editTotalTransfer.getText().toString()
                        , _editdate.getText().toString(), _editname.getText().toString(), getPath(), _spinner.getSelectedItem().toString(), _editRek.getText().toString(),
                        new BaseApiController.OnJSONResponseCallback() {
                            @Override
                            public void onJSONResponse(Context context, boolean success, String response) {
                                try {
                                    Log.d("confirm", response);
                                    if (success) {
                                        // The body is parsed only when the transport reports
                                        // success. Its statusCode then decides the outcome: 201
                                        // means accepted, 400 carries messages, and any other code
                                        // gives a generic failure.
                                        ModelPaymentConfirm model = new Gson().fromJson(response, new TypeToken<ModelPaymentConfirm>(){}.getType());
                                        if (model.statusCode == 201) {
                                            // On 201 the dialog shows the remaining amount from
                                            // the reply, formatted by numberformat and prefixed
                                            // with "Rp. ".
                                            changeProgressToInformation(getString(R.string.payment_confirmation_remaining), "Rp. "+ numberformat(model.data.paymentRemaining));
                                        } else if (model.statusCode == 400) {

                                            // error stays null when the reply has no
                                            // imageTransaction list, so the error dialog then gets
                                            // a null message.
                                            String error=null;
                                            if(model.data.imageTransaction!=null)
                                            for (String m : model.data.imageTransaction)
                                            {
                                                // keeps the last error message returned by the api
                                                error=m;
                                            }
                                            changeProgressToError(getString(R.string.dialog_message_error), error);
                                        } else {
                                            changeProgressToError(getString(R.string.dialog_message_error), getString(R.string.payment_confirmation_failed));
                                        }
                                    } else {
                                        changeProgressToError(getString(R.string.dialog_message_error), getString(R.string.payment_confirmation_failed));
                                    }
                                }
                                catch (Exception e){
                                    // Any exception while handling the reply, such as a body that
                                    // is not the expected JSON or has no data, ends in the same
                                    // generic failure dialog.
                                    changeProgressToError(getString(R.string.dialog_message_error), getString(R.string.payment_confirmation_failed));
                                }
                            }
                        });
            }
        }
        catch (Exception e){}
    }
    /**
     * Shows a full-screen popup for choosing the receipt source. The popup is positioned with its
     * top-left at the anchor's left edge and just below the anchor's bottom.
     */
    public void showPopup(View anchorView) {

        View popupView = getLayoutInflater().inflate(R.layout.choose_photo, null);

        final PopupWindow popupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        Button _btgallery=(Button) popupView.findViewById(R.id.gallery);
        Button _btphoto=(Button) popupView.findViewById(R.id.photo);
        RelativeLayout _layout_photo=(RelativeLayout) popupView.findViewById(R.id.layout_root);

        // Focusable lets the popup take input, including the back key, instead of the activity
        // beneath it.
        popupWindow.setFocusable(true);
        int[] location = new int[2];

        // Get the x, y location of the clicked view
        anchorView.getLocationOnScreen(location);

        // Using location, the PopupWindow will be displayed below the clicked view
        // and aligned to the left.
        popupWindow.showAtLocation(anchorView,
                Gravity.NO_GRAVITY,
                location[0],
                location[1] + anchorView.getHeight());

        // Tapping the popup's root area outside the two buttons only closes it.
        _layout_photo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        // 2 selects the gallery branch of onPickClicked and 1 selects the camera branch; the popup
        // closes in both cases.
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
     * Type 1 launches the camera with REQUEST_CAMERA; any other value opens a gallery chooser
     * limited to images with SELECT_FILE. Results come back through onActivityResult.
     */
    protected void onPickClicked( Integer type) {
        if (type == 1) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // With no output URI, the camera app returns only a small bitmap in the "data" extra,
            // which onCaptureImageResult reads.
            startActivityForResult(intent, REQUEST_CAMERA);
        } else {
            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");
            startActivityForResult(Intent.createChooser(intent, "Select File"), SELECT_FILE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results are ignored, so path keeps its previous value and the button keeps its
        // look.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECT_FILE)
                onSelectFromGalleryResult(data);
            else if (requestCode == REQUEST_CAMERA)
                onCaptureImageResult(data);
        }
    }

    /**
     * Turns the camera's returned bitmap into a JPEG file and records its path. The bitmap is
     * scaled to exactly 640 by 480 whatever its shape, compressed at quality 50, and written under
     * the public DCIM/Camera folder, named by the current time in milliseconds plus ".jpg".
     */
    private void onCaptureImageResult(Intent data) {
        Bitmap thumbnail = Bitmap.createScaledBitmap((Bitmap) data.getExtras().get("data"), 640, 480, true);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 50, bytes);

        File destination = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/Camera/"),
                System.currentTimeMillis() + ".jpg");

        FileOutputStream fo;
        try {
            // If the write fails, the method returns before setPath, so any earlier path stays in
            // place.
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

        // Reached only when the file was written, so submit never points at a missing file.
        setPath(destination.toString());
        // The button turns green and reads CHANGE to show a receipt is attached; the gallery
        // handler does the same.
        _upload.setBackgroundResource(R.drawable.buttongreen);
        _upload.setText("CHANGE");
    }


    /**
     * Resolves the picked content URI to a file path through the media store's DATA column and
     * stores that path.
     */
    private void onSelectFromGalleryResult(Intent data) {
        Uri selectedImageUri = data.getData();
        String[] projection = { MediaStore.MediaColumns.DATA };
        Cursor cursor = managedQuery(selectedImageUri, projection, null, null,
                null);
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        cursor.moveToFirst();

        String selectedImagePath = cursor.getString(column_index);

        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, this decode only fills outWidth and outHeight and allocates
        // no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(selectedImagePath, options);
        final int REQUIRED_SIZE = 200;

        // Doubles scale while halving both sides once more still leaves each at least 200. For a
        // 1000 by 800 image: 500 and 400 pass, so scale becomes 2; then 250 and 200 pass, so it
        // becomes 4; then 125 fails, so inSampleSize is 4.
        int scale = 1;
        while (options.outWidth / scale / 2 >= REQUIRED_SIZE
                && options.outHeight / scale / 2 >= REQUIRED_SIZE)
            scale *= 2;
        options.inSampleSize = scale;
        options.inJustDecodeBounds = false;
        BitmapFactory.decodeFile(selectedImagePath, options);

        // The stored path points at the original picked file.
        setPath(selectedImagePath);
        _upload.setBackgroundResource(R.drawable.buttongreen);
        _upload.setText("CHANGE");

    }
    /**
     * Read by toSubmit for both the empty check and the upload itself.
     */
    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
