/*
 * Gathers the home screen's views into public final fields, among them ready-made bindings for the
 * slider and special class cards, the doubt tiles, the banner, marketing notifications, social
 * links and testimonials. The constructor stores each reference as given and looks nothing up, so
 * the caller must build every child binding and find every view first. Most sections come as a
 * container plus its RecyclerView, so a section's visibility and its list content are reached
 * through separate fields.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.smarteist.autoimageslider.SliderView;

import layouts.TilesContainerBinding;
import sections.SectionBinding;
import testimonials.TestimonialsBinding;

/** Views of fragment_home under the names HomeFragment reads; the arguments come in HomeFragment's lookup order. */
public class FragmentHomeBinding {
    public final LinearLayout appCategoryLayout;
    public final RecyclerView appCategoryRecycler;
    /**
     * sliderCard and specialClassBanner share the SliderCardBinding type; one built with
     * bindBanner has a null slider field.
     */
    public final SliderCardBinding sliderCard;
    public final LinearLayout featuredCoursesLayout;
    public final RecyclerView featuredCoursesRecycler;
    public final LinearLayout folderCoursesLayout;
    public final RecyclerView folderCoursesRecycler;
    public final TextView folderCoursesHeader;
    /**
     * Filters one, two and three each pair a container with a list, though filter three's recycler
     * arrives much later in the argument list than its container.
     */
    public final LinearLayout filterOneLayout;
    public final RecyclerView filterOneRecycler;
    public final LinearLayout filterTwoLayout;
    public final RecyclerView filterTwoRecycler;
    public final LinearLayout filterThreeLayout;
    public final TextView secondaryAction;
    public final ImageView moreButton;
    /**
     * Wraps the doubt container, its form, call row and submit button as found inside the view
     * TilesContainerBinding was bound to.
     */
    public final TilesContainerBinding doubtLayout;
    public final RelativeLayout primaryAction;
    public final CardView mainTileLayout;
    public final LinearLayout helpLayout;
    public final RecyclerView tilesRecycler;
    /**
     * Its card and text are found by id inside the given root and are null if that root lacks
     * them.
     */
    public final LinearLayoutBinding bannerCard;
    public final CardView secondaryMainTileLayout;
    public final TextView greetingText;
    public final SliderView sliderView;
    public final LinearLayout sliderLayout;
    /**
     * Created only through MarketingNotificationsBinding.bind, whose cast fails unless the
     * section's root is a LinearLayout.
     */
    public final MarketingNotificationsBinding marketingNotificationsLayout;
    public final SliderCardBinding specialClassBanner;
    public final SectionBinding socialLinksLayout;
    public final RecyclerView filterThreeRecycler;
    public final TestimonialsBinding testimonialsLayout;
    public final TextView helpNumber;

    /**
     * Many neighbouring parameters share a type, such as the LinearLayout and RecyclerView pairs,
     * so a swapped pair still compiles yet binds the wrong view; keep arguments in the exact
     * declared order.
     */
    public FragmentHomeBinding(LinearLayout root, LinearLayout appCategoryLayout, RecyclerView appCategoryRecycler,
            SliderCardBinding sliderCard, FrameLayout folderCoursesContainer, LinearLayout featuredCoursesLayout,
            RecyclerView featuredCoursesRecycler, LinearLayout folderCoursesLayout, RecyclerView folderCoursesRecycler,
            TextView folderCoursesHeader, LinearLayout filterOneLayout, RecyclerView filterOneRecycler,
            LinearLayout filterTwoLayout, RecyclerView filterTwoRecycler, TextView filterTwoTitle,
            LinearLayout filterThreeLayout, TextView secondaryAction, ImageView moreButton,
            TilesContainerBinding doubtLayout, RelativeLayout primaryAction, CardView mainTileLayout,
            LinearLayout helpLayout, RecyclerView tilesRecycler, LinearLayoutBinding bannerCard,
            CardView secondaryMainTileLayout, TextView mainTileTitle, TextView greetingText, SliderView sliderView,
            LinearLayout sliderLayout, MarketingNotificationsBinding marketingNotificationsLayout,
            SliderCardBinding specialClassBanner, SectionBinding socialLinksLayout, RecyclerView filterThreeRecycler,
            TestimonialsBinding testimonialsLayout, TextView helpNumber) {
        this.appCategoryLayout = appCategoryLayout;
        this.appCategoryRecycler = appCategoryRecycler;
        this.sliderCard = sliderCard;
        this.featuredCoursesLayout = featuredCoursesLayout;
        this.featuredCoursesRecycler = featuredCoursesRecycler;
        this.folderCoursesLayout = folderCoursesLayout;
        this.folderCoursesRecycler = folderCoursesRecycler;
        this.folderCoursesHeader = folderCoursesHeader;
        this.filterOneLayout = filterOneLayout;
        this.filterOneRecycler = filterOneRecycler;
        this.filterTwoLayout = filterTwoLayout;
        this.filterTwoRecycler = filterTwoRecycler;
        this.filterThreeLayout = filterThreeLayout;
        this.secondaryAction = secondaryAction;
        this.moreButton = moreButton;
        this.doubtLayout = doubtLayout;
        this.primaryAction = primaryAction;
        this.mainTileLayout = mainTileLayout;
        this.helpLayout = helpLayout;
        this.tilesRecycler = tilesRecycler;
        this.bannerCard = bannerCard;
        this.secondaryMainTileLayout = secondaryMainTileLayout;
        this.greetingText = greetingText;
        this.sliderView = sliderView;
        this.sliderLayout = sliderLayout;
        this.marketingNotificationsLayout = marketingNotificationsLayout;
        this.specialClassBanner = specialClassBanner;
        this.socialLinksLayout = socialLinksLayout;
        this.filterThreeRecycler = filterThreeRecycler;
        this.testimonialsLayout = testimonialsLayout;
        this.helpNumber = helpNumber;
    }
}
