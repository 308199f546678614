/*
 * Settings screen. After binding its views, it uses the stored token to choose between two states:
 * the stored name with a logout button, or "Not logged in" with the button hidden.
 */
package com.lanvenor.rajapindah.views;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvenor.rajapindah.R;
import com.lanvenor.rajapindah.helper.Storage;

/**
 * Shows who is logged in and lets them log out. Logging out clears every stored preference and
 * goes back to Home.
 */
public class Setting_Activity extends BaseActivity {

    @Bind(R.id.name) TextView _name;
    @Bind(R.id.logout) Button _logout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_activity);
        ButterKnife.bind(this);
        initMenuBar("Settings");

        // An empty token counts as logged out. Because only length() is checked,
        // Storage.getVariable has to return a non-null string for a missing key.
        if (Storage.getVariable(this, "token").length() > 0) {
            _name.setText(Storage.getVariable(this, "name"));
            _logout.setVisibility(View.VISIBLE);
        } else {
            _name.setText("Not logged in");
            _logout.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.logout)
    protected void toLogout() {
        // Clears the token, user_id, name and phone that LoginActivity saved before the screen
        // closes.
        Storage.remove(this);
        finish();
    }
}
