/*
 * Maps each tapped home view to an action by the mode fixed at construction. Some modes open
 * links. Some build a Tile of a given type and title and pass it to HomeFragment.handleTileClick
 * with index -1. Others start counselling or feed fetches that report back to the fragment.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.appx.core.activity.DoubtActivity;
import com.appx.core.model.SocialLinksModel;
import com.appx.core.model.Tile;
import com.appx.core.utils.AppUtils;
import com.appx.core.viewmodel.CounsellingViewModel;
import com.appx.core.viewmodel.FeedViewModel;

/**
 * Taps on HomeFragment's fixed views. Modes: 0-9 social icons (Facebook by getFacebookLink, Play Store the app's
 * store page, the others the dashboard link of that title), 10 more courses, 11 counselling, 12 feed,
 * 13 secondary main tile (free courses), 14 main tile (paid courses), 15 doubt section, 16 ask a doubt.
 */
public class HomeClickListener implements View.OnClickListener {
    /**
     * Indexed by mode; for example, SOCIAL[3] is "twitter". Entries 0 and 2 are handled by their
     * own cases before any lookup.
     */
    private static final String[] SOCIAL = {"facebook", "instagram", "playstore", "twitter", "whatsapp", "telegram",
            "email", "youtube", "linkedin", "website"};
    private final HomeFragment fragment;
    private final int mode;

    public HomeClickListener(HomeFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    @Override
    public void onClick(View view) {
        // Read on each click, so it is the context from the fragment's latest attach.
        Context context = fragment.context;
        switch (mode) {
            case 0:
                AppUtils.openUrl(context, HomeFragment.getFacebookLink(context));
                break;
            case 2:
                AppUtils.openAppStore(context);
                break;
            // Modes 10 and 14 both open the paid courses tile.
            case 10:
            case 14:
                fragment.handleTileClick(tile("PAID_COURSES", "Courses"), -1);
                break;
            case 11:
                // The counselling and feed view models are scoped to the fragment, and the
                // fragment itself is passed as the callback for their data.
                new ViewModelProvider(fragment).get(CounsellingViewModel.class).getCounsellingData(fragment);
                break;
            case 12:
                new ViewModelProvider(fragment).get(FeedViewModel.class).getFeed(fragment);
                break;
            case 13:
                fragment.handleTileClick(tile("FREE_COURSES", "Free Videos"), -1);
                break;
            case 15:
                fragment.handleTileClick(tile("DISCUSSION", "Discussion"), -1);
                break;
            case 16:
                fragment.startActivity(new Intent(context, DoubtActivity.class).putExtra("isMyDoubt", true));
                break;
            default:
                // Modes 1 and 3 to 9 land here. Spaces are dropped and case is ignored, so for
                // mode 1 a link titled "Insta Gram" matches "instagram". The first match opens and
                // ends the loop; with no match, the tap does nothing.
                for (SocialLinksModel link : fragment.dashboardViewModel.getSocialLinks()) {
                    // A null title is skipped rather than compared.
                    if (link.title != null && link.title.replace(" ", "").equalsIgnoreCase(SOCIAL[mode])) {
                        AppUtils.openUrl(context, link.url);
                        return;
                    }
                }
        }
    }

    /**
     * Only type and title are filled in; every other Tile field keeps its default.
     */
    private static Tile tile(String type, String title) {
        Tile tile = new Tile();
        tile.type = type;
        tile.title = title;
        return tile;
    }
}
