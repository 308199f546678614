/*
 * A base screen that other activities extend, bundling dialogs, formatting, custom action bars,
 * permission requests, small key-value storage and a notification review popup. onCreate records
 * the activity in mContext, a static field that the static notification handler reads because it
 * has no activity of its own. A single SweetAlertDialog held in pd is shared by every dialog
 * method: the show methods create it, the changeProgress methods restyle whichever one was created
 * last, and dismissProgress closes it. Storage calls branch on API level, using Paper on Lollipop
 * and above and plain files in the app's data directory below it.
 */
package com.lanvenor.rajapindah.views;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toolbar;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lanvenor.rajapindah.R;
import com.lanvenor.rajapindah.helper.ConnectionDetector;
import com.lanvenor.rajapindah.helper.DatabaseHelper;
import com.lanvenor.rajapindah.helper.Storage;
import com.lanvenor.rajapindah.helper.api.BaseApiController;
import com.lanvenor.rajapindah.helper.api.mainpage.UserActivity;
import com.lanvenor.rajapindah.model.ModelComment;
import com.lanvenor.rajapindah.model.main_page.ModelNotif;
import com.lanvenor.rajapindah.views.main_page.activity.CartAll;
import com.lanvenor.rajapindah.views.raja_packing.Select_Shipping;
import com.lanvenor.rajapindah.views.raja_simpan.activity.ServiceDetil_Simpan;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onesignal.OneSignal;

