/*
 * A yes/no step of the special-handling flow. It restores any earlier answer from
 * Global.NEED_UNLOAD, and on either choice saves the tapped button's label there and opens
 * Special_Handling_Six. It also holds a camera path: showPopup shows a full-screen prompt whose OK
 * button starts the camera with request code 1, and onActivityResult passes a successful result
 * with that code to onCaptureImageResult. That method writes the thumbnail as a JPEG, stores its
 * path in Storage.photoSH and opens Special_Handling_Six. Once Storage.isfinish is true, resuming
 * closes the screen.
 */
package com.lanvenor.rajapindah.views.raja_simpan.activity.special_handling;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanvenor.rajapindah.R;
import com.lanvenor.rajapindah.helper.Global;
import com.lanvenor.rajapindah.helper.Storage;
import com.lanvenor.rajapindah.helper.customefont.CustRadioButton;
import com.lanvenor.rajapindah.views.BaseActivity;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class Special_Handling_Five extends BaseActivity{

    ViewGroup v;
    @Bind(R.id.indicator_order)
    ImageView _step_order;
    @Bind(R.id.radioYes)
    CustRadioButton _radioYes;
    @Bind(R.id.radioNo)
    CustRadioButton _radioNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.special_handling_five);
        overridePendingTransition(0, 0);
        ButterKnife.bind(this);
        initMenuBarSpecial("Special Handling");
        _step_order.setBackgroundResource(R.drawable.step_order_four);

        // Restores the earlier answer by comparing the stored label with each button's text; when
        // neither matches, both buttons stay unchecked.
        if(Global.NEED_UNLOAD.equals(_radioYes.getText())){
            _radioYes.setChecked(true);
        }
        else if(Global.NEED_UNLOAD.equals(_radioNo.getText())){
            _radioNo.setChecked(true);
        }



        _radioYes.setOnClickListener(new View.OnClickListener()

                                     {

                                         @Override
                                         public void onClick(View v) {
                                             // The button's label itself is the stored answer, so
                                             // the restore check in onCreate depends on the saved
                                             // string matching this text exactly.
                                             Global.NEED_UNLOAD = String.valueOf(_radioYes.getText());
                                             Intent i = new Intent(Special_Handling_Five.this, Special_Handling_Six.class);
                                             startActivity(i);
                                         }
                                     }

        );

        _radioNo.setOnClickListener(new View.OnClickListener()

                                    {
                                        @Override
                                        public void onClick(View v) {
                                            Global.NEED_UNLOAD = String.valueOf(_radioNo.getText());
                                            Intent i = new Intent(Special_Handling_Five.this, Special_Handling_Six.class);
                                            startActivity(i);
                                        }
                                    }

        );
    }


    private void showPopup() {
        View popupView = getLayoutInflater().inflate(R.layout.popup_photo, null);

        final PopupWindow popupWindow = new PopupWindow(
                popupView, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        Button btnOK = (Button) popupView.findViewById(R.id.ok);
        // Focusable so the popup takes touches and key events while it covers the screen.
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

        btnOK.setOnClickListener(new View.OnClickListener()

                                 {
                                     @Override
                                     public void onClick(View v) {
                                         popupWindow.dismiss();
                                         Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                         // Request code 1 is the value onActivityResult checks
                                         // before handling the photo.
                                         startActivityForResult(intent, 1);
                                     }
                                 }

        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful capture with request code 1 is handled. Any exception raised while
        // processing it is dropped, and the screen stays as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {

                try {
                    onCaptureImageResult(data);
                } catch (Exception e) {
                }
            }

        }
    }


    private void onCaptureImageResult(Intent data) {
        // Without a requested output file, the camera returns only a small thumbnail bitmap under
        // the "data" extra.
        Bitmap thumbnail = (Bitmap) data.getExtras().get("data");

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, bytes);

        // The file name is the current time in milliseconds plus ".jpg", placed in the public
        // DCIM/Camera folder.
        File destination = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/Camera/"), System.currentTimeMillis() + ".jpg");

        try {
            destination.createNewFile();

            FileOutputStream fo = new FileOutputStream(destination);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Set after the try block, so the path is recorded even when creating or writing the file
        // threw.
        Storage.photoSH = destination.toString();

        Intent i = new Intent(this, Special_Handling_Six.class);
        startActivity(i);
    }

    @Override
    public void onResume() {
        super.onResume();

        try {

            // Checked on every resume, not only at creation, so a flag set while later screens
            // were open closes this one on return.
            if (Storage.isfinish) finish();
        } catch (Exception c) {
        }
    }
}
