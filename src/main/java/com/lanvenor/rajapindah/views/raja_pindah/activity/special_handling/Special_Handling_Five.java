/*
 * Records a yes/no answer in Global.NEED_UNLOAD and opens Special_Handling_Six whichever radio
 * button is tapped. On creation it restores the earlier choice from that shared field, so coming
 * back to the screen shows the same answer. It also holds a camera result path: a successful
 * capture is compressed to JPEG, written under the public DCIM/Camera folder, and its path is
 * stored in Storage.photoSH before Special_Handling_Six opens. onResume closes the screen whenever
 * Storage.isfinish is set.
 */
package com.lanvenor.rajapindah.views.raja_pindah.activity.special_handling;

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

public class Special_Handling_Five extends BaseActivity {
    ViewGroup v;
    @Bind(R.id.indicator_order) ImageView _step_order;
    @Bind(R.id.radioYes) CustRadioButton _radioYes;
    @Bind(R.id.radioNo) CustRadioButton _radioNo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because bind looks the bound views up in
        // the inflated content and would find none otherwise.
        setContentView(R.layout.special_handling_five);
        // Passing zero for both animation resources turns off the enter and exit transition for
        // this screen change.
        overridePendingTransition(0, 0);
        ButterKnife.bind(this);
        //title
        initMenuBarSpecial("Special Handling");
        //Indicator
        _step_order.setBackgroundResource(R.drawable.step_order_three);
        // Restores the earlier answer by comparing the shared value with each button's label. A
        // value matching neither label leaves both unchecked, and a null NEED_UNLOAD would throw
        // here.
        if (Global.NEED_UNLOAD.equals(_radioYes.getText())) {
            _radioYes.setChecked(true);
        } else if (Global.NEED_UNLOAD.equals(_radioNo.getText())) {
            _radioNo.setChecked(true);
        }

        _radioYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text itself is the stored answer, so the restore in onCreate depends
                // on the labels staying the same.
                Global.NEED_UNLOAD = String.valueOf(_radioYes.getText());
                Intent i = new Intent(Special_Handling_Five.this, Special_Handling_Six.class);
                startActivity(i);
            }
        });
        _radioNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Global.NEED_UNLOAD = String.valueOf(_radioNo.getText());
                Intent i = new Intent(Special_Handling_Five.this, Special_Handling_Six.class);
                startActivity(i);
            }
        });

    }

    private void showPopup(){
        View popupView = getLayoutInflater().inflate(R.layout.popup_photo, null);

        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT , ViewGroup.LayoutParams.MATCH_PARENT);
        Button btnOK = (Button) popupView.findViewById(R.id.ok);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                startActivityForResult(intent, 1);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful result for request code 1 is handled. Any exception raised while
        // processing the picture is caught here.
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                try {
                    onCaptureImageResult(data);
                } catch (Exception e) {}
            }
        }
    }

    private void onCaptureImageResult(Intent data) {
        // The camera puts a small bitmap under the "data" extra. It is compressed to JPEG at
        // quality 90 into memory before anything touches the disk.
        Bitmap thumbnail = (Bitmap) data.getExtras().get("data");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, bytes);

        // Naming the file by System.currentTimeMillis gives each capture its own file, unless two
        // captures land in the same millisecond.
        File destination = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/Camera/"), System.currentTimeMillis() + ".jpg");

        FileOutputStream fo;
        try {
            destination.createNewFile();
            fo = new FileOutputStream(destination);
            fo.write(bytes.toByteArray());
            fo.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The path is stored even when creating or writing the file failed above, since those
        // errors are only printed.
        Storage.photoSH = destination.toString();

        Intent i = new Intent(this, Special_Handling_Six.class);
        startActivity(i);
    }

    @Override
    public void onResume(){
        super.onResume();
        try {
            // Once Storage.isfinish is true, each screen of this flow that comes back to the front
            // closes itself, so going back through the stack unwinds the sequence.
            if(Storage.isfinish){
                finish();
            }
        }catch (Exception e){

        }
    }

}
