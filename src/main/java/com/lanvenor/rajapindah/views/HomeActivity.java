/*
 * Home screen that sends the four service buttons, history and settings to other activities, and
 * runs an auto-swiping banner carousel. Most of the buttons go to LoginActivity instead when no
 * token is stored. onCreate binds the views, opens the DatabaseHelper, tags the push user and
 * queues a review popup. Each onResume clears per-order state in Storage, Global and three
 * database tables. It then fetches the minimum day, busy dates and banners into public static
 * fields and rebuilds the carousel. The carousel is drawn at once from the cached BANNER_IMAGE and
 * drawn again when the response arrives; init owns swipeTimer, and onPause cancels it.
 */
package com.lanvenor.rajapindah.views;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lanvenor.rajapindah.App;
import com.lanvenor.rajapindah.R;
import com.lanvenor.rajapindah.helper.DatabaseHelper;
import com.lanvenor.rajapindah.helper.Global;
import com.lanvenor.rajapindah.helper.Storage;
import com.lanvenor.rajapindah.helper.api.BaseApiController;
import com.lanvenor.rajapindah.helper.api.mainpage.MinimumDate;
import com.lanvenor.rajapindah.helper.api.mainpage.UserActivity;
import com.lanvenor.rajapindah.model.ModelComment;
import com.lanvenor.rajapindah.model.main_page.Banner;
import com.lanvenor.rajapindah.model.main_page.ModelMinimumDay;
import com.lanvenor.rajapindah.views.main_page.activity.CartAll;
import com.lanvenor.rajapindah.views.raja_packing.List_Material;
import com.lanvenor.rajapindah.views.raja_pindah.activity.Add_your_location_Activity;
import com.lanvenor.rajapindah.views.raja_simpan.activity.AddLocation_Simpan;
import com.github.javiersantos.appupdater.AppUpdater;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onesignal.OneSignal;
import com.squareup.picasso.Picasso;
import com.viewpagerindicator.CirclePageIndicator;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class HomeActivity extends BaseActivity{

    @Bind(R.id.btrajapindah) ImageButton btnRajaPindah;
    @Bind(R.id.btrajasimpan) ImageButton btnRajaSimpan;
    @Bind(R.id.btrajapacking) ImageButton btnRajaPacking;
    @Bind(R.id.btrajatransport) ImageButton btnRajaTransport;
    @Bind(R.id.logo_home) ImageView logoHome;
    ImageButton  _btRajapindah;
    @Bind(R.id.pager) ViewPager pager;
    @Bind(R.id.indicator) CirclePageIndicator indicator;

    /**
     * Index of the next page the timer will show; onPageSelected overwrites it with the shown
     * position, so a manual swipe moves the auto-swipe to that page.
     */
    int currentPage = 0;
    /**
     * Set from the banner count in init; it stays 0 until init has run.
     */
    int NUM_PAGES = 0;
    /**
     * Milliseconds, used both as the first delay and as the period of the swipe timer, so 5000
     * gives one page change every five seconds.
     */
    int BANNER_DELAY = 5000;
    Timer swipeTimer;
    /**
     * Set in onCreate and read by the posted review runnable and by showPopupReview for Storage
     * access.
     */
    public static Context mContext;
    /**
     * These four statics start as 0 and empty lists, and getMinimumDate replaces them only on a
     * status 200 response. Because they are static and public, their values outlive this activity
     * instance and can be read from other classes.
     */
    public static int MINDAY = 0;
    public static List<String> BUSY_DATE_RPINDAH = new ArrayList<>();
    public static List<String> BUSY_DATE_RSIMPAN = new ArrayList<>();
    public static List<Banner> BANNER_IMAGE = new ArrayList<>();

    BaseApiController ba = new BaseApiController();
    MinimumDate apiDay = new MinimumDate();
    DatabaseHelper db;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

        setContentView(R.layout.home_activity);
        ButterKnife.bind(this);
        mContext = this;
        requestPermission("gps");
        // The database is opened here because onResume, which always follows onCreate, clears
        // tables through it.
        db = new DatabaseHelper(this);
        db.openDB();
        // Only a stored token leads to the tag, which attaches the stored user_id to this device's
        // OneSignal record.
        if (Storage.getVariable(this,"token") != null) {
            OneSignal.sendTag("id_user", Storage.getVariable(this, "user_id"));
        }

        // Show the review popup once the layout is ready, if a notification left an order id
        findViewById(R.id.layout_main_home).post(new Runnable() {
            @Override
            public void run() {
                Log.d("notif",Storage.getVariable(mContext,"notif_orderid"));
                // An empty notif_orderid means no review is pending. A non-empty value must be a
                // whole number, or parseInt throws NumberFormatException.
                if (!Storage.getVariable(mContext,"notif_orderid").equals("")){
                    Log.d("notif_in",Storage.getVariable(mContext,"notif_orderid"));
                    showPopupReview(1,Integer.parseInt(Storage.getVariable(mContext,"notif_orderid")));
                }
            }
        });

        // This needs the bound button fields, so it must come after ButterKnife.bind.
        animationButton();
        // Starts AppUpdater's check with its default settings.
        checkUpdate();
    }

    private void checkUpdate(){
        AppUpdater appUpdater = new AppUpdater(HomeActivity.this);
        appUpdater.start();
    }

    @OnClick(R.id.btrajapindah)
    protected void toPindah(){
        // A token that is non-null and non-empty counts as logged in. Storage.fromHome is set to 1
        // before the location screen opens; within this class, only this button sets it.
        if (Storage.getVariable(HomeActivity.this,"token") != null && Storage.getVariable(HomeActivity.this,"token").length() > 0){
            Storage.fromHome = 1;
            Intent i = new Intent(HomeActivity.this, Add_your_location_Activity.class);
            startActivity(i);
        }
        else {
            Intent i = new Intent(HomeActivity.this, LoginActivity.class);
            startActivity(i);
        }
    }

    @OnClick(R.id.history)
    protected void toHistory(){
        // Same login gate as toPindah, leading to the cart list.
        if (Storage.getVariable(HomeActivity.this,"token") != null && Storage.getVariable(HomeActivity.this,"token").length() > 0){
            Intent i = new Intent(HomeActivity.this, CartAll.class);
            startActivity(i);
        }
        else {
            Intent i = new Intent(HomeActivity.this, LoginActivity.class);
            startActivity(i);
        }
    }

    @OnClick(R.id.settings)
    protected void toSetting(){
        // Settings is the one bound destination that opens without the token check.
        Intent i = new Intent(HomeActivity.this, Setting_Activity.class);
        startActivity(i);

    }

    @OnClick(R.id.btrajasimpan)
    protected void toRajaSimpan(){
        if (Storage.getVariable(HomeActivity.this,"token") != null && Storage.getVariable(HomeActivity.this,"token").length() > 0){
            Intent i = new Intent(HomeActivity.this, AddLocation_Simpan.class);
            startActivity(i);
        }
        else {
            Intent i = new Intent(HomeActivity.this, LoginActivity.class);
            startActivity(i);
        }
    }

    @OnClick(R.id.btrajapacking)
    protected void toRajaPacking(){
        if (Storage.getVariable(HomeActivity.this,"token") != null && Storage.getVariable(HomeActivity.this,"token").length() > 0){
            Intent i = new Intent(HomeActivity.this, List_Material.class);
            startActivity(i);
        }
        else {
            Intent i = new Intent(HomeActivity.this, LoginActivity.class);
            startActivity(i);
        }

    }

    @OnClick(R.id.btrajatransport)
    protected void toRajaTransport(){
        // Transport opens no screen. It shows a cancelable "Coming Soon" dialog whose confirm
        // button closes it with an animation.
        final SweetAlertDialog pd = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE);
        pd.getProgressHelper().setBarColor(Color.parseColor("#1099dd"));
        pd.setTitleText("Info");
        pd.setContentText("Coming Soon");
        pd.setCustomImage(null);
        pd.setCancelable(true);
        pd.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                pd.dismissWithAnimation();
            }
        });
        pd.show();

    }

    private void animationButton(){
        // One Animation instance is shared by all four buttons, so they fade in together.
        Animation animationFadeIn = AnimationUtils.loadAnimation(HomeActivity.this, R.anim.fadein);
        btnRajaPindah.startAnimation(animationFadeIn);
        btnRajaSimpan.startAnimation(animationFadeIn);
        btnRajaPacking.startAnimation(animationFadeIn);
        btnRajaTransport.startAnimation(animationFadeIn);
    }

    @Override
    public void onResume(){
        super.onResume();
        // Every return to the home screen resets the order flags, the global data and the
        // total_items, raja_simpan and cart_packing tables, so a new order starts empty.
        Storage.isfinish = false;
        Storage.checkExpress = 0;
        Global.clearData();
        db.deleteAllData("total_items");
        db.deleteAllData("raja_simpan");
        db.deleteAllData("cart_packing");
        Storage.mapcheck =0;
        Storage.mapcheck_rsim = 0;
        Storage.mapcheck_rpack = 0;


        // The fetch is asynchronous, so init first redraws from the cached banners (empty on first
        // launch, leaving the logo visible), and the callback calls init again with fresh data.
        getMinimumDate();
        init(BANNER_IMAGE);

    }

    @Override
    public void onPause(){
        super.onPause();
        // onResume starts the swipe again through init.
        swipeTimer.cancel();
    }

    /**
     * Shows a full-screen popup with a rating bar and a comment field, and submits them for
     * order_id.
     */
    public void showPopupReview(final int customer_id, final int order_id) {
        final UserActivity api = new UserActivity();
        // The pending id is cleared before anything is shown, so a later onCreate will not open
        // the same popup again.
        Storage.setVariable(mContext,"notif_orderid","");
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.popup_review, null);
        final PopupWindow popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        Button btnOK = (Button) popupView.findViewById(R.id.submit);
        final RatingBar _ratingbar = (RatingBar) popupView.findViewById(R.id.ratingbar);
        final TextView _comment = (TextView) popupView.findViewById(R.id.vcomment);

        // If the PopupWindow should be focusable
        popupWindow.setFocusable(true);

        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The rating is truncated by the int cast: 3.5 stars is sent as 3. The order id is
                // sent as a string.
                api.submitComment(mContext, String.valueOf(order_id), (int) _ratingbar.getRating(), _comment.getText().toString(), new BaseApiController.OnJSONResponseCallback() {
                    @Override
                    public void onJSONResponse(Context context, boolean success, String response) {
                        // Only a successful submit's body is read; a failed one may be empty or
                        // not JSON. The popup closes whether or not the submit succeeded. If a
                        // successful response does not parse, the exception is thrown before the
                        // dismiss and the popup stays open.
                        if (success) {
                            Type collectiondata = new TypeToken<ModelComment>() {
                            }.getType();
                            ModelComment model = new Gson().fromJson(response, collectiondata);
                            ModelComment.Data data = model.data;
                        }
                        popupWindow.dismiss();
                    }
                });
            }
        });

        // A tap that reaches the popup's root view closes it without submitting.
        popupView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }


    /**
     * Always true. It is copied into App.IS_OPENED when the first response arrives, so later
     * fetches skip the progress dialog while that flag stays true.
     */
    private boolean OPENED = true;
    private void getMinimumDate() {

        // The dialog appears only while App.IS_OPENED is false, which in practice is the first
        // fetch.
        if (!App.IS_OPENED) {
            this.ProgressDialog(this);
        }

        apiDay.getMinimumDay(this, new BaseApiController.OnJSONResponseCallback() {
            @Override
            public void onJSONResponse(Context context, boolean success, String response) {

                // This check must read the flag before it is set true below; otherwise the dialog
                // shown for the first fetch would never be dismissed.
                if (!App.IS_OPENED) {
                    dismissProgress();
                }

                try {
                    // The flag is set before parsing, so even a failed or unparsable response
                    // counts as the first open.
                    App.IS_OPENED = OPENED;

                    Type collectiondata = new TypeToken<ModelMinimumDay>() {
                    }.getType();
                    ModelMinimumDay model = new Gson().fromJson(response, collectiondata);
                    Log.d("response",response);
                    // Only status 200 replaces the statics. Any other code, or an exception
                    // swallowed by the catch, leaves the previous values in place.
                    if (model.statusCode == 200) {
                        MINDAY = model.data.day;
                        BUSY_DATE_RPINDAH = model.data.busyRajapindah;
                        BUSY_DATE_RSIMPAN = model.data.busyRajasimpan;
                        BANNER_IMAGE = model.data.banner;
                        // init is run again so the carousel shows the fresh banners; it cancels
                        // the timer that the earlier init call started.
                        init(BANNER_IMAGE);
                    }
                } catch (Exception e) {
                }
            }
        });

    }


    /**
     * Rebuilds the carousel. Each call cancels the previous Timer before starting a new one, and
     * onPause cancels it, so only one swipe task runs while the screen is shown.
     */
    private void init(final List<Banner> banners) {

        // The logo is hidden only when banners exist, and nothing in this class makes it visible
        // again.
        if (banners.size() > 0)
            logoHome.setVisibility(View.GONE);

        // A new adapter is built on each call over the given list itself, which is not copied.
        pager.setAdapter(new BannerAdapter(HomeActivity.this, banners));

        indicator.setViewPager(pager);

        // Density converts dp to pixels: on a screen with density 2.0, a radius of 5 dp becomes 10
        // px.
        final float density = getResources().getDisplayMetrics().density;

        //Set circle indicator radius
        indicator.setRadius(5 * density);


        NUM_PAGES = banners.size();

        // Auto start of viewpager
        final Handler handler = new Handler();
        // Handler binds to the Looper of the thread that calls init, so the pager is changed there
        // and never from the Timer thread.
        final Runnable Update = new Runnable() {
            public void run() {
                // Wraps around: with 3 banners, once currentPage reaches 3 it is reset to 0 and
                // the pager smooth-scrolls back to the first page.
                if (currentPage == NUM_PAGES) {
                    currentPage = 0;
                }
                pager.setCurrentItem(currentPage++, true);
            }
        };

        if (swipeTimer != null) swipeTimer.cancel();
        swipeTimer = new Timer();
        swipeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask runs on the Timer's background thread, so it only posts Update to the
                // handler.
                handler.post(Update);
            }
        }, BANNER_DELAY, BANNER_DELAY);

        // Pager listener over indicator
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Keeps the timer's position in step with the pager when the user swipes by hand.
                currentPage = position;

            }

            @Override
            public void onPageScrolled(int pos, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int pos) {

            }
        });
    }


    /**
     * Pager adapter with one page per Banner. Each page view is created in instantiateItem and is
     * also the key object, which is why isViewFromObject compares the view with the object
     * directly.
     */
    public class BannerAdapter extends PagerAdapter {

        private List<Banner> BANNERS;
        private LayoutInflater inflater;
        private Context context;


        public BannerAdapter(Context context, List<Banner> banners) {
            this.context = context;
            this.BANNERS = banners;
            inflater = LayoutInflater.from(context);
        }

        /**
         * The key object is the page view itself, so removing it from the container is all the
         * cleanup a page needs.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            (container).removeView((View) object);
        }

        @Override
        public int getCount() {
            return BANNERS.size();
        }

        @Override
        public Object instantiateItem(ViewGroup view, final int position) {
            View imageLayout = inflater.inflate(R.layout.item_banner, view, false);

            assert imageLayout != null;
            ImageView imageView = (ImageView) imageLayout
                    .findViewById(R.id.image);

            // Picasso loads the image URL asynchronously and shows the header drawable until the
            // image arrives.
            Picasso.with(context)
                    .load(BANNERS.get(position).img)
                    .placeholder(R.drawable.header_home_rp) // optional
                    .into(imageView);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty url makes the tap do nothing; any other url is handed to
                    // ACTION_VIEW, for example to open a browser.
                    if(BANNERS.get(position).url.length() > 0)
                    {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(BANNERS.get(position).url));
                        startActivity(i);
                    }
                }
            });

            // The page is a square of half the screen width minus a fifth of that half: a 1080 px
            // screen gives 540 − 108 = 432 px per side.
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            int width = (windowManager.getDefaultDisplay().getWidth()) / 2;
            int margin = width / 5;
            int _width = width - margin;

            imageLayout.setLayoutParams(new LinearLayout.LayoutParams(_width, _width));

            // The page is added to the container and then returned as its own key.
            view.addView(imageLayout);

            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        /**
         * The adapter keeps no state: restoring does nothing, and saveState returns null, so the
         * pager saves nothing for it.
         */
        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {
        }

        @Override
        public Parcelable saveState() {
            return null;
        }
    }


}
