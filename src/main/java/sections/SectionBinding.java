/*
 * Wraps an inflated social-links view and looks up every child once by id in the constructor, so
 * callers use plain fields instead of repeated findViewById calls. The constructor is private, so
 * bind is the only way to make one.
 */
package sections;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.appx.core.R;

/** The social links section: its container, the links grid and the row of fixed icons. */
public class SectionBinding {
    /**
     * The view passed to bind, kept as the section's root.
     */
    public final View container;
    public final RecyclerView linksRecycler;
    public final View iconsLayout;
    public final View facebookIcon;
    public final View instagramIcon;
    public final View playStoreIcon;
    public final View twitterIcon;
    public final View whatsappIcon;
    public final View telegramIcon;
    public final View emailIcon;
    public final View youtubeIcon;
    public final View linkedinIcon;
    public final View websiteIcon;

    private SectionBinding(View view) {
        container = view;
        // findViewById returns null for an id the layout does not contain, so any of these fields
        // may be null if the view is not this section's layout.
        linksRecycler = view.findViewById(R.id.socialRecycler);
        iconsLayout = view.findViewById(R.id.socialIcons);
        facebookIcon = view.findViewById(R.id.facebookIcon);
        instagramIcon = view.findViewById(R.id.instagramIcon);
        playStoreIcon = view.findViewById(R.id.playStoreIcon);
        twitterIcon = view.findViewById(R.id.twitterIcon);
        whatsappIcon = view.findViewById(R.id.whatsappIcon);
        telegramIcon = view.findViewById(R.id.telegramIcon);
        emailIcon = view.findViewById(R.id.emailIcon);
        youtubeIcon = view.findViewById(R.id.youtubeIcon);
        linkedinIcon = view.findViewById(R.id.linkedinIcon);
        websiteIcon = view.findViewById(R.id.websiteIcon);
    }

    /**
     * Every lookup happens at once, so the view must already be inflated with its children.
     */
    public static SectionBinding bind(View view) {
        return new SectionBinding(view);
    }
}
