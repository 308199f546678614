/*
 * Collects the pickup origin, origin detail, date and time for a storage order, then moves on to
 * service selection. The date and time fields open picker dialogs, and the origin field opens a
 * map screen; onResume copies the picked address back when Storage.mapcheck_rsim is 1. The next
 * button checks the four fields, then fetches the minimum lead days and busy dates, updates the
 * shared HomeActivity values and checks the chosen date again. Only then does it save the fields
 * to Storage, fetch prices into Global and start SelectService_Simpan, with the two requests
 * chained one inside the other's callback.
 */
package com.lanvenor.rajapindah.views.raja_simpan.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TimePicker;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvenor.rajapindah.R;
import com.lanvenor.rajapindah.helper.DateFormat;
import com.lanvenor.rajapindah.helper.Global;
import com.lanvenor.rajapindah.helper.Storage;
import com.lanvenor.rajapindah.helper.api.BaseApiController;
import com.lanvenor.rajapindah.helper.api.mainpage.MinimumDate;
import com.lanvenor.rajapindah.helper.api.rajasimpan.PriceSimpan;
import com.lanvenor.rajapindah.helper.map.MapLocation;
import com.lanvenor.rajapindah.model.main_page.ModelMinimumDay;
import com.lanvenor.rajapindah.model.raja_simpan.ModelPrice;
import com.lanvenor.rajapindah.views.BaseActivity;
import com.lanvenor.rajapindah.views.HomeActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Raja Simpan
 * In this page will set date and origin
 */

public class AddLocation_Simpan extends BaseActivity {



    /**
     * Set to this activity in onCreate; the date listener uses it to show the busy-date message.
     */
    Context context;

    @Bind(R.id.editorigin) EditText _origin;
    @Bind(R.id.editorigindetail) EditText _origindetail;
    @Bind(R.id.edittimedate) EditText _date;
    @Bind(R.id.edittimeclock) EditText _time;

    /**
     * Price request, sent only after the date passes the checks in toNext.
     */
    PriceSimpan api = new PriceSimpan();
    /**
     * Minimum-day request, sent each time the next button passes the field checks.
     */
    MinimumDate apiDay = new MinimumDate();

    /**
     * One shared calendar. The date listener overwrites its year, month and day, so the next date
     * dialog opens on the last picked date, even one rejected as busy.
     */
    Calendar calander = Calendar.getInstance();
    final int cDay = calander.get(Calendar.DAY_OF_MONTH);
    /**
     * Calendar months count from 0, so one is added here; the date dialog reads the calendar
     * directly instead.
     */
    final int cMonth = calander.get(Calendar.MONTH) + 1;
    final int cYear = calander.get(Calendar.YEAR);
    /**
     * Hour and minute are read once, when the activity is created, and serve as the time dialog's
     * start values; they are not refreshed later.
     */
    final int cHour = calander.get(Calendar.HOUR_OF_DAY);
    final int cMinute = calander.get(Calendar.MINUTE);
    /**
     * Milliseconds in one day: 24 × 60 × 60 × 1000 = 86,400,000.
     */
    private int TIMEDAY = 24 * 60 * 60 * 1000;


