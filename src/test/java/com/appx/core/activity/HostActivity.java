package com.appx.core.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.appx.core.R;

import org.robolectric.Robolectric;

/**
 * Test host: an activity of the app's theme that shows one fragment, as an app screen would.
 */
public class HostActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.main_container);
        setContentView(container);
    }

    /** Starts a host and shows the fragment in it, resumed. */
    public static HostActivity show(Fragment fragment) {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.main_container, fragment).commitNow();
        return activity;
    }
}
