/*
 * Shows four moving-service tiers as tappable rows and sends the user onward for the one picked. A
 * tap first restyles the rows so only the chosen one has the solid background, then checks shared
 * price data in Global. The VIP and super executive rows need a nonzero first price and open
 * MoveItemActivity directly. The executive and economy rows need at least one vehicle and open
 * Summary_Activity after the user confirms a notice. The chosen tier is stored in
 * Global.CHECK_PACKAGE before leaving, and onResume reads the database to decide whether to close
 * the screen.
 */
package com.lanvenor.rajapindah.views.raja_pindah.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.lanvenor.rajapindah.R;
import com.lanvenor.rajapindah.helper.DatabaseHelper;
import com.lanvenor.rajapindah.helper.Global;
import com.lanvenor.rajapindah.helper.Storage;
import com.lanvenor.rajapindah.views.BaseActivity;

public class PackageService extends BaseActivity {

    /**
     * These fields are package-private because the binder in this package assigns them directly;
     * making one private would stop the binder compiling.
     */
    @Bind(R.id.layout_vip)
    RelativeLayout _lvip;
    @Bind(R.id.layout_superexecutive)
    RelativeLayout _lsuperexecutive;
    @Bind(R.id.layout_executive)
    RelativeLayout _lexecutive;
    @Bind(R.id.layout_economy)
    RelativeLayout _leconomi;
    @Bind(R.id.txtvip)
    TextView _txtvip;
    @Bind(R.id.txtallservice)
    TextView _allservice;
    @Bind(R.id.arrow_vip)
    ImageView _arrow_vip;


    @Bind(R.id.txtsuperexecutive)
    TextView _txtsuperexe;
    @Bind(R.id.ic_super_exe)
    ImageView _ic_super_exe;
    @Bind(R.id.arrow_super_exe)
    ImageView _arrow_super_exe;

    //EXECUTIVE
    @Bind(R.id.txtexecutive)
    TextView _txtexe;
    @Bind(R.id.ic_exe)
    ImageView _ic_exe;
    @Bind(R.id.arrow_exe)
    ImageView _arrow_exe;

    //ECONOMI
    @Bind(R.id.txteconomi)
    TextView _txteconom;
    @Bind(R.id.ic_eco)
    ImageView _ic_eco;
    @Bind(R.id.arrow_eco)
    ImageView _arrow_eco;