    /**
     * ButterKnife.bind must run after setContentView, so that _time and _date are set before the
     * listeners below are attached to them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_location_simpan);

        context = this;
        ButterKnife.bind(this);

        initMenuBar("Add Your Location");

        _time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimePickerDialog mTimePicker = new TimePickerDialog(AddLocation_Simpan.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        _time.setText(pad(selectedHour) + ":" + pad(selectedMinute));
                    }
                }, Integer.parseInt(pad(cHour)), Integer.parseInt(pad(cMinute)), false);
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
            }
        });

        final DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                calander.set(Calendar.YEAR, year);
                calander.set(Calendar.MONTH, monthOfYear);
                calander.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                // The same dd-MM-yyyy text is shown in the field and compared with the busy-date
                // list, so both must use this pattern; month index 2, for example, is written as
                // 03.
                String myFormat = "dd-MM-yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                String dateSelected = sdf.format(calander.getTime());

                // A busy date leaves the field unchanged and shows a message instead, although the
                // calendar has already moved to that date.
                if(HomeActivity.BUSY_DATE_RSIMPAN.contains(dateSelected)){
                    showprogressEmpty(context,getString(R.string.description_busy_date),null);
                }else {
                    _date.setText(sdf.format(calander.getTime()));
                }
            }
        };
        _date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog = new DatePickerDialog(AddLocation_Simpan.this, date, calander.get(Calendar.YEAR), calander.get(Calendar.MONTH), calander.get(Calendar.DAY_OF_MONTH));
                // The earliest selectable moment is now plus MINDAY days, minus one second. With
                // MINDAY 2 that is 172,800,000 − 1,000 ms ahead, and days before that moment
                // cannot be picked.
                datePickerDialog.getDatePicker().setMinDate((System.currentTimeMillis() + (TIMEDAY * HomeActivity.MINDAY)) - 1000);
                datePickerDialog.show();
            }
        });

    }


    /**
     * Fields are checked in the order origin, detail, date, time. The first empty one shows its
     * message and stops the method, and only the origin field also takes focus.
     */
    @OnClick(R.id.pindahNext)
    protected void toNext(){
        if(_origin.getText().toString().equals("")){
            showprogressEmpty(this,"Please set your origin address",null);
            _origin.requestFocus();
        }else if(_origindetail.getText().toString().equals("")){
            showprogressEmpty(this,"Please set your original detail",null);
        }else if(_date.getText().toString().equals("")){
            showprogressEmpty(this,"Please set your date",null);
        }else if(_time.getText().toString().equals("")){
            showprogressEmpty(this,"Please set your time",null);
        }else {
            // The progress dialog opened here stays up through both requests until an error
            // message replaces it or the price callback dismisses it.
            ProgressDialog(this);
            apiDay.getMinimumDay(this, new BaseApiController.OnJSONResponseCallback() {
                @Override
                public void onJSONResponse(Context context, boolean success, String response) {
                try
                {
                    Type collectiondata = new TypeToken<ModelMinimumDay>() {}.getType();
                    // The success flag is not read here, so the outcome rests on statusCode alone.
                    // A null or malformed response leaves model or model.data null, and the catch
                    // below turns that into the generic error.
                    ModelMinimumDay model = new Gson().fromJson(response, collectiondata);
                    Log.d("response",response);
                    // The shared HomeActivity values are only overwritten on status 200. Any other
                    // status, or a failed request or parse, turns the progress into an error.
                    if(model.statusCode == 200){
                        HomeActivity.MINDAY = model.data.day;
                        HomeActivity.BUSY_DATE_RPINDAH = model.data.busyRajapindah;
                        HomeActivity.BUSY_DATE_RSIMPAN = model.data.busyRajasimpan;
                        HomeActivity.BANNER_IMAGE = model.data.banner;
                        // The field text is in dd-MM-yyyy, the same form as the busy list, so
                        // contains matches exact strings only.
                        String dateSelected = _date.getText().toString();
                        if(model.data.busyRajasimpan.contains(dateSelected)){
                            changeProgressToError(null,getString(R.string.description_busy_date));
                        }else {
                            // The date is measured against the day count just received, not the
                            // value the date dialog used. A date picked under an older minimum can
                            // therefore be refused here, and the message then shows the new day
                            // count.
                            if(isMinimumDate(dateSelected,model.data.day)){
                                gotoNextPage();
                            }else{
                                changeProgressToError(getString(R.string.dialog_message_alert),getString(R.string.dialog_minimum_date)+model.data.day);
                            }
                            Log.d("isminimum",isMinimumDate(_date.getText().toString(),model.data.day)+"-");
                        }
                    }else{
                        changeProgressToError(getString(R.string.dialog_message_error), "data not found");
                    }
                } catch (Exception e)
                {
                    changeProgressToError(getString(R.string.dialog_message_error), "data not found");
                }

                }
            });
        }
    }

