/*
 * Each ProgressDialog call builds and shows a new dialog and overwrites pd, so dismissProgress
 * closes only the latest one.
 */
package com.lanvenor.rajapindah.views;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.app.Fragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

/**
 * Fragment counterpart of BaseActivity's progress dialog: one shared SweetAlertDialog that
 * ProgressDialog shows and dismissProgress closes.
 */
public class BaseFragment extends Fragment {

    private SweetAlertDialog pd;

    public void ProgressDialog(Context context) {
        pd = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);
        pd.getProgressHelper().setBarColor(Color.parseColor("#faac1b"));
        pd.setTitleText("Please wait...");
        // Back or a tap outside cancels the dialog, so it may already be gone when dismissProgress
        // runs.
        pd.setCancelable(true);
        pd.setCanceledOnTouchOutside(true);
        pd.show();
    }

    protected void dismissProgress() {
        // Null before the first ProgressDialog call, so calling dismissProgress first does
        // nothing.
        if (pd != null) {
            pd.dismissWithAnimation();
        }
    }
}
