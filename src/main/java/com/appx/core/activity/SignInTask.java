/*
 * AsyncTask that posts a Google account's server auth code and login type to the server off the
 * main thread, then on the main thread either stores the returned user id in the fragment's
 * preferences or shows a failure toast.
 */
package com.appx.core.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import app.ui.CourseFragment;
import http.HttpCall;
import http.HttpResponse;

/** Signs a Google account in with the app's server ("users", by server auth code) and keeps the user id it answers. */
public class SignInTask extends AsyncTask<Void, Void, String> {
    private final CourseFragment fragment;
    private final GoogleSignInAccount account;
    private final int loginType;

    public SignInTask(CourseFragment fragment, GoogleSignInAccount account, int loginType) {
        this.fragment = fragment;
        this.account = account;
        this.loginType = loginType;
    }

    @Override
    protected String doInBackground(Void... nothing) {
        JsonObject user = new JsonObject();
        user.addProperty("authCode", account.getServerAuthCode());
        user.addProperty("loginType", loginType);
        try {
            HttpResponse response = new HttpCall("POST", "users", user.toString()).execute();
            // Only a successful response is read; its JSON body must hold an id, taken as a
            // string, and any other status yields null.
            return response.isSuccessful() ? JsonParser.parseString(response.body).getAsJsonObject().get("id").getAsString() : null;
        } catch (IOException e) {
            // A network failure also yields null, so the user sees the same failure toast as for a
            // rejected sign-in.
            return null;
        }
    }

    @Override
    protected void onPostExecute(String userId) {
        if (userId == null) {
            Toast.makeText(fragment.context, "Sign-in failed", Toast.LENGTH_SHORT).show();
        } else {
            fragment.sharedPreferences.edit().putString("USER_ID", userId).apply();
        }
    }
}
