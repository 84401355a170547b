/*
 * Turns each direct child of the profile layout into an action button, with the child's tag giving
 * its SettingsClickListener mode.
 */
package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.appx.core.R;
import com.appx.core.viewmodel.DashboardViewModel;

/** Profile screen: a list of actions, each handled by SettingsClickListener in the mode its tag names. */
public class ProfileFragment extends BaseFragment {
    public DashboardViewModel configuration;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Alias of the dashboard view model, valid because super.onCreate has just set it.
        configuration = dashboardViewModel;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup actions = (ViewGroup) inflater.inflate(R.layout.fragment_profile, container, false);
        for (int i = 0; i < actions.getChildCount(); i++) {
            View action = actions.getChildAt(i);
            // Each child needs a String tag holding an integer, such as "3"; a missing or
            // non-numeric tag makes this line throw.
            action.setOnClickListener(new SettingsClickListener(this, Integer.parseInt((String) action.getTag())));
        }
        return actions;
    }
}