import io.paperdb.Paper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class BaseActivity extends Activity {
    /**
     * Overwritten by every BaseActivity's onCreate, so it refers to the most recently created
     * screen. NotificationsOpenedHandler builds its popup and API calls from this value.
     */
    public static Context mContext;
    public Activity mActivity;
    /**
     * Holds at most one dialog. Each show method replaces the reference, so the changeProgress
     * methods and dismissProgress act only on the dialog created most recently.
     */
    private SweetAlertDialog pd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses must call super.onCreate before using mContext or mActivity, since both are
        // assigned only here.
        mContext = this;
        mActivity = this;
    }

    public void callPhone(String number) {
        // ACTION_DIAL opens the dialer with the number filled in but does not place the call, so
        // the CALL_PHONE permission is not needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+number));
        startActivity(intent);
    }

    /**
     * Decodes the file at the given path and scales it to exactly 640x480, ignoring the source
     * aspect ratio. It then compresses it as JPEG at quality 50 and Base64-encodes the bytes.
     * Base64.DEFAULT wraps the output with line breaks. If the file cannot be decoded, decodeFile
     * returns null and createScaledBitmap throws.
     */
    public String getImageBase64(String ImageName) throws IOException {
        Bitmap bm = BitmapFactory.decodeFile(ImageName);

        Bitmap resized = Bitmap.createScaledBitmap(bm, 640, 480, true);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        resized.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        byte[] byteArrayImage = baos.toByteArray();
        String encodedImage = Base64.encodeToString(byteArrayImage, Base64.DEFAULT);

        return encodedImage;
    }

    protected boolean isNetwork(Context ctx) {
        // Delegates to the shared ConnectionDetector instance, so every screen answers the
        // connectivity check the same way.
        return ConnectionDetector.getInstance().isConnect(ctx);
    }

    /**
     * Static, so it can be called without an activity. A null email makes matcher() throw.
     */
    public static boolean isEmailValid(String email) {
        boolean isValid = false;

        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
        CharSequence inputStr = email;

        // CASE_INSENSITIVE lets the [A-Z] ending also accept lowercase domains.
        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }

    /**
     * Rewrites a dd-MM-yyyy string as dd/MM/yyyy, changing only the separators. If parsing fails,
     * the exception is printed and null is returned. SimpleDateFormat is lenient by default, so an
     * out-of-range day or month rolls over into the next month or year instead of failing.
     */
    public String parseDate(String time) {
        String inputPattern = "dd-MM-yyyy";
        String outputPattern = "dd/MM/yyyy";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        java.util.Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return str;
    }

    /**
     * Unlike showDialogProgress, this dialog can be cancelled by the back key or by touching
     * outside it. It is built on the given context rather than on this activity.
     */
    public void ProgressDialog(Context context) {
        pd = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        pd.getProgressHelper().setBarColor(Color.parseColor("#faac1b"));
        pd.setTitleText("Please wait...");
        pd.setCancelable(true);
        pd.setCanceledOnTouchOutside(true);
        pd.show();
    }

    /**
     * Built with alert type 6, passed as a raw number rather than a named constant, and shows the
     * given title and description.
     */
    protected void showprogressEmpty(Context context, String title, String desc) {
        pd = new SweetAlertDialog(context, 6);
        pd.getProgressHelper().setBarColor(Color.parseColor("#faac1b"));
        pd.setTitleText(title);
        pd.setContentText(desc);
        pd.setCancelable(true);
        pd.show();
    }

    /**
     * Restyles the existing dialog in place instead of creating a new one, so it has an effect
     * only after a show method has run. When pd is null it does nothing.
     */
    protected void changeProgressToError(String title, String desc) {
        if (pd != null) {
            pd.changeAlertType(SweetAlertDialog.ERROR_TYPE);
            pd.getProgressHelper().setBarColor(Color.parseColor("#faac1b"));
            pd.setTitleText(title);
            pd.setContentText(desc);
            pd.setCancelable(true);
        }
    }

    /**
     * Restyles the current dialog as a success alert with the given texts and makes it cancelable.
     * It does nothing when no dialog exists.
     */
    protected void changeProgressToSuccess(String title, String desc) {
        if (pd != null) {
            pd.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
            pd.getProgressHelper().setBarColor(Color.parseColor("#faac1b"));
            pd.setTitleText(title);
            pd.setContentText(desc);
            pd.setCancelable(true);

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 2000);
        }
    }

    /**
     * Switches the current dialog to alert type 7 with a custom info image. Pressing confirm
     * closes the dialog and then finishes this activity.
     */
    protected void changeProgressToInformation(String title, String desc) {
        if (pd != null) {
            pd.changeAlertType(7);
            pd.getProgressHelper().setBarColor(Color.parseColor("#faac1b"));
            pd.setTitleText(title);
            pd.setContentText(desc);
            pd.setCustomImage(R.drawable.ic_point_info_active_specialhandling);
            pd.setCancelable(true);
            pd.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    dismissProgress();
                    finish();
                }
            });
        }
    }

    /**
     * Same restyling as above but with alert type 8. Confirm only closes the dialog, and the
     * activity stays open.
     */
    protected void changeProgressInformation(String title, String desc) {
        if (pd != null) {
            pd.changeAlertType(8);
            pd.getProgressHelper().setBarColor(Color.parseColor("#faac1b"));
            pd.setTitleText(title);
            pd.setContentText(desc);
            pd.setCancelable(true);
            pd.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                @Override
                public void onClick(SweetAlertDialog sweetAlertDialog) {
                    dismissProgress();
                }
            });
        }

    }

    /**
     * Not cancelable, so the back key cannot close it. Callers must end it with dismissProgress or
     * with a changeProgress method, which turns cancelable back on.
     */
    protected void showDialogProgress(String title, String desc) {
        pd = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        pd.getProgressHelper().setBarColor(Color.parseColor("#faac1b"));
        pd.setTitleText(title);
        pd.setContentText(desc);
        pd.setCancelable(false);
        pd.show();
    }

    /**
     * Does nothing when no dialog has been created. pd is not cleared, so it still refers to the
     * dismissed dialog.
     */
    protected void dismissProgress() {
        if (pd != null) {
            pd.dismissWithAnimation();
        }
    }

    /**
     * Returns the gap between two dd-MM-yyyy dates in 30-day months, rounded up. Whole days come
     * from integer division of the millisecond difference. For example, 45 days gives 1.5, which
     * rounds to 2; 30 days gives 1; 31 days gives 2; equal dates give 0. If the end date is
     * earlier, 45 days back gives -1.5, which roundUp leaves unchanged, and the cast truncates it
     * to -1. Any parse error returns 0.
     */
    public int printDifference(String startDate, String endDate) {

        int months = 0;
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");

        try {
            Date date1 = formatter.parse(startDate);
            Date date2 = formatter.parse(endDate);

            long different = date2.getTime() - date1.getTime();

            long secondsInMilli = 1000;
            long minutesInMilli = secondsInMilli * 60;
            long hoursInMilli = minutesInMilli * 60;
            long daysInMilli = hoursInMilli * 24;

            long elapsedDays = different / daysInMilli;
            different = different % daysInMilli;

            double exactMonths = (double) elapsedDays / 30;
            months = (int) roundUp(exactMonths);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return months;
    }

    /**
     * Acts as a ceiling only for positive non-integers, because the int cast truncates toward
     * zero. For example, 2.1 gives 3.0 and 2.0 stays 2.0. For negatives the comparison is false,
     * so -1.5 is returned unchanged.
     */
    public double roundUp(double total) {
        if (total > (int) total) {
            return (((int) total) + 1);
        } else {
            return (total);
        }
    }

    /**
     * Resolves a drawable by its resource name in this app's package. An unknown name yields
     * identifier 0, and getDrawable(0) then throws Resources.NotFoundException. It takes a String,
     * so it overloads rather than overrides Context.getDrawable(int).
     */
    public Drawable getDrawable(String image) {
        int imageResource = (getResources().getIdentifier("drawable/" + image, null, getPackageName()));
        Drawable res = getResources().getDrawable(imageResource);

        return res;
    }

    /**
     * Shows the full-screen popup_cart overlay for one second, then closes it and opens the next
     * screen. The intent is built from ctx but started by this activity.
     */
    public void showPopupCart(final Context ctx, final int type) {
        LayoutInflater inflater = getLayoutInflater();
        final View popupView = inflater.inflate(R.layout.popup_cart, null);

        final PopupWindow popupWindow = new PopupWindow(
                popupView,
                ActionBar.LayoutParams.MATCH_PARENT, // width
                ActionBar.LayoutParams.MATCH_PARENT // height
        );

        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

        // The delay keeps the overlay visible before navigating. The dismiss runs on the main
        // thread, because a Handler created here is bound to this thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                popupWindow.dismiss();

                Intent i;
                // Type 1 goes to HomeActivity; any other value, including 0, goes to CartAll.
                if (1 == type) {
                    i = new Intent(ctx, HomeActivity.class);
                } else {
                    i = new Intent(ctx, CartAll.class);
                }
                startActivity(i);

                // The shared Storage.isfinish flag is raised only after the new screen has been
                // started.
                Storage.isfinish = true;
            }
        }, 1000);
    }

    /**
     * Formats with German conventions: a dot groups thousands and a comma marks decimals. For
     * example, 1234567.5 becomes "1.234.567,5". The default NumberFormat keeps at most three
     * fraction digits.
     */
    public String numberformat(Double _value) {
        NumberFormat df = NumberFormat.getInstance(Locale.GERMAN);
        String output = df.format(_value);

        return output;
    }

    /**
     * Rounds to at most two decimals. v checks whether the number is at least 0.01. For example,
     * 3.14159 becomes "3.14" and then 3.14. Exactly zero returns 0.0. Any other value below 0.01,
     * negatives included, returns 0.01.
     */
    public double roundDecimals(double number) {
        DecimalFormat twoDForm = new DecimalFormat("#.##");
        // English symbols force a dot as the decimal separator whatever the device locale. Without
        // them, a comma-decimal locale would produce text that Double.valueOf rejects. The "#.##"
        // pattern has no grouping, so 1234.5 stays "1234.5".
        twoDForm.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.ENGLISH));
        double _value = 0;
        double v = number * 100;
        if (v >= 1) {
            _value = Double.valueOf(twoDForm.format(number));
        } else if (v == 0) {
            _value = 0.00;
        } else {
            _value = 0.01;
        }

        return _value;
    }

    /**
     * Always rounds toward positive infinity. For example, 2.01 gives 3, 2.0 gives 2, and -2.5
     * gives -2. Values beyond the int range clamp to Integer.MAX_VALUE or MIN_VALUE in the cast.
     */
    public int roundInteger(double number) {
        double total = Math.ceil(number);
        int total_amount = (int) total;

        return total_amount;
    }

    /**
     * Sets a ListView's height to the sum of its rows so that every row shows without the list
     * scrolling. It must run after the adapter is set; a null adapter leaves the list unchanged.
     * For example, 3 rows of 100 px with a 2 px divider give 300 + 2*2 = 304.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();

        if (listAdapter != null) {
            // The width comes from the list's current size but in UNSPECIFIED mode, so each row
            // measures at its natural width.
            int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
            int totalHeight = 0;
            View view = null;
            for (int i = 0; i < listAdapter.getCount(); i++) {
                // The previous row is passed back as convertView, so adapters that recycle views
                // reuse one instance. Layout params are attached only on the first pass.
                view = listAdapter.getView(i, view, listView);

                if (i == 0)
                    view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.MATCH_PARENT));
                view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
                totalHeight += view.getMeasuredHeight();
            }

            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // Dividers sit only between rows, so there is one fewer divider than there are rows.
            params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));

            listView.setLayoutParams(params);
            listView.requestLayout();
        }
    }

    /**
     * Replaces the action bar content with the actionbar_detail layout. The theme must provide an
     * action bar, because getActionBar otherwise returns null and the next call throws.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void initMenuBar(String title) {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View view = getLayoutInflater().inflate(R.layout.actionbar_detail, null);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        actionBar.setCustomView(view, layoutParams);
        // On Lollipop and above the custom view sits inside a Toolbar. Zeroing its content insets
        // lets the view span the full width with no left gap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Toolbar parent = (Toolbar) view.getParent();
            parent.setContentInsetsAbsolute(0, 0);
        }

        // Activity.findViewById searches the whole window, including the action bar's custom view.
        // That is why these ids can be found even though they are not in the content layout.
        TextView judul = (TextView) findViewById(R.id.titleDetail);
        ImageButton btBack = (ImageButton) findViewById(R.id.bgBack);

        judul.setText(title);

        btBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();

                // Passing 0 for both animations closes the screen without a transition.
                overridePendingTransition(0, 0);
            }
        });
    }

    /**
     * Custom action bar with a title, a back button and a cart button. The cart button opens
     * Select_Shipping from the given context.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void actionbarPacking(String title, final Context context) {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View view = getLayoutInflater().inflate(R.layout.actionbar_back_packing, null);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        actionBar.setCustomView(view, layoutParams);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Toolbar parent = (Toolbar) view.getParent();
            parent.setContentInsetsAbsolute(0, 0);
        }

        TextView judul = (TextView) findViewById(R.id.actionbar_title);
        ImageButton btBack = (ImageButton) findViewById(R.id.btnback);
        ImageButton btcart = (ImageButton) findViewById(R.id.btncart);

        judul.setText(title);

        btBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();

                overridePendingTransition(0, 0);
            }
        });

        btcart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent i = new Intent(context, Select_Shipping.class);
                startActivity(i);
            }
        });

    }

    /**
     * Custom action bar whose skip label clears stored items before moving on to the service
     * details screen.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void actionbarItemSimpan(String title, final Context context, final String ServiceType) {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View view = getLayoutInflater().inflate(R.layout.actionbar_item_simpan, null);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        actionBar.setCustomView(view, layoutParams);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Toolbar parent = (Toolbar) view.getParent();
            parent.setContentInsetsAbsolute(0, 0);
        }

        TextView judul = (TextView) findViewById(R.id.actionbar_title);
        ImageButton btBack = (ImageButton) findViewById(R.id.btnback);
        TextView toskip = (TextView) findViewById(R.id.txtskip);

        judul.setText(title);

        btBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();

                overridePendingTransition(0, 0);
            }
        });

        toskip.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Every row of the raja_simpan table is deleted before navigating, so the next
                // screen starts with an empty table.
                DatabaseHelper db = new DatabaseHelper(context);
                db.openDB();
                db.deleteAllData("raja_simpan"); //empty tabel

                Intent i = new Intent(context, ServiceDetil_Simpan.class);
                // The service type travels as the intent's MIME type, which the receiving screen
                // can read with getType(). setType also clears any data URI on the intent.
                i.setType(ServiceType);
                startActivity(i);
            }
        });
    }

    /**
     * Same layout and title as initMenuBar, but the back button finishes with the default closing
     * animation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void initMenuBarSpecial(String title) {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View view = getLayoutInflater().inflate(R.layout.actionbar_detail, null);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        actionBar.setCustomView(view, layoutParams);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Toolbar parent = (Toolbar) view.getParent();
            parent.setContentInsetsAbsolute(0, 0);
        }

        TextView judul = (TextView) findViewById(R.id.titleDetail);
        ImageButton btBack = (ImageButton) findViewById(R.id.bgBack);

        judul.setText(title);

        btBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    /**
     * Action bar with only a back button and no title, using the actionbar_back_notitle_black
     * layout.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void actionbarblacknott() {
        ActionBar actionBar = getActionBar();
        actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        View view = getLayoutInflater().inflate(R.layout.actionbar_back_notitle_black, null);
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT);
        actionBar.setCustomView(view, layoutParams);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Toolbar parent = (Toolbar) view.getParent();
            parent.setContentInsetsAbsolute(0, 0);
        }

        ImageButton btBack = (ImageButton) findViewById(R.id.btnback);
        btBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
    }

    /**
     * Fills a fresh DisplayMetrics for the default display. widthPixels and heightPixels are in
     * physical pixels.
     */
    public DisplayMetrics getHeightWidth() {
        DisplayMetrics displaymetrics = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics;
    }

    /**
     * Zero-pads to two digits, so 7 becomes "07" and 12 stays "12". Values of 100 or more are
     * returned unchanged.
     */
    public String pad(int input) {
        String str = "";
        if (input >= 10) {
            str = Integer.toString(input);
        } else {
            str = "0" + Integer.toString(input);
        }

        return str;
    }

    public String dateNow() {
        // A fresh Calendar, so the date is that of the call.
        Calendar calendar = Calendar.getInstance();
        int cDay = calendar.get(Calendar.DAY_OF_MONTH);
        // Calendar.MONTH is zero-based, so 1 is added to get the calendar month. The result is
        // dd-MM-yyyy, the same format parseDate and printDifference parse.
        int cMonth = calendar.get(Calendar.MONTH) + 1;
        int cYear = calendar.get(Calendar.YEAR);

        String date = pad(cDay) + "-" + pad(cMonth) + "-" + cYear;
        return date;
    }

    /**
     * Asks only for permissions not yet granted. "gps" requests fine location, "write" requests
     * storage read and write, and any other value requests storage plus camera. Below API 23 it
     * does nothing, since permissions are granted at install. The request is asynchronous, so this
     * returns before the user answers.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public void requestPermission(String type) {
        int hasPermissionRead;
        int hasPermissionWrite;
        int hasPermissionCamera;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            hasPermissionWrite = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            hasPermissionRead = checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
            hasPermissionCamera = checkSelfPermission(Manifest.permission.CAMERA);
            if (type.equals("gps")) {
                int hasPermission = checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION);
                if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                    // Every branch uses request code 1, the only code onRequestPermissionsResult
                    // handles.
                    requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                            1);
                }

            } else if (type.equals("write")) {
                if (hasPermissionWrite != PackageManager.PERMISSION_GRANTED || hasPermissionRead != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                            1);
                }
            } else {
                if (hasPermissionWrite != PackageManager.PERMISSION_GRANTED || hasPermissionRead != PackageManager.PERMISSION_GRANTED || hasPermissionCamera != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                            1);
                }
            }
        }
    }

    /**
     * Reads only the first entry of grantResults. A refusal, or an empty result from a cancelled
     * request, is just logged. Other request codes are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Log.e("Permission", "Denied");
                }
                return;
        }
    }

    /**
     * Stores a string under a name. Lollipop and above use Paper's default book; older devices
     * write name + ".json". displayData and deleteDataFile branch on the same API check, so on a
     * given device all three reach the same store.
     */
    public void createData(String name, String params) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Paper.book().write(name, params);
        } else {
            writeData(name + ".json", params);
        }
    }

    public String displayData(String name) {
        String data;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Read from the same Paper book that createData writes to.
            data = Paper.book().read(name);
        } else {
            // Returns null if the file is missing, because readData catches the exception.
            data = readData(name + ".json");
        }

        return data;
    }

    public void deleteDataFile(String params) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Removes the Paper entry with this key from the default book.
            Paper.book().delete(params);
        } else {
            // Deletes name + ".json", the file createData writes on older devices.
            deleteData(params + ".json");
        }
    }

    /**
     * Writes into the app's own /data/data directory under the given file name, replacing any
     * previous content. When reached through createData the device is below Lollipop, so the
     * permission request here does nothing. An IOException is printed and the write is lost.
     */
    public void writeData(String params, String data) {
        try {
            requestPermission("write");
            FileWriter file = new FileWriter("/data/data/" + getApplicationContext().getPackageName() + "/" + params);
            file.write(data);
            file.flush();
            file.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public String readData(String params) {
        String mResponse = null;
        try {
            requestPermission("write");
            // Reads from the same path that writeData and deleteData use.
            File f = new File("/data/data/" + getPackageName() + "/" + params); //files dir location
            FileInputStream is = new FileInputStream(f);
            // The buffer is sized by available() and filled with a single read. The bytes are
            // decoded with the platform default charset.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            mResponse = new String(buffer);

        } catch (IOException e) {
            e.printStackTrace();
        }

        return mResponse;
    }

    /**
     * Does nothing if the file is absent. The boolean result of delete() is not checked.
     */
    public void deleteData(String params) {
        File file = new File("/data/data/" + getPackageName() + "/" + params);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * OneSignal callback for an opened notification. Being static, it has no activity of its own
     * and uses the static mContext for the popup and the API call.
     */
    public static class NotificationsOpenedHandler implements OneSignal.NotificationOpenedHandler {
        @Override
        public void notificationOpened(String message, JSONObject additionalData, boolean isActive) {
            // Notifications without additional data are ignored. Any failure while logging,
            // parsing or showing the popup is caught and printed.
            if (additionalData != null) {
                try {
                    // The "data" value is logged only when "actionSelected" is present. If "data"
                    // is missing there, getString throws, and the catch below absorbs it.
                    if (additionalData.has("actionSelected"))
                        Log.d("OneSignalExample", additionalData.getString("data"));

                    Log.d("OneSignalExample", "Full additionalData:\n" + additionalData.toString());

                    Gson gson = new Gson();
                    Type type = new TypeToken<ModelNotif>() {}.getType();
                    // The whole additional-data JSON is mapped onto ModelNotif, which supplies the
                    // customer and order ids passed to showPopup.
                    ModelNotif model = gson.fromJson(additionalData.toString(), type);

                    showPopup(model.idCustomer, model.idOrder);

                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

        }

        /**
         * Marks "appOpened" as "yes" in Storage, then shows the full-screen popup_review window.
         * Submitting posts the rating and comment for the order.
         */
        public void showPopup(final int customer_id, final int order_id) {
            Storage.setVariable(mContext,"appOpened","yes");
            final UserActivity api = new UserActivity();
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final View popupView = inflater.inflate(R.layout.popup_review, null);

            final PopupWindow popupWindow = new PopupWindow(
                    popupView,
                    ActionBar.LayoutParams.MATCH_PARENT, // width
                    ActionBar.LayoutParams.MATCH_PARENT // height
            );

            final Button btnOK = (Button) popupView.findViewById(R.id.submit);
            final RatingBar _ratingbar = (RatingBar) popupView.findViewById(R.id.ratingbar);
            final TextView _comment = (TextView) popupView.findViewById(R.id.vcomment);

            popupWindow.setFocusable(true);
            popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

            btnOK.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The order id is sent as text and the rating is truncated to an int, so 3.5
                    // stars is sent as 3. The comment is sent as typed, even if empty.
                    api.submitComment(mContext, String.valueOf(order_id), (int) _ratingbar.getRating(), _comment.getText().toString(), new BaseApiController.OnJSONResponseCallback() {
                        @Override
                        public void onJSONResponse(Context context, boolean success, String response) {
                            // A failed submit may have an empty or non-JSON body, so it is not read.
                            if (!success) {
                                return;
                            }
                            Type collectiondata = new TypeToken<ModelComment>() {}.getType();
                            ModelComment model = new Gson().fromJson(response, collectiondata);
                            // The popup closes only on status 200; on failure it stays open so the
                            // user can submit again. An unparsable successful response throws
                            // inside the callback.
                            if (model.statusCode == 200) {
                                popupWindow.dismiss();
                            }
                        }
                    });
                }
            });

            // A tap on the popup's root view closes it without submitting.
            popupView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
        }
    }
}