    /**
     * Opened in onCreate and read in onResume, which runs after onCreate, so it is set by then; it
     * is closed in onDestroy.
     */
    private DatabaseHelper db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.package_service_rpin);
        // Zero animation ids suppress the enter transition.
        overridePendingTransition(0,0);
        // Binding must follow setContentView, because the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);
        actionbarblacknott();
        db = new DatabaseHelper(this);
        db.openDB();
    }

    /**
     * The highlight is applied before the price check, so the row stays highlighted even when the
     * unavailable dialog appears instead of navigating.
     */
    @OnClick(R.id.layout_vip)
    protected void tovip() {
        activevip();
        // Only an exact zero counts as unavailable; any other value proceeds with id 1, which
        // opens MoveItemActivity directly.
        if (Global.PRICE_lOCATION_RAJAPINDAH.vip.prices1 != 0) {
            Global.CHECK_PACKAGE = Global.RAJAPINDAHVIP;
            toNext(1);
        } else {
            showprogressEmpty(this,getString(R.string.price_service_unavailable),null);
        }
    }

    @OnClick(R.id.layout_superexecutive)
    protected void tosuperexe() {
        // Same flow as tovip, checked against the superExecutive price.
        activesuper();
        if (Global.PRICE_lOCATION_RAJAPINDAH.superExecutive.prices1 != 0) {
            Global.CHECK_PACKAGE = Global.RAJAPINDAHSUPEREXE;
            toNext(1);
        }else{
            showprogressEmpty(this,getString(R.string.price_service_unavailable),null);
        }
    }

    @OnClick(R.id.layout_executive)
    protected void toexecu() {
        activeexec();
        // These two rows ignore the per-tier prices and only require the shared vehicle list to be
        // non-empty. Both go through toNext(2), and they show a different unavailable message.
        if (Global.modelPrice.data.service.vehicles.size() > 0) {
            Global.CHECK_PACKAGE = Global.RAJAPINDAHEXE;
            toNext(2);
        }  else {
            showprogressEmpty(this,getString(R.string.dialog_unavailable),null);
        }

    }

    @OnClick(R.id.layout_economy)
    protected void toeconom() {
        activeeconom();
        if (Global.modelPrice.data.service.vehicles.size() > 0) {
            Global.CHECK_PACKAGE = Global.RAJAPINDAHECONOMY;
            toNext(2);
        } else {
            showprogressEmpty(this,getString(R.string.dialog_unavailable),null);
        }
    }


    /**
     * Each active method paints its own row with a solid #faac1b background and white text and
     * icons, then resets the other three rows to drawable backgrounds. The tapped row is then the
     * only one with a solid background. TargetApi covers setBackground, which needs Jelly Bean.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void activevip() {
        _lvip.setBackgroundColor(Color.parseColor("#faac1b"));
        _txtvip.setTextColor(Color.parseColor("#ffffff"));
        _allservice.setTextColor(Color.parseColor("#ffffff"));
        _arrow_vip.setBackground(getDrawable("ic_cevron_moveitem_white"));

        _lsuperexecutive.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_border_bottom_blur));
        _txtsuperexe.setTextColor(Color.parseColor("#faac1b"));
        _ic_super_exe.setBackground(getDrawable("ic_suex"));
        _arrow_super_exe.setBackground(getDrawable("ic_cevron_moveitem"));

        _lexecutive.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_border_bottom_blur));
        _txtexe.setTextColor(Color.parseColor("#faac1b"));
        _ic_exe.setBackground(getDrawable("ic_exe"));
        _arrow_exe.setBackground(getDrawable("ic_cevron_moveitem"));

        _leconomi.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_border_bottom_blur));
        _txteconom.setTextColor(Color.parseColor("#faac1b"));
        _ic_eco.setBackground(getDrawable("ic_eco"));
        _arrow_eco.setBackground(getDrawable("ic_cevron_moveitem"));
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void activesuper() {
        _lsuperexecutive.setBackgroundColor(Color.parseColor("#faac1b"));
        _txtsuperexe.setTextColor(Color.parseColor("#ffffff"));
        _ic_super_exe.setBackground(getDrawable("ic_suex_white"));
        _arrow_super_exe.setBackground(getDrawable("ic_cevron_moveitem_white"));

        // When unselected, the VIP row uses a full border and greys _allservice to #b3b3b3, while
        // the other rows use the bottom-border background with #faac1b text.
        _lvip.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_border_all));
        _txtvip.setTextColor(Color.parseColor("#faac1b"));
        _allservice.setTextColor(Color.parseColor("#b3b3b3"));

        _lexecutive.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_border_bottom_blur));
        _txtexe.setTextColor(Color.parseColor("#faac1b"));
        _ic_exe.setBackground(getDrawable("ic_exe"));
        _arrow_exe.setBackground(getDrawable("ic_cevron_moveitem"));

        _leconomi.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_border_bottom_blur));
        _txteconom.setTextColor(Color.parseColor("#faac1b"));
        _ic_eco.setBackground(getDrawable("ic_eco"));
        _arrow_eco.setBackground(getDrawable("ic_cevron_moveitem"));
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void activeexec() {
        _lexecutive.setBackgroundColor(Color.parseColor("#faac1b"));
        _txtexe.setTextColor(Color.parseColor("#ffffff"));
        _ic_exe.setBackground(getDrawable("ic_exe_white"));
        _arrow_exe.setBackground(getDrawable("ic_cevron_moveitem_white"));

        _lvip.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_border_all));
        _txtvip.setTextColor(Color.parseColor("#faac1b"));
        _allservice.setTextColor(Color.parseColor("#b3b3b3"));

        _lsuperexecutive.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_border_bottom_blur));
        _txtsuperexe.setTextColor(Color.parseColor("#faac1b"));
        _ic_super_exe.setBackground(getDrawable("ic_suex"));
        _arrow_super_exe.setBackground(getDrawable("ic_cevron_moveitem"));


        _leconomi.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_border_bottom_blur));
        _txteconom.setTextColor(Color.parseColor("#faac1b"));
        _ic_eco.setBackground(getDrawable("ic_eco"));
        _arrow_eco.setBackground(getDrawable("ic_cevron_moveitem"));

    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    private void activeeconom() {
        _leconomi.setBackgroundColor(Color.parseColor("#faac1b"));
        _txteconom.setTextColor(Color.parseColor("#ffffff"));
        _ic_eco.setBackground(getDrawable("ic_eco_white"));
        _arrow_eco.setBackground(getDrawable("ic_cevron_moveitem_white"));

        _lvip.setBackgroundDrawable(getResources().getDrawable(R.drawable.layout_border_all));
        _txtvip.setTextColor(Color.parseColor("#faac1b"));
        _allservice.setTextColor(Color.parseColor("#b3b3b3"));

        _lsuperexecutive.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_border_bottom_blur));
        _txtsuperexe.setTextColor(Color.parseColor("#faac1b"));
        _ic_super_exe.setBackground(getDrawable("ic_suex"));
        _arrow_super_exe.setBackground(getDrawable("ic_cevron_moveitem"));


        _lexecutive.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_border_bottom_blur));
        _txtexe.setTextColor(Color.parseColor("#faac1b"));
        _ic_exe.setBackground(getDrawable("ic_exe"));
        _arrow_exe.setBackground(getDrawable("ic_cevron_moveitem"));

    }

    /**
     * An id of 1 starts MoveItemActivity at once. Any other value shows a cancelable notice and
     * starts Summary_Activity only from its confirm button, so dismissing the notice leaves the
     * user on this screen.
     */
    private void toNext(int id) {
        if (id == 1) {
            Intent i = new Intent(PackageService.this, MoveItemActivity.class);
            startActivity(i);
        } else {
            // The intent and dialog are final because the confirm listener captures both.
            final Intent i = new Intent(PackageService.this, Summary_Activity.class);
            final SweetAlertDialog pd = new SweetAlertDialog(this, 7);
            pd.getProgressHelper().setBarColor(Color.parseColor("#faac1b"));
            pd.setTitleText("ATTENTION!");
            pd.setContentText("If your order location outside of Jakarta, you must at least order CDD Truck (1-15CBM) or Fuso (16-25CBM)");
            pd.setCustomImage(R.drawable.ic_point_info_active_specialhandling);
            pd.setCancelable(true);
            pd.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {

                @Override
                public void onClick(SweetAlertDialog sDialog) {
                    // The dialog is dismissed before the next screen starts, so it is not still
                    // showing when the user comes back.
                    pd.dismissWithAnimation();
                    startActivity(i);

                }
            });
            pd.show();
        }
    }

    /**
     * This runs on first display and on every return from a later screen, so the checks below
     * apply each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Any exception thrown by these checks is swallowed, and the screen stays open.
        try {
            // The negated comparisons treat zero and negative values alike. With getPriceLocal()
            // returning 0 and getPriceApi() returning 0, both sides are true, and the screen
            // closes unless Storage.fromHome is 1.
            if (!(db.getPriceLocal() > 0) && !(db.getPriceApi() > 0)) {
                if (Storage.fromHome != 1) {
                    finish();
                }
            }
            // This is independent of the price check: a set Storage.isfinish closes the screen
            // whatever prices are stored.
            if (Storage.isfinish){
                finish();
            }
        } catch (Exception ed) {
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the database opened in onCreate; nothing in this class reads db after this point.
        super.onDestroy();
        db.closeDb();
    }
}
