/*
 * Receives OneSignal notification-open callbacks for the Activity passed in. When the notification
 * carries extra data, the handler logs it and parses it with Gson into a ModelNotif. Any failure
 * while reading or parsing is caught and only printed. A separate method shows a full-screen
 * review popup over the Activity.
 */
package com.lanvenor.rajapindah.helper;

import android.app.Activity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanvenor.rajapindah.R;
import com.lanvenor.rajapindah.model.main_page.ModelNotif;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class NotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {

    private Activity context;

    public NotificationOpenedHandler(Activity context) {
        this.context = context;
    }

    @Override
    public void notificationOpened(String message, JSONObject additionalData, boolean isActive) {

        if (additionalData != null) {
            try {
                // The "data" value is logged only when the payload also has an "actionSelected"
                // key.
                if (additionalData.has("actionSelected"))
                    Log.d("OneSignalExample", additionalData.getString("data"));

                Log.d("OneSignalExample", "Full additionalData:\n" + additionalData.toString());
                // Gson maps the JSON fields onto ModelNotif by name. If model ends up null,
                // reading idCustomer throws, and the Throwable catch below absorbs it.
                ModelNotif model = new Gson().fromJson(additionalData.toString(), new TypeToken<ModelNotif>() {
                }.getType());

                Log.d("data", "" + model.idCustomer);


            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * Inflates popup_review and shows it centred and focusable over the whole screen, so it takes
     * touch and key input until dismissed.
     */
    public void showPopupReview (final int customer_id, final int order_id) {

        Log.d("data1", "" + customer_id);

        //show review
        final View popupView = context.getLayoutInflater().inflate(R.layout.popup_review, null);

        Log.d("data2", "" + customer_id);

        final PopupWindow popupWindow = new PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        Button btnOK = popupView.findViewById(R.id.submit);
        final RatingBar ratingBar = popupView.findViewById(R.id.ratingbar);
        final TextView comment = popupView.findViewById(R.id.vcomment);

        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(popupView, Gravity.CENTER, 0, 0);

        btnOK.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                popupWindow.dismiss();

            }
        });
    }
}