    private void gotoNextPage(){
        // The four values are saved under fixed Storage keys before the price request, so they
        // persist even if that request fails.
        Storage.setVariable(AddLocation_Simpan.this, "addoriginsimpan", _origin.getText().toString());
        Storage.setVariable(AddLocation_Simpan.this, "addorigindetailsimpan", _origindetail.getText().toString());
        Storage.setVariable(AddLocation_Simpan.this, "datesimpan", _date.getText().toString());
        Storage.setVariable(AddLocation_Simpan.this, "timesimpan", _time.getText().toString());
        api.getPrice(AddLocation_Simpan.this, new BaseApiController.OnJSONResponseCallback() {
            @Override
            public void onJSONResponse(Context context, boolean success, String response) {
                try
                {
                    ModelPrice model = new Gson().fromJson(response, new TypeToken<ModelPrice>() {}.getType());
                    // The progress dialog is dismissed as soon as the request reports success,
                    // before statusCode is read.
                    if (success) {
                        dismissProgress();
                        if(model.statusCode == 200){
                            // The raw response text is kept in full, alongside the single prices
                            // read out of it below.
                            Global.PRICE_RAJA_SIMPAN = response;
                            Log.d("price",response);
                            //set price
                            Global.ID_RSS = model.data.packetServices.recordStorageSystem.id;
                            Global.PRICE_RSS = model.data.packetServices.recordStorageSystem.price;
                            Global.PRICE_BOX = model.data.packetServices.recordStorageSystem.emptyboxPrice;
                            Global.SPECIAL_HANDLING_BASE_PRICE = model.data.specialHandling.basePrice;
                            Global.SPECIAL_HANDLING_PICKUP_PRICE = model.data.specialHandling.pickup;
                            // Each special-handling item is keyed by its lower-cased name as
                            // {price, 0}. A repeated name replaces the earlier entry. A price that
                            // is not an integer throws, and the catch then stops the rest.
                            int [] value;
                            for(int i = 0; i<model.data.specialHandling.items.size();i++){
                                int price = Integer.parseInt(model.data.specialHandling.items.get(i).price);
                                value = new int[]{price, 0};
                                Global.SPECIAL_HANDLING_ITEM.put(model.data.specialHandling.items.get(i).name.toLowerCase(), value);
                            }
                            // Warehouse types are assigned by position. The first type becomes
                            // regular, and each later one overwrites the racking values;
                            // PRICE_PACKING ends with the last type's packing price. With types A,
                            // B and C, regular takes A and racking ends as C.
                            int i = 0;
                            for(ModelPrice.Data.PacketServices.Warehouse.Type tp : model.data.packetServices.warehouse.type) {
                                if(i==0){
                                    Global.ID_WAREHOUSE_REGULAR = tp.id;
                                    Global.PRICE_WAREHOUSE_REGULAR = tp.price;
                                }else{
                                    Global.ID_WAREHOUSE_RACKING = tp.id;
                                    Global.PRICE_WAREHOUSE_RACKING = tp.price;
                                }
                                Global.PRICE_PACKING = tp.packing_price;
                                i++;
                            }
                            Global.ID_SS = model.data.packetServices.selfStorage.id;
                            Global.PRICE_SS = model.data.packetServices.selfStorage.price;
                            Global.PRICE_INDEXING = model.data.packetServices.recordStorageSystem.indexingPrice;
                            Global.PRICE_MAN_POWER_SIMPAN = model.data.specialService.manPower.price;

                            // The next screen starts only after every Global price above has been
                            // set; any exception before this line skips the start.
                            Intent gotoSelectService = new Intent(AddLocation_Simpan.this, SelectService_Simpan.class);
                            startActivity(gotoSelectService);
                        }else{
                            changeProgressToError(getString(R.string.dialog_message_error), "data not found");
                        }
                    }else{
                        changeProgressToError(getString(R.string.dialog_message_error), "data not found");
                    }
                } catch (Exception e)
                {
                    changeProgressToError(getString(R.string.dialog_message_error), "data not found");
                }

            }
        });
    }
    /**
     * Returns true when the whole-day gap between the chosen date and (now + minday days − 1 s) is
     * zero or more. The division truncates toward zero, so a chosen time less than one day before
     * the earliest time still gives 0 and passes: −43,200,000 / 86,400,000 = 0. A gap of
     * −86,400,000 ms or more gives −1 or less and fails.
     */
    private boolean isMinimumDate(String date,int minday)
    {
        boolean isMinimum = false;
        long earliestTime =  (System.currentTimeMillis() + (TIMEDAY * minday)) - 1000;
        long chooseTime = DateFormat.dateToMiliseconds(date);
        long days = (chooseTime - earliestTime) / TIMEDAY;
        Log.d("time_test",days+"-");
        if(days>=0){
            isMinimum = true;
        }
        return isMinimum;
    }
    /**
     * Copies the address the map screen left in Global.ORIGIN_ADDRESS_RSIM.
     */
    private void setAddress(){
        _origin.setText(Global.ORIGIN_ADDRESS_RSIM);
    }
    @OnClick(R.id.editorigin)
    protected void getAddOrigin() {
        Storage.mapcheck_rsim = 1;
        Intent i = new Intent(this, MapLocation.class);
        startActivity(i);
    }
    @Override
    public void onResume(){
        super.onResume();
        // Any exception from the address copy or the finish check is caught and ignored.
        try {
            // The flag is reset once the picked address is copied, so a later resume keeps any
            // text typed by hand.
            if (Storage.mapcheck_rsim == 1) {
                setAddress();
                Storage.mapcheck_rsim = 0;
            }
            // When the shared Storage.isfinish flag is true on resume, this screen closes.
            if(Storage.isfinish){
                finish();
            }
        }catch (Exception e){}
    }
}
