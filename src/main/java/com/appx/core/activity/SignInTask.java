package com.appx.core.activity;

import android.os.AsyncTask;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import app.ui.CourseFragment;
import config.AppConfig;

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
        user.addProperty("authCode", account.c);
        user.addProperty("loginType", loginType);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(AppConfig.getBaseUrl() + "users").openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(user.toString().getBytes(StandardCharsets.UTF_8));
            }
            return JsonParser.parseReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject().get("id").getAsString();
        } catch (IOException e) {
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
