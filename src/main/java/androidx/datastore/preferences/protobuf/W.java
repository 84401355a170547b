// A small static utility: a applies an operation's final state to a view, h reads an input's text, s and u reset and set preferences.
package androidx.datastore.preferences.protobuf;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.j0_2;

public final class W {
    public static void a(int state, View view) {
        if (state == j0_2.REMOVED) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null) {
                parent.removeView(view);
            }
        } else {
            view.setVisibility(state);
        }
    }

    public static String h(EditText input) {
        return input.getText().toString().trim();
    }

    public static void s(SharedPreferences preferences, String key) {
        preferences.edit().remove(key).apply();
    }

    public static void u(SharedPreferences preferences, String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
