/*
 * Collects a move's origin, destination, detail text, date and time, validates them, and then
 * fetches prices before opening the package screen. onCreate wires the date, time and "now"
 * controls, which go through checkDay to refuse dates before the current month and to decide
 * whether the same-day express case applies. Tapping an address field opens the map screen and
 * records in Storage.mapcheck which field onResume should fill on return. toNext validates the
 * fields and requests minimum-day and busy-date data; gotoNextPage then saves the entries to
 * Storage and requests prices, and that callback opens the next screen.
 */
package com.lanvenor.rajapindah.views.raja_pindah.activity;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TimePicker;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvenor.rajapindah.R;
import com.lanvenor.rajapindah.helper.DatabaseHelper;
import com.lanvenor.rajapindah.helper.DateFormat;
import com.lanvenor.rajapindah.helper.Global;
import com.lanvenor.rajapindah.helper.Storage;
import com.lanvenor.rajapindah.helper.api.BaseApiController;
import com.lanvenor.rajapindah.helper.api.mainpage.MinimumDate;
import com.lanvenor.rajapindah.helper.api.rajapindah.PriceLocationRpin;
import com.lanvenor.rajapindah.helper.map.MapLocation;
import com.lanvenor.rajapindah.model.main_page.ModelMinimumDay;
import com.lanvenor.rajapindah.model.raja_pindah.ModelPrice;
import com.lanvenor.rajapindah.views.BaseActivity;
import com.lanvenor.rajapindah.views.HomeActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class Add_your_location_Activity extends BaseActivity {
    Context mContext;
    @Bind(R.id.indicator_order) ImageView _step_order;
    @Bind(R.id.editorigin) EditText _editorigin;
    @Bind(R.id.editdetailor) EditText _oridetail;
    @Bind(R.id.editodestination) EditText _editdestination;
    @Bind(R.id.editdetaildes) EditText _destidetail;
    @Bind(R.id.edittimedate) EditText _date;
    @Bind(R.id.edittimeclock) EditText _time;
    @Bind(R.id.bttime_now) RelativeLayout _timenow;
    DatabaseHelper db;
    PriceLocationRpin api = new PriceLocationRpin();
    MinimumDate apiDay = new MinimumDate();
    /**
     * Shared with the date dialog: onDateSet writes the chosen date into it, so the next dialog
     * opens on the last chosen day.
     */
    Calendar calander = Calendar.getInstance();
    /**
     * These are captured once, when the activity object is built. cMonth is 1-based
     * (Calendar.MONTH plus one), so comparisons with picker months use cMonth-1.
     */
    final int cDay = calander.get(Calendar.DAY_OF_MONTH);
    final int cMonth = calander.get(Calendar.MONTH) +1;
    final int cYear = calander.get(Calendar.YEAR);
    final int cHour = calander.get(Calendar.HOUR_OF_DAY);
    final int cMinute = calander.get(Calendar.MINUTE);
    /**
     * Today's day of month, set in onCreate. checkDay treats a date as the express case when its
     * day equals this and its month and year are the current ones.
     */
    private int dayexpress;
    /**
     * Today as day-month-year joined by dashes, the order of the dd-MM-yyyy picker format. The
     * "now" button writes it into the date field, and toNext passes it to printDifference.
     */
    String timeNow = "";
    /**
     * These are the values stored in Storage.checkExpress. The "now" button and toNext write it,
     * and the minimum-day callback reads it.
     */
    private final static int NO_EXPRESS_SV = 0;
    private final static int EXPRESS_SV = 1;

    /**
     * Milliseconds in one day, 86,400,000. A long, so TIMEDAY * MINDAY does not wrap once MINDAY
     * reaches 25.
     */
    private long TIMEDAY = (1000*60*60*24);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_your_location_activity);
        mContext = this;
        ButterKnife.bind(this);
        initMenuBar("Add Your Location");
        db = new DatabaseHelper(this);
        // The database must be open before onResume, which reads the local and API prices from it.
        db.openDB();

            /*method get day now*/
        final int _day  = Integer.parseInt(pad(cDay));
        setDayexpress(_day);
        timeNow = pad(cDay)+"-"+pad(cMonth)+"-"+cYear;

        /*event of click button time now*/
        _timenow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This passes today's day, 0-based month and year, so checkDay takes its express
                // branch. Before 12:00 it hides the time field and returns true; from 12:00 on it
                // shows a message and returns false.
                boolean checkDay = checkDay(_day,Integer.parseInt(pad(cMonth-1)),cYear);
                if(checkDay)
                {
                    _date.setText(timeNow);
                    // toNext recomputes this flag from printDifference, so the value set here does
                    // not survive a Next tap.
                    Storage.checkExpress = EXPRESS_SV;
                }
            }
        });
            /*event of button time clock*/
        _time.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens at the hour and minute captured when the activity was built,
                // not at the current clock. The false argument asks for a 12-hour display, but the
                // text is written from the 0–23 selectedHour.
                TimePickerDialog mTimePicker = new TimePickerDialog(Add_your_location_Activity.this, new TimePickerDialog.OnTimeSetListener() {
                    @Override
                    public void onTimeSet(TimePicker timePicker, int selectedHour, int selectedMinute) {
                        _time.setText(pad(selectedHour) +":"+ pad(selectedMinute));
                    }
                }, Integer.parseInt(pad(cHour)), Integer.parseInt(pad(cMinute)), false);
                mTimePicker.setTitle("Select Time");
                mTimePicker.show();
            }
        });
            /*method to get calander*/
        final DatePickerDialog.OnDateSetListener date =  new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                calander.set(Calendar.YEAR, year);
                calander.set(Calendar.MONTH, monthOfYear);
                calander.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                String myFormat = "dd-MM-yyyy";
                SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
                boolean checkDay = checkDay(Integer.parseInt(pad(dayOfMonth)),Integer.parseInt(pad(monthOfYear)),year);
                if(checkDay)
                {
                    String dateSelected = sdf.format(calander.getTime());
                    // Busy dates are matched as exact dd-MM-yyyy strings. A busy day shows a
                    // notice and leaves the date field unchanged.
                    if (HomeActivity.BUSY_DATE_RPINDAH.contains(dateSelected)) {
                        showprogressEmpty(mContext, getString(R.string.description_busy_date), null);
                    } else{
                        _date.setText(dateSelected);
                    }
                }
            }
        };

            /*method to click date text*/
        _date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerDialog datePickerDialog  = new DatePickerDialog(Add_your_location_Activity.this, date, calander
                        .get(Calendar.YEAR), calander.get(Calendar.MONTH),
                        calander.get(Calendar.DAY_OF_MONTH));
                Log.d("date",System.currentTimeMillis() + "");
                // The earliest pickable moment is now plus MINDAY days, less one second. With
                // MINDAY 2 that is now + 172,800,000 − 1,000 ms.
                datePickerDialog.getDatePicker().setMinDate((System.currentTimeMillis() + (TIMEDAY * HomeActivity.MINDAY))- 1000);
                datePickerDialog.show();
            }
        });
    }


    /**
     * Returns whether a date (day, 0-based month, year) may be used, and shows or hides the time
     * field as a side effect. A date in an earlier year, or in an earlier month of this year, gets
     * a toast and false; the day is not compared for that. Today's date hides the time field
     * before 12:00 and is refused with a message from 12:00 on. Any other accepted date shows the
     * time field. Example at 10:00 on day 15, month index 2: checkDay(15, 2, cYear) hides the time
     * field and returns true; checkDay(16, 2, cYear) shows it and returns true.
     */
    private boolean checkDay(int day,int month, int year)
    {
        boolean check = false;
        if (cYear <= year) {
            if (cYear < year || (cMonth-1) <= month) {
                if ((getDayexpress() == day && (Integer.parseInt(pad(cMonth-1)) == month && cYear == year))) {
                    Log.d("s","test");
                    if (Integer.parseInt(pad(cHour)) >= 12 && getDayexpress() == Integer.parseInt(pad(cDay))) {
                        showprogressEmpty(this, "Express Move can not be applied after 12.00 pm", null);
                        check = false;
                    } else {
                        disableTime();
                        check = true;
                    }
                } else {
                    Log.d("s", "test2");
                    enableTime();
                    check = true;
                }
            } else {
                check = false;
                Toast.makeText(this, "Minimal date is today", Toast.LENGTH_SHORT).show();
            }
        } else {
            check = false;
            Toast.makeText(this, "Minimal date is today", Toast.LENGTH_SHORT).show();
        }
        return check;
    }

    private void disableTime()
    {
        _time.setVisibility(View.INVISIBLE);
    }

    private void enableTime()
    {
        _time.setVisibility(View.VISIBLE);
    }




        /**
         * Opens the map screen and sets mapcheck to 1. On return, onResume calls setAddress, which
         * fills the origin field from Global.ORIGINADDRESS.
         */
        @OnClick(R.id.editorigin) protected void getAddOrigin()
        {
            Intent i = new Intent(this, MapLocation.class);
            startActivity(i);
            Storage.mapcheck = 1;
        }


        /**
         * Like getAddOrigin but with flag 2, so setAddress fills the destination field instead.
         */
        @OnClick(R.id.editodestination) protected void addLocDes()
        {
            Intent i = new Intent(this, MapLocation.class);
            startActivity(i);
            Storage.mapcheck = 2;
        }


        /**
         * A positive printDifference(timeNow, entered date) marks the move non-express; zero or
         * less marks it express, overwriting what the "now" button set. Fields are checked in the
         * order origin, destination, origin detail, destination detail, date, and the first empty
         * one gets a message; time is not checked. Only when all of them are filled does it open a
         * progress dialog and request the minimum-day data. An exception thrown before that point,
         * including one from printDifference, is caught and ends the tap with no message.
         */
        @OnClick(R.id.pindahNext) protected void toNext()
        {
            try{
                int date_selected_time = printDifference(timeNow,_date.getText().toString());
                if(date_selected_time > 0) {
                    Storage.checkExpress = NO_EXPRESS_SV;
                } else {
                    Storage.checkExpress = EXPRESS_SV;
                }
                if(_editorigin.getText().toString().equals(""))
                {
                    showprogressEmpty(this,"Please set your origin address", null);
                    _editorigin.requestFocus();
                }
                else if(_editdestination.getText().toString().equals(""))
                {
                    showprogressEmpty(this,"Please set your destination address", null);
                    _editdestination.requestFocus();
                }
                else if(_oridetail.getText().toString().equals(""))
                {
                    showprogressEmpty(this,"Please set your original detail", null);
                }
                else if(_destidetail.getText().toString().equals(""))
                {
                    showprogressEmpty(this,"Please set your destination detail", null);
                }
                else if(_date.getText().toString().equals(""))
                {
                    showprogressEmpty(this,"Please set your time move", null);
                }else {
                    ProgressDialog(this);
                    // The response refreshes HomeActivity's MINDAY, busy-date lists and banner
                    // before the checks below, so later date dialogs use the new minimum and busy
                    // list.
                    apiDay.getMinimumDay(this, new BaseApiController.OnJSONResponseCallback() {
                        @Override
                        public void onJSONResponse(Context context, boolean success, String response) {
                            try {
                                Type collectiondata = new TypeToken<ModelMinimumDay>() {
                                }.getType();
                                ModelMinimumDay model = new Gson().fromJson(response, collectiondata);
                                Log.d("response", response);
                                if (model.statusCode == 200) {
                                    String dateSelected = _date.getText().toString();
                                    HomeActivity.MINDAY = model.data.day;
                                    HomeActivity.BUSY_DATE_RPINDAH = model.data.busyRajapindah;
                                    HomeActivity.BUSY_DATE_RSIMPAN = model.data.busyRajasimpan;
                                    HomeActivity.BANNER_IMAGE = model.data.banner;
                                    if (model.data.busyRajapindah.contains(dateSelected)) {
                                        changeProgressToError(null, getString(R.string.description_busy_date));
                                    } else {
                                        // Only non-express moves must meet the minimum lead time;
                                        // express moves go straight to gotoNextPage.
                                        if (Storage.checkExpress == NO_EXPRESS_SV) {
                                            if (isMinimumDate(dateSelected, model.data.day)) {
                                                gotoNextPage();
                                            } else {
                                                changeProgressToError(getString(R.string.dialog_message_alert), getString(R.string.dialog_minimum_date) + model.data.day);
                                            }
                                            Log.d("isminimum", isMinimumDate(_date.getText().toString(), model.data.day) + "-");
                                        } else {
                                            gotoNextPage();
                                        }
                                    }
                                } else {
                                    changeProgressToError(getString(R.string.dialog_message_error), "data not found");
                                }
                            } catch (Exception e) {
                                changeProgressToError(getString(R.string.dialog_message_error), "data not found");
                            }

                        }
                    });
                }

                }catch (Exception e){

            }

        }

        /**
         * Saves the six entries to Storage under fixed keys. It clears mapcheck so a later
         * onResume leaves the address fields alone, then requests prices from Global.ORIGINCITY to
         * Global.DESTINATIONCITY. The progress dialog from toNext stays up until this callback
         * dismisses it or turns it into an error.
         */
        private void gotoNextPage()
        {
            Storage.setVariable(this,"addorigin", _editorigin.getText().toString());
            Storage.setVariable(this,"adddestination", _editdestination.getText().toString());
            Storage.setVariable(this,"addoridetail", _oridetail.getText().toString());
            Storage.setVariable(this,"adddestdetail", _destidetail.getText().toString());
            Storage.setVariable(this, "datenow",_date.getText().toString());
            Storage.setVariable(this,"timenow",_time.getText().toString());
            Storage.mapcheck = 0;
            Log.d("latlang",Global.ORIGINCITY + "," + Global.DESTINATIONCITY);
            api.getPrice(this, Global.ORIGINCITY, Global.DESTINATIONCITY, new BaseApiController.OnJSONResponseCallback() {
                @Override
                public void onJSONResponse(Context context, boolean success, String response) {
                    try {
                        Type collectiondata = new TypeToken<ModelPrice>() {}.getType();
                        ModelPrice model = new Gson().fromJson(response, collectiondata);
                        Log.d("price_raja_pindah",response);
                        // A failed request and a non-200 status both give the coverage-area
                        // message. Only success with status 200 dismisses progress and opens
                        // PackageService.
                        if (success){
                            if(model.statusCode == 200)
                            {
                                dismissProgress();
                                Global.PRICE_RAJAPINDAH = response;
                                Global.SPECIAL_HANDLING_BASE_PRICE = model.data.specialHandling.basePrice;
                                Global.SPECIAL_HANDLING_PICKUP_PRICE = model.data.specialHandling.pickup;
                                // Each item price string must parse as an int; otherwise the
                                // catch shows an error and the screen does not move on. The key
                                // is the item name in lower case, and the second slot starts at 0.
                                for(int i=0;i<model.data.specialHandling.items.size();i++) {
                                    int price = Integer.parseInt(model.data.specialHandling.items.get(i).price);
                                    int[] value = new int[] {price, 0};
                                    // A repeated lower-cased name replaces the earlier entry,
                                    // because put overwrites by key.
                                    Global.SPECIAL_HANDLING_ITEM.put(model.data.specialHandling.items.get(i).name.toLowerCase(), value);
                                }
                                Global.modelPrice = model;
                                Global.PRICE_lOCATION_RAJAPINDAH = model.data.location;
                                Intent i = new Intent(Add_your_location_Activity.this, PackageService.class);
                                startActivity(i);
                            }
                            else
                            {
                                changeProgressToError(getString(R.string.dialog_message_error),"Sorry, the location is out of our coverage area");
                            }
                        }
                        else {
                            changeProgressToError(getString(R.string.dialog_message_error),"Sorry, the location is out of our coverage area");
                        }
                    } catch (Exception e) {
                        changeProgressToError(getString(R.string.dialog_message_error), "data not found");
                    }
                }
            });
        }

    /**
     * mapcheck 1 fills the origin field; any other value fills the destination field. onResume
     * calls this only when mapcheck is not 0.
     */
    private void setAddress()
        {
            if(Storage.mapcheck == 1) {
                _editorigin.setText(Global.ORIGINADDRESS);
            } else
                _editdestination.setText(Global.DESTINATIONADDRESS);
        }


    /**
     * Division by TIMEDAY truncates toward zero, so a chosen time less than a full day before the
     * deadline still gives 0 and passes. Example with minday 2: one hour before the deadline gives
     * −3,600,000 / 86,400,000 = 0, so true; 25 hours before gives −90,000,000 / 86,400,000 = −1,
     * so false.
     */
    private boolean isMinimumDate(String date,int minday){

        boolean isMinimum = false;
        // The deadline is now plus minday days less one second.
        long minimumTime = (System.currentTimeMillis()+(TIMEDAY * minday))-1000;
        long chooseTime = DateFormat.dateToMiliseconds(date);
        long dayDifference = (chooseTime-minimumTime)/TIMEDAY;
        Log.d("time_test",dayDifference +"-");
        if(dayDifference >= 0)
        {
            isMinimum = true;
        }
        return isMinimum;
    }

    /**
     * Runs after onCreate and again on return from the map screen. The screen closes when neither
     * stored price is above 0 unless Storage.fromHome is 1, and also when Storage.isfinish is set.
     * finish() does not leave the method, so the address fill below still runs. Exceptions here
     * are swallowed.
     */
    @Override
    public void onResume() {
        super.onResume();
        try{
            if(!((db.getPriceLocal() > 0.0) || (db.getPriceApi() > 0.0)))
            {
                if(Storage.fromHome != 1)
                {
                    finish();
                }
            }
            if(Storage.mapcheck != 0) {
                setAddress();
            }
            if(Storage.isfinish){
                finish();
            }
        }catch (Exception e)
        {

        }

    }

    public int getDayexpress() {
        return dayexpress;
    }


    public void setDayexpress(int dayexpress) {
        this.dayexpress = dayexpress;
    }
}
