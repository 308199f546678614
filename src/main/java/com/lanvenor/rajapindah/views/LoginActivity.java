/*
 * Handles the login screen and its register panel, which share the email and password fields. Each
 * submit checks the input locally first and, if that fails, shows a warning dialog without sending
 * a request. Otherwise it opens a progress dialog, posts through Api and parses the JSON reply
 * with Gson into ModelLogin or ModelRegister. A success status goes through saveLogin, which
 * stores the session and closes the screen. Any other reply, or one that cannot be parsed, turns
 * the progress dialog into an error.
 */
package com.lanvenor.rajapindah.views;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lanvenor.rajapindah.R;
import com.lanvenor.rajapindah.helper.Storage;
import com.lanvenor.rajapindah.helper.api.Api;
import com.lanvenor.rajapindah.helper.api.BaseApiController;
import com.lanvenor.rajapindah.model.ModelLogin;
import com.lanvenor.rajapindah.model.ModelRegister;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Log in or register, opened by Home when no token is stored. On success it stores the keys the
 * other screens read (token, user_id, name, phone) and finishes back to Home.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Used by both log in and register; toRegister reads these same two fields.
     */
    @Bind(R.id.email) EditText _email;
    @Bind(R.id.password) EditText _password;
    @Bind(R.id.login) Button _login;
    @Bind(R.id.toggle_register) TextView _toggleRegister;
    @Bind(R.id.layout_register) LinearLayout _layoutRegister;
    /**
     * Register-only inputs inside _layoutRegister, visible only after toggleRegister has opened
     * the panel.
     */
    @Bind(R.id.fullname) EditText _fullname;
    @Bind(R.id.phone) EditText _phone;
    @Bind(R.id.address) EditText _address;
    @Bind(R.id.password_confirmation) EditText _passwordConfirmation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        // Binding must follow setContentView, since ButterKnife looks the ids up in the inflated
        // layout; until then the @Bind fields are null.
        ButterKnife.bind(this);
        initMenuBar("Log In");
    }

    @OnClick(R.id.login)
    protected void toLogin() {
        String email = _email.getText().toString();
        String password = _password.getText().toString();
        // Input is not trimmed, so a field holding only spaces passes this blank check and is left
        // to isEmailValid or the server.
        if (email.equals("") || password.equals("")) {
            showprogressEmpty(this, "Please enter your email and password", null);
        } else if (!isEmailValid(email)) {
            showprogressEmpty(this, "Please enter a valid email", null);
        } else {
            // The progress dialog opened here is closed on each reply path: by saveLogin on
            // success, by changeProgressToError otherwise.
            ProgressDialog(this);
            new Api().postLogin(this, email, password, new BaseApiController.OnJSONResponseCallback() {
                @Override
                public void onJSONResponse(Context context, boolean success, String response) {
                    try {
                        Type collectiondata = new TypeToken<ModelLogin>() {
                        }.getType();
                        // An empty reply makes Gson return null and a malformed one throws; either
                        // way the catch shows the generic retry message.
                        ModelLogin model = new Gson().fromJson(response, collectiondata);
                        // Only statusCode 200 counts as success. A reply with 401, for example,
                        // shows the server's message in the error dialog. The callback's success
                        // flag is not consulted.
                        if (model.statusCode == 200) {
                            ModelLogin.Data data = model.data;
                            saveLogin(data.token, data.userId, data.fullname, data.phone);
                        } else {
                            changeProgressToError("Log in failed", model.message);
                        }
                    } catch (Exception e) {
                        changeProgressToError("Log in failed", "Please try again");
                    }
                }
            });
        }
    }

    /**
     * Shows or hides the register fields; the Log in button is hidden while registering.
     */
    @OnClick(R.id.toggle_register)
    protected void toggleRegister() {
        if (_layoutRegister.getVisibility() == View.VISIBLE) {
            _layoutRegister.setVisibility(View.GONE);
            _login.setVisibility(View.VISIBLE);
            _toggleRegister.setText("Register");
        } else {
            _layoutRegister.setVisibility(View.VISIBLE);
            _login.setVisibility(View.GONE);
            _toggleRegister.setText("Back to log in");
        }
    }

    @OnClick(R.id.register)
    protected void toRegister() {
        String email = _email.getText().toString();
        String password = _password.getText().toString();
        String passwordConfirmation = _passwordConfirmation.getText().toString();
        String fullname = _fullname.getText().toString();
        String phone = _phone.getText().toString();
        String address = _address.getText().toString();
        // The confirmation is left out of this check and is sent to the server as typed.
        if (email.equals("") || password.equals("") || fullname.equals("") || phone.equals("") || address.equals("")) {
            showprogressEmpty(this, "Please fill in all fields", null);
        } else if (!isEmailValid(email)) {
            showprogressEmpty(this, "Please enter a valid email", null);
        } else {
            ProgressDialog(this);
            // Arguments go in the order postRegister takes them, with address before phone.
            new Api().postRegister(this, email, password, passwordConfirmation, fullname, address, phone, new BaseApiController.OnJSONResponseCallback() {
                @Override
                public void onJSONResponse(Context context, boolean success, String response) {
                    try {
                        Type collectiondata = new TypeToken<ModelRegister>() {
                        }.getType();
                        ModelRegister model = new Gson().fromJson(response, collectiondata);
                        ModelRegister.Data data = model.data;
                        // Success needs an accepted status and a token, since saveLogin stores the
                        // token. For example, 201 with data but no token is shown as an error
                        // built by registerErrors.
                        if ((model.statusCode == 200 || model.statusCode == 201) && data != null && data.token != null) {
                            saveLogin(data.token, data.userId, data.fullname, data.phone);
                        } else {
                            changeProgressToError("Register failed", registerErrors(model));
                        }
                    } catch (Exception e) {
                        changeProgressToError("Register failed", "Please try again");
                    }
                }
            });
        }
    }

    @OnClick(R.id.forgot_password)
    protected void toForgotPassword() {
        // Hands Api.FORGOT_URL to whichever app handles ACTION_VIEW for it; this screen stays open
        // underneath.
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(Api.FORGOT_URL));
        startActivity(i);
    }

    /**
     * Writes the four keys that Setting_Activity and the other screens read, then dismisses the
     * progress dialog and finishes.
     */
    private void saveLogin(String token, String userId, String name, String phone) {
        Storage.setVariable(this, "token", token);
        Storage.setVariable(this, "user_id", userId);
        Storage.setVariable(this, "name", name);
        Storage.setVariable(this, "phone", phone);
        dismissProgress();
        finish();
    }

    /**
     * The first message of each field in data.errors, one per line, or the server message when
     * there are none.
     */
    private String registerErrors(ModelRegister model) {
        // Only the email, password, fullname and phone lists are read, in that order. For example,
        // email ["taken"] and phone ["too short", "digits only"] give "taken\ntoo short".
        StringBuilder sb = new StringBuilder();
        if (model.data != null && model.data.errors != null) {
            ModelRegister.Data.Errors errors = model.data.errors;
            appendFirst(sb, errors.email);
            appendFirst(sb, errors.password);
            appendFirst(sb, errors.fullname);
            appendFirst(sb, errors.phone);
        }
        // If nothing was collected (no errors object, or only empty lists), the server's top-level
        // message is used instead.
        if (sb.length() == 0) {
            return model.message;
        }
        return sb.toString();
    }

    private void appendFirst(StringBuilder sb, List<String> messages) {
        if (messages != null && messages.size() > 0) {
            // The newline goes only between entries, so the text has no leading or trailing break.
            if (sb.length() > 0) {
                sb.append("\n");
            }
            sb.append(messages.get(0));
        }
    }
}
