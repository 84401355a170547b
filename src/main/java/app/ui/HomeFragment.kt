/*
 * Builds the home screen: it binds the home layout by hand, then fills the slider, tile grid,
 * marketing-notification pager, social links, testimonials, featured courses and folder-filter
 * course rows from cached preferences and from view-model fetches. The fragment passes itself as
 * the listener to its view models and adapters, so results come back through its override methods,
 * and each one shows or hides its section and attaches a fresh adapter. Taps on tiles, whether
 * from the configured grid or from the built-in default grid, all go through handleTileClick,
 * which turns a tile type or a default position into an activity intent. State shared with other
 * screens lives in SharedPreferences keys such as NEW_COURSE_FILTER, HOME_TILES,
 * TESTPASS_SUBSCRIPTION and TEST_PASS_FLOW_ON; the click paths write these keys and onResume
 * clears some of them. onCreateView must assign binding before onViewCreated or onResume touches
 * any view.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import callbacks.FragmentCallback
import com.appx.core.R
import com.appx.core.activity.AudioActivity
import com.appx.core.activity.BlogActivity
import com.appx.core.activity.CategorizedCourseActivity
import com.appx.core.activity.CategorizedFolderLevelCoursesActivity
import com.appx.core.activity.CounsellingActivity
import com.appx.core.activity.CourseActivity
import com.appx.core.activity.CurrentAffairsActivity
import com.appx.core.activity.CurrentAffairsByteActivity
import com.appx.core.activity.CurrentAffairsQuizActivity
import com.appx.core.activity.DailyQuizActivity
import com.appx.core.activity.DoubtActivity
import com.appx.core.activity.ExampurStyleCourseActivity
import com.appx.core.activity.ExternalBookActivity
import com.appx.core.activity.FeedActivity
import com.appx.core.activity.FolderCourseDetailActivity
import com.appx.core.activity.FolderCourseExploreActivity
import com.appx.core.activity.FolderCourseTabContentsActivity
import com.appx.core.activity.FolderCoursesActivity
import com.appx.core.activity.FolderFreeCourseActivity
import com.appx.core.activity.FolderLevelCoursesActivity
import com.appx.core.activity.FreeClassActivity
import com.appx.core.activity.JobAlertActivity
import com.appx.core.activity.LinkedCourseActivity
import com.appx.core.activity.LiveTestTileActivity
import com.appx.core.activity.MainActivity
import com.appx.core.activity.MockTestPDFActivity
import com.appx.core.activity.NavigationLiveClassActivity
import com.appx.core.activity.NewBlogActivity
import com.appx.core.activity.NoteActivity
import com.appx.core.activity.OfflineCenterActivity
import com.appx.core.activity.PDFNotesDynamicActivity
import com.appx.core.activity.PreviousYearsPaperActivity
import com.appx.core.activity.QRScannerActivity
import com.appx.core.activity.QuickLinksActivity
import com.appx.core.activity.QuizTestSeriesActivity
import com.appx.core.activity.ShortsActivity
import com.appx.core.activity.StockTrackerActivity
import com.appx.core.activity.StudyMaterialActivity
import com.appx.core.activity.SyllabusActivity
import com.appx.core.activity.TableActivity
import com.appx.core.activity.TeachersActivity
import com.appx.core.activity.TestPassNewActivity
import com.appx.core.activity.TestSeriesActivity
import com.appx.core.activity.TileRemovalRule
import com.appx.core.activity.TimeTableVideoActivity
import com.appx.core.activity.WebViewActivity
import com.appx.core.activity.YoutubeClassActivity2
import com.appx.core.activity.ZoneActivity
import com.appx.core.activity.ZoomRecordActivity
import com.appx.core.adapter.AppCategoryAdapter
import com.appx.core.adapter.DefaultTileClickListener
import com.appx.core.adapter.FeaturedCourseAdapter
import com.appx.core.adapter.FolderCourseActionListener
import com.appx.core.adapter.FolderCourseAdapter
import com.appx.core.adapter.FolderCourseClickListener
import com.appx.core.adapter.FolderFilterCourseAdapter
import com.appx.core.adapter.FolderFilterCourseListener
import com.appx.core.adapter.FolderNewCourseAdapter
import com.appx.core.adapter.HomeCardSliderAdapter
import com.appx.core.adapter.HomeSliderAdapter
import com.appx.core.adapter.MarketingNotificationAdapter
import com.appx.core.adapter.MarketingNotificationListener
import com.appx.core.adapter.SocialLinksAdapter
import com.appx.core.adapter.TestimonialsAdapter
import com.appx.core.adapter.TileClickListener
import com.appx.core.adapter.TileGridAdapter
import com.appx.core.adapter.TilesAdapter
import com.appx.core.model.CourseModel
import com.appx.core.model.CustomOrderModel
import com.appx.core.model.DiscountModel
import com.appx.core.model.FeedDataModel
import com.appx.core.model.GridModel
import com.appx.core.model.MarketingNotification
import com.appx.core.model.PurchaseType
import com.appx.core.model.SliderModel
import com.appx.core.model.SocialLinksModel
import com.appx.core.model.TestPassSubscriptionDataModel
import com.appx.core.model.Tile
import com.appx.core.model.TilesModel
import com.appx.core.utils.AppUtils
import com.appx.core.utils.GridSpacingItemDecoration
import com.appx.core.viewmodel.CounsellingViewModel
import com.appx.core.viewmodel.CourseViewModel
import com.appx.core.viewmodel.FeedViewModel
import com.appx.core.viewmodel.FolderCourseViewModel
import com.appx.core.viewmodel.SettingViewModel
import com.appx.core.viewmodel.TestPassViewModel
import com.github.islamkhsh.CardSliderIndicator
import com.github.islamkhsh.CardSliderViewPager
import com.google.gson.Gson
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType
import com.smarteist.autoimageslider.SliderAnimations
import com.smarteist.autoimageslider.SliderView

import databinding.FragmentHomeBinding
import databinding.LinearLayoutBinding
import databinding.MarketingNotificationsBinding
import databinding.SliderCardBinding
import extensions.ViewStyles
import helpers.FeatureFlags
import helpers.MarketingNotificationComparator
import helpers.MarketingNotificationStore
import helpers.MarketingNotificationsType
import layouts.TilesContainerBinding
import listeners.AppCategoryListener
import listeners.CounsellingListener
import listeners.CourseListener
import listeners.FeaturedCourseListener
import listeners.FeedListener
import listeners.FolderCourseListener
import listeners.FolderFilterListener
import listeners.PaymentListener
import listeners.SliderDataListener
import listeners.TestPassListener
import listeners.TestimonialListener
import listeners.UserCategoryListener
import reporting.ErrorReporter
import sections.SectionBinding
import testimonials.TestimonialsBinding

import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Locale

class HomeFragment : BaseFragment(),
    CounsellingListener,
    FeedListener,
    FolderCourseClickListener,
    TileClickListener,
    FolderCourseListener,
    SliderDataListener,
    CourseListener,
    FolderFilterListener,
    FolderCourseActionListener,
    DefaultTileClickListener,
    PaymentListener,
    FeaturedCourseListener,
    TestimonialListener,
    MarketingNotificationListener,
    TestPassListener,
    AppCategoryListener,
    UserCategoryListener,
    FolderFilterCourseListener {

    /**
     * Assigned only on the success path of onCreateView, which throws before returning if any
     * required child view is missing. Any read of this property before that point throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentHomeBinding
    /**
     * Filled only by setupDefaultTiles. After that method runs it holds exactly twelve entries,
     * the ones shown in the default grid.
     */
    lateinit var tileItems: ArrayList<GridModel>
    /**
     * The full default catalogue that setupDefaultTiles builds before copying it into tileItems.
     * In the shown code it is read only during that copy.
     */
    lateinit var totalTiles: ArrayList<GridModel>
    lateinit var folderCourseViewModel: FolderCourseViewModel
    lateinit var settingViewModel: SettingViewModel
    lateinit var testPassViewModel: TestPassViewModel
    lateinit var courseViewModel: CourseViewModel
    /**
     * Created in onViewCreated together with folderNewCourseAdapter. setHomeFolderCourses picks
     * between the two using the same flag that decided which one was attached to the recycler.
     */
    lateinit var folderCourseAdapter: FolderCourseAdapter
    lateinit var courseAdapter: FeaturedCourseAdapter
    lateinit var folderNewCourseAdapter: FolderNewCourseAdapter
    /**
     * Assigned only when isSocialLinksEnabled is true, from the list the dashboard view model
     * already holds.
     */
    lateinit var socialLinks: List<SocialLinksModel>
    /**
     * Holds the tile configuration parsed from the TILES_CONFIG preference. Both test-pass removal
     * paths call removeIf on its tiles list in place, so removed tiles stay gone from this object
     * until the JSON is parsed again.
     */
    var tilesModel: TilesModel? = null
    /**
     * Inside this class the name refers to this field, not to the fragment's getActivity(). It is
     * set at the start of onViewCreated, and the slider adapter, the intents and the MainActivity
     * casts all read it.
     */
    private lateinit var activity: FragmentActivity

    /**
     * This flag and the ones below are read from FeatureFlags once, when the fragment instance is
     * constructed. A configuration loaded later does not change them, unlike the checks that
     * onResume makes on each call.
     */
    private val isTilesEnabled = FeatureFlags.isTilesEnabled()
    private val isTestimonialsEnabled = FeatureFlags.isTestimonialsEnabled()
    private val isFeaturedEnabled = FeatureFlags.isFeaturedEnabled()
    private val isDemoEnabled = FeatureFlags.isDemoEnabled()
    private val bannerText = FeatureFlags.getBannerText()
    private val isSecondaryBannerEnabled = FeatureFlags.isSecondaryBannerEnabled()
    private val isSocialLinksEnabled = FeatureFlags.isSocialLinksEnabled()
    private val sliderScrollTime = FeatureFlags.getSliderScrollTime()
    private val isTilesActive = FeatureFlags.isTilesActive()
    private val isPaymentEnabled = FeatureFlags.isPaymentEnabled()

    init {
        if (FeatureFlags.isConfigLoaded()) {
            "1" == FeatureFlags.getConfig().basic.APP_CATEGORY_IN_HOME
        }
    }

    private val isFeedEnabled = FeatureFlags.isFeedEnabled()
    private val isCounsellingEnabled = FeatureFlags.isCounsellingEnabled()
    private val isNotificationsEnabled = FeatureFlags.isNotificationsEnabled()
    private val isHomeScreen = true

    /**
     * Renders whatever slider list dashboardViewModel holds right now, so it can run again
     * whenever that data changes. isTilesEnabled picks the widget: the card pager when true, the
     * auto-cycling SliderView when false.
     */
    override fun setupSlider() {
        val sliderDataModel: List<SliderModel>? = dashboardViewModel.sliderData
        // The two visibilities are set before the empty check. With an empty or null slider list,
        // the chosen widget stays visible but receives no adapter.
        binding.sliderView.visibility = if (isTilesEnabled) View.GONE else View.VISIBLE
        binding.sliderCard.container.visibility = if (isTilesEnabled) View.VISIBLE else View.GONE
        if (!AppUtils.isEmptyList(sliderDataModel)) {
            if (isTilesEnabled) {
                // On tablets the card container takes 30% of the screen height. For example, a
                // 2000 px screen gives (2000 * 0.3).toInt() = 600 px, at full parent width.
                if (AppUtils.isTablet(context)) {
                    val height = (AppUtils.getScreenHeight() * 0.3).toInt()
                    val layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, height
                    )
                    binding.sliderCard.container.layoutParams = layoutParams
                }

                // The !! depends on AppUtils.isEmptyList having returned false for this same value
                // just above.
                val adapter2 = HomeCardSliderAdapter(sliderDataModel!!)
                binding.sliderCard.slider.adapter = adapter2
            } else {
                // The auto slider is given the fragment's activity field and the list. It then
                // gets its indicator style, transform animation, indicator colours and cycle
                // direction before auto-cycling starts.
                val adapter = HomeSliderAdapter(
                    activity, sliderDataModel, false
                )

                binding.sliderView.setSliderAdapter(adapter)

                binding.sliderView.setIndicatorAnimation(IndicatorAnimationType.WORM)
                binding.sliderView.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION)
                binding.sliderView.setAutoCycleDirection(2)
                binding.sliderView.setIndicatorSelectedColor(Color.WHITE)
                binding.sliderView.setIndicatorUnselectedColor(Color.GRAY)
                // The interval between slides comes from sliderScrollTime, which was read from
                // FeatureFlags when the fragment was constructed.
                binding.sliderView.setScrollTimeInSec(sliderScrollTime)
                binding.sliderView.startAutoCycle()
            }
        }
    }

    /**
     * Shows a server-configured tile set. The grid gets tileSpan columns, the tiles are saved
     * under HOME_TILES, and a TilesAdapter themed by tilesModel.theme is created with this
     * fragment as its TileClickListener. Taps then reach onTileClick, which calls handleTileClick
     * with position -1.
     */
    fun setupTiles(tilesModel: TilesModel) {
        // tileSpan is converted with toInt and used as the column count. For example, a span of 3
        // lays the tiles out three per row.
        val gridLayoutManager = GridLayoutManager(context, tilesModel.tileSpan.toInt())
        binding.tilesRecycler.layoutManager = gridLayoutManager
        // The spacing decoration uses the same column count as the layout manager, with 0 dp
        // converted to pixels, so it adds no gap between tiles.
        val gridSpacingItemDecoration =
            GridSpacingItemDecoration(tilesModel.tileSpan.toInt(), AppUtils.dpToPx(context, 0))
        binding.tilesRecycler.addItemDecoration(gridSpacingItemDecoration)
        binding.tilesRecycler.setHasFixedSize(true)
        // HOME_TILES always receives the list of tiles that is actually shown. setupDefaultTiles
        // writes the same key for the default grid, so whichever path ran last decides its
        // content.
        sharedpreferences.edit().putString("HOME_TILES", Gson().toJson(tilesModel.tiles))
            .apply()
        val tilesAdapter = TilesAdapter(tilesModel.theme.toInt(), this)
        binding.tilesRecycler.adapter = tilesAdapter

        // The tiles are copied into an ArrayList by AppUtils.toArrayList and then submitted
        // through the adapter's differ. The null argument means nothing runs after the diff is
        // committed.
        val tiles = AppUtils.toArrayList(tilesModel.tiles)
        tilesAdapter.differ.submitList(tiles, null)
    }

    /**
     * Reads the notification list cached as JSON under MARKETING_NOTIFICATIONS, keeps only the
     * live course offers, and shows them sorted in a card pager. When nothing qualifies, the whole
     * container is hidden. dismissMarketingNotification calls this method again after each
     * dismissal.
     */
    private fun setupMarketingNotifications() {
        val preferences: SharedPreferences = AppUtils.getAppPreferences(context)
        val type: Type = MarketingNotificationsType().type
        // When the key is absent, getString returns null and Gson.fromJson returns null for null
        // input. The isEmptyList check below then hides the section.
        val listModel: List<MarketingNotification>? = Gson().fromJson(
            preferences.getString("MARKETING_NOTIFICATIONS", null),
            type
        )
        if (!AppUtils.isEmptyList(listModel)) {
            val activeNotifications = ArrayList<MarketingNotification>()
            for (notification in listModel!!) {
                // A notification is kept only if all of these hold: its type is Course or
                // FolderCourse, it has an expiry time that is still in the future, and its price
                // is not the string "-10". For example, an expiryOn of now plus 60000 ms passes
                // the time test, while one already in the past is dropped.
                if ((notification.type == PurchaseType.Course || notification.type == PurchaseType.FolderCourse) && notification.expiryOn != null && System.currentTimeMillis() < notification.expiryOn!! && notification.price != "-10") {
                    activeNotifications.add(notification)
                }
            }
            if (!AppUtils.isEmptyList(activeNotifications)) {
                (binding.marketingNotificationsLayout.container as LinearLayout).visibility = View.VISIBLE
                val adapter = MarketingNotificationAdapter(
                    this,
                    activeNotifications.sortedWith(MarketingNotificationComparator())
                )
                (binding.marketingNotificationsLayout.pager as CardSliderViewPager).adapter = adapter
                (binding.marketingNotificationsLayout.indicator as CardSliderIndicator).setIndicatorsToShow(activeNotifications.size)
            } else {
                (binding.marketingNotificationsLayout.container as LinearLayout).visibility = View.GONE
            }
        } else {
            (binding.marketingNotificationsLayout.container as LinearLayout).visibility = View.GONE
        }
    }

    /**
     * The name is lower-cased in the device locale before it is put into the toast. For example,
     * "Counselling" is shown as "No counselling".
     */
    private fun showNotAvailable(name: String) {
        Toast.makeText(activity, "No " + name.lowercase(Locale.getDefault()), Toast.LENGTH_SHORT).show()
    }

    /**
     * Callback for the featured-course fetch. The isAdded guard matters because requireActivity
     * and requireContext throw when the fragment is no longer attached, and a late result could
     * arrive after detachment.
     */
    override fun setFeaturedCourses(featuredCourses: List<CourseModel>) {
        if (isAdded) {
            if (!AppUtils.isEmptyList(featuredCourses)) {
                binding.featuredCoursesLayout.visibility = View.VISIBLE
                // A new FeaturedCourseAdapter is built on every call. The fragment is passed
                // twice, once for each listener role the adapter takes, and the list is laid out
                // vertically.
                courseAdapter = FeaturedCourseAdapter(
                    requireActivity(), this, featuredCourses, this, false
                )
                val layoutManager = LinearLayoutManager(requireContext())
                binding.featuredCoursesRecycler.layoutManager = layoutManager
                binding.featuredCoursesRecycler.adapter = courseAdapter
            } else {
                binding.featuredCoursesLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Binds the layout by hand. Each required child is looked up by id, and the found views are
     * passed to the FragmentHomeBinding constructor in a fixed order. Returning early from the run
     * block turns a missing child into a NullPointerException that names the resource.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The layout is inflated without a parent and without attaching. The fragment manager adds
        // the returned root view to the container later.
        val view = inflater.inflate(R.layout.fragment_home, null, false)
        // Each required child is looked up in turn; the first one missing is reported by its id
        var missingId = R.id.guide08
        // The label lets each `?: return@bind` leave only this block. Control then falls through
        // to the throw below, with missingId naming the view that failed.
        run bind@{
            val guide08 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.guide08) ?: return@bind
            missingId = R.id.category
            val appCategoryRecycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.category) ?: return@bind
            missingId = R.id.emptyViewApp
            // A few lookups, like this one, only check that the child exists. The view they find
            // is never passed to the binding.
            ViewBindings.findChildViewById<TextView>(view, R.id.emptyViewApp) ?: return@bind
            missingId = R.id.viewDefaultSlider
            val defaultMarketingSliderLayout: View = ViewBindings.findChildViewById(view, R.id.viewDefaultSlider) ?: return@bind
            // The slider card sub-layout is wrapped by SliderCardBinding.bindSlider. The
            // special-class view further down is wrapped by bindBanner instead.
            val defaultMarketingSLiderCard = SliderCardBinding.bindSlider(defaultMarketingSliderLayout)
            missingId = R.id.folderCoursesContainer
            val folderCoursesContainer = ViewBindings.findChildViewById<FrameLayout>(view, R.id.folderCoursesContainer) ?: return@bind
            missingId = R.id.guide11
            val guide11 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.guide11) ?: return@bind
            missingId = R.id.relatedExam
            val relatedExam = ViewBindings.findChildViewById<RecyclerView>(view, R.id.relatedExam) ?: return@bind
            missingId = R.id.emptyViewRelated
            ViewBindings.findChildViewById<TextView>(view, R.id.emptyViewRelated) ?: return@bind
            missingId = R.id.guide05
            val guide05 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.guide05) ?: return@bind
            missingId = R.id.courseByCategory
            val courseByCategory = ViewBindings.findChildViewById<RecyclerView>(view, R.id.courseByCategory) ?: return@bind
            missingId = R.id.emptyViewCategory
            val emptyViewCategory = ViewBindings.findChildViewById<TextView>(view, R.id.emptyViewCategory) ?: return@bind
            missingId = R.id.batchContainer
            val batchContainerFilterOneCard = ViewBindings.findChildViewById<LinearLayout>(view, R.id.batchContainer) ?: return@bind
            missingId = R.id.batchRecycler
            val batchRecyclerFilterOne = ViewBindings.findChildViewById<RecyclerView>(view, R.id.batchRecycler) ?: return@bind
            missingId = R.id.batchContainerTitle
            ViewBindings.findChildViewById<TextView>(view, R.id.batchContainerTitle) ?: return@bind
            missingId = R.id.batchContainerTwo
            val batchContainerFilterTwoCard = ViewBindings.findChildViewById<LinearLayout>(view, R.id.batchContainerTwo) ?: return@bind
            missingId = R.id.batchRecyclerTwo
            val batchRecyclerFilterTwo = ViewBindings.findChildViewById<RecyclerView>(view, R.id.batchRecyclerTwo) ?: return@bind
            missingId = R.id.batchContainerTitleTwo
            val batchContainerTitleTwo = ViewBindings.findChildViewById<TextView>(view, R.id.batchContainerTitleTwo) ?: return@bind
            missingId = R.id.batchContainerThree
            val batchContainerFilterThreeCard = ViewBindings.findChildViewById<LinearLayout>(view, R.id.batchContainerThree) ?: return@bind
            missingId = R.id.txtBlogs
            val secondaryAction = ViewBindings.findChildViewById<TextView>(view, R.id.txtBlogs) ?: return@bind
            missingId = R.id.more
            val moreButton = ViewBindings.findChildViewById<ImageView>(view, R.id.more) ?: return@bind
            missingId = R.id.guideTile01
            val doubtView: View = ViewBindings.findChildViewById(view, R.id.guideTile01) ?: return@bind
            val doubtLayout = TilesContainerBinding.bind(doubtView)
            missingId = R.id.recyclerBlog
            val primaryAction = ViewBindings.findChildViewById<RelativeLayout>(view, R.id.recyclerBlog) ?: return@bind
            missingId = R.id.youtubeCard
            val mainTileLayout = ViewBindings.findChildViewById<CardView>(view, R.id.youtubeCard) ?: return@bind
            missingId = R.id.guide09
            val guide09 = ViewBindings.findChildViewById<LinearLayout>(view, R.id.guide09) ?: return@bind
            missingId = R.id.recyclerFullCourses
            val tilesRecycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerFullCourses) ?: return@bind
            missingId = R.id.emptyViewFullCourses
            ViewBindings.findChildViewById<TextView>(view, R.id.emptyViewFullCourses) ?: return@bind
            missingId = R.id.layoutAdBanner
            val primaryBannerLayout: View = ViewBindings.findChildViewById(view, R.id.layoutAdBanner) ?: return@bind
            // The ad banner child must be a LinearLayout; this cast fails with any other view
            // type.
            val primaryBanner = LinearLayoutBinding(primaryBannerLayout as LinearLayout)
            missingId = R.id.txtNeedHelp
            ViewBindings.findChildViewById<TextView>(view, R.id.txtNeedHelp) ?: return@bind
            missingId = R.id.videos
            val secondaryMainTileLayout = ViewBindings.findChildViewById<CardView>(view, R.id.videos) ?: return@bind
            missingId = R.id.txtHello
            val mainTileTitle = ViewBindings.findChildViewById<TextView>(view, R.id.txtHello) ?: return@bind
            missingId = R.id.txtLearnMore
            ViewBindings.findChildViewById<TextView>(view, R.id.txtLearnMore) ?: return@bind
            missingId = R.id.txtName
            val greetingText = ViewBindings.findChildViewById<TextView>(view, R.id.txtName) ?: return@bind
            missingId = R.id.sliderHome
            val sliderView = ViewBindings.findChildViewById<SliderView>(view, R.id.sliderHome) ?: return@bind
            missingId = R.id.rvSlider
            val sliderLayout = ViewBindings.findChildViewById<LinearLayout>(view, R.id.rvSlider) ?: return@bind
            missingId = R.id.layoutMarketingHeaderNotifications
            val notificationsContainer: View = ViewBindings.findChildViewById(view, R.id.layoutMarketingHeaderNotifications) ?: return@bind
            val notificationsContainerMain = MarketingNotificationsBinding.bind(notificationsContainer)
            missingId = R.id.specialClass
            val specialClassView: View = ViewBindings.findChildViewById(view, R.id.specialClass) ?: return@bind
            val specialClassContainerMain = SliderCardBinding.bindBanner(specialClassView)
            missingId = R.id.guide02
            val socialLinksView: View = ViewBindings.findChildViewById(view, R.id.guide02) ?: return@bind
            val socialLinksLayout = SectionBinding.bind(socialLinksView)
            missingId = R.id.youtubeList
            val filterThreeRecycler = ViewBindings.findChildViewById<RecyclerView>(view, R.id.youtubeList) ?: return@bind
            missingId = R.id.emptyView
            ViewBindings.findChildViewById<TextView>(view, R.id.emptyView) ?: return@bind
            missingId = R.id.ready
            val testimonialsView: View = ViewBindings.findChildViewById(view, R.id.ready) ?: return@bind
            val testimonialsLayoutBinding = TestimonialsBinding.bind(testimonialsView)
            missingId = R.id.txtNoticeBoardContent
            val helpNumber = ViewBindings.findChildViewById<TextView>(view, R.id.txtNoticeBoardContent) ?: return@bind
            // The inflated root must itself be a LinearLayout for this cast and for the binding
            // constructor.
            val main = view as LinearLayout
            // The constructor arguments are positional, so their order must match
            // FragmentHomeBinding's parameter order. Swapping two views of the same type would
            // compile but wire the wrong view.
            binding = FragmentHomeBinding(
                main,
                guide08,
                appCategoryRecycler,
                defaultMarketingSLiderCard,
                folderCoursesContainer,
                guide11,
                relatedExam,
                guide05,
                courseByCategory,
                emptyViewCategory,
                batchContainerFilterOneCard,
                batchRecyclerFilterOne,
                batchContainerFilterTwoCard,
                batchRecyclerFilterTwo,
                batchContainerTitleTwo,
                batchContainerFilterThreeCard,
                secondaryAction,
                moreButton,
                doubtLayout,
                primaryAction,
                mainTileLayout,
                guide09,
                tilesRecycler,
                primaryBanner,
                secondaryMainTileLayout,
                mainTileTitle,
                greetingText,
                sliderView,
                sliderLayout,
                notificationsContainerMain,
                specialClassContainerMain,
                socialLinksLayout,
                filterThreeRecycler,
                testimonialsLayoutBinding,
                helpNumber
            )
            // This is the only exit that does not throw. It is reached only when every lookup
            // above succeeded.
            return main
        }
        // Reached only after a lookup failed. missingId was set just before that lookup, so it
        // holds the failing id. For example, if R.id.relatedExam is absent, the message names that
        // resource.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * The static callback is cleared here, so nothing reached through the companion field keeps
     * calling into a fragment whose view has been destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        homeCallback = null
    }

    /**
     * Runs on every return to the home screen. It resets the flow state that tile clicks leave in
     * preferences, refreshes the greeting, re-queries the three folder-filter rows and rebuilds
     * the notification pager.
     */
    override fun onResume() {
        super.onResume()
        // NEW_COURSE_FILTER is written by folderOnClick and by the folder-filter branches of
        // handleTileClick just before an activity opens. It stays valid only until the user comes
        // back to this screen.
        sharedpreferences.edit().remove("NEW_COURSE_FILTER").apply()
        sharedpreferences.edit().remove("SELECTED_STUDYPASS").apply()
        // handleTileClick sets TEST_PASS_FLOW_ON to true for the TEST_PASS tile. This line resets
        // it to false each time the home screen is shown again.
        sharedpreferences.edit().putBoolean("TEST_PASS_FLOW_ON", false).apply()

        // With a stored user name, the greeting is built from the greeting_format string, the
        // greeting word and the name. The name is title-cased and passed through Html.fromHtml so
        // that markup in it becomes text. Without a name, greeting_plain is shown.
        if (!AppUtils.isEmptyText(loginManager.getUserName())) {
            val userName = AppUtils.toTitleCase(loginManager.getUserName())
            val greetingWord = resources.getString(R.string.greeting_word)
            val greetingFormat = AppUtils.getString(R.string.greeting_format)
            val greeting = String.format(
                greetingFormat, greetingWord, Html.fromHtml(userName)
            )
            binding.greetingText.text = greeting
        } else {
            val text = resources.getString(R.string.greeting_plain)
            binding.greetingText.text = text
        }

        // HomeDelayedTask runs on the main thread 500 ms after resume, once this method and the
        // layout pass have finished.
        Handler(Looper.getMainLooper()).postDelayed(HomeDelayedTask(this, 1), 500L)
        // The app-category row is hidden on every resume. Only setUserAppCategories makes it
        // visible again, and only when it receives a non-empty list.
        binding.appCategoryLayout.visibility = View.GONE
        // Unlike the fields read at construction, these flags are read from the loaded config on
        // each resume. When the config is not loaded yet, each row counts as disabled and is
        // hidden.
        val folderFilterOneEnabled = if (FeatureFlags.isConfigLoaded()) "1" == FeatureFlags
            .getConfig().basic.FOLDER_FILTER_ONE_IN_HOME
        else false
        if (folderFilterOneEnabled) {
            // The fragment passes itself as listener, so the result arrives in
            // setFolderFilterOneCourses. The filter-two and filter-three requests below come back
            // the same way through their own setters.
            folderCourseViewModel.getFolderFilterOneCourses(this, 0)
        } else {
            binding.filterOneLayout.visibility = View.GONE
        }
        val folderFilterTwoEnabled = if (FeatureFlags.isConfigLoaded()) "1" == FeatureFlags
            .getConfig().basic.FOLDER_FILTER_TWO_IN_HOME
        else false
        if (folderFilterTwoEnabled) {
            folderCourseViewModel.getFolderFilterTwoCourses(this, 0)
        } else {
            binding.filterTwoLayout.visibility = View.GONE
        }
        val folderFilterThreeEnabled = if (FeatureFlags.isConfigLoaded()) "1" == FeatureFlags
            .getConfig().basic.FOLDER_FILTER_THREE_IN_HOME
        else false
        if (folderFilterThreeEnabled) {
            folderCourseViewModel.getFolderFilterThreeCourses(this, 0)
        } else {
            binding.filterThreeLayout.visibility = View.GONE
        }
        (binding.marketingNotificationsLayout.container as LinearLayout).visibility =
            if (!isNotificationsEnabled) View.GONE else View.VISIBLE
        // Notifications are rebuilt on every resume, so offers that expired while the user was
        // away drop out of the pager.
        if (isNotificationsEnabled) {
            setupMarketingNotifications()
        }
    }

    override fun setFeedData(model: FeedDataModel) {
    }

    /**
     * Wires the screen once its view exists. It creates the view models, sets up the social links,
     * slider size, folder-course adapters and the tile grid, shows cached testimonials and slider
     * data, sets section visibility from the flags, and attaches the click listeners.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // activity must be assigned before anything below reads it; the folder adapter and the
        // slider adapter both use it.
        activity = requireActivity()
        // The counselling and feed view models are requested without keeping the results. Each
        // request still creates the fragment-scoped instance.
        ViewModelProvider(
            this
        )[CounsellingViewModel::class.java]
        ViewModelProvider(
            this
        )[FeedViewModel::class.java]
        folderCourseViewModel =
            ViewModelProvider(this)[FolderCourseViewModel::class.java]
        courseViewModel = ViewModelProvider(
            this
        )[CourseViewModel::class.java]
        settingViewModel = ViewModelProvider(
            this
        )[SettingViewModel::class.java]
        testPassViewModel = ViewModelProvider(
            this
        )[TestPassViewModel::class.java]

        if (isSocialLinksEnabled) {
            socialLinks = dashboardViewModel.socialLinks
            if (!AppUtils.isEmptyList(socialLinks)) {
                // With links present, the recycler replaces the fixed icon row.
                binding.socialLinksLayout.linksRecycler.visibility = View.VISIBLE
                binding.socialLinksLayout.iconsLayout.visibility = View.GONE
                binding.socialLinksLayout.container.visibility = View.VISIBLE
                val adapter = SocialLinksAdapter(true)
                // The links grid always has six columns, whatever the number of links.
                binding.socialLinksLayout.linksRecycler.layoutManager = GridLayoutManager(requireContext(), 6)
                binding.socialLinksLayout.linksRecycler.adapter = adapter
                (adapter.differ as AsyncListDiffer<SocialLinksModel>).submitList(socialLinks, null)
            } else {
                // With no links, the recycler, the container and every individual icon are hidden.
                binding.socialLinksLayout.linksRecycler.visibility = View.GONE
                binding.socialLinksLayout.container.visibility = View.GONE
                binding.socialLinksLayout.facebookIcon.visibility = View.GONE
                binding.socialLinksLayout.instagramIcon.visibility = View.GONE
                binding.socialLinksLayout.twitterIcon.visibility = View.GONE
                binding.socialLinksLayout.playStoreIcon.visibility = View.GONE
                binding.socialLinksLayout.whatsappIcon.visibility = View.GONE
                binding.socialLinksLayout.telegramIcon.visibility = View.GONE
                binding.socialLinksLayout.websiteIcon.visibility = View.GONE
                binding.socialLinksLayout.emailIcon.visibility = View.GONE
                binding.socialLinksLayout.youtubeIcon.visibility = View.GONE
                binding.socialLinksLayout.linkedinIcon.visibility = View.GONE
                // Each icon still gets a HomeClickListener with its own index, 0 through 9, even
                // though it has just been hidden. The listeners only matter if other code shows
                // the icons again.
                binding.socialLinksLayout.facebookIcon.setOnClickListener(HomeClickListener(this, 0))
                binding.socialLinksLayout.instagramIcon.setOnClickListener(HomeClickListener(this, 1))
                binding.socialLinksLayout.playStoreIcon.setOnClickListener(HomeClickListener(this, 2))
                binding.socialLinksLayout.twitterIcon.setOnClickListener(HomeClickListener(this, 3))
                binding.socialLinksLayout.whatsappIcon.setOnClickListener(HomeClickListener(this, 4))
                binding.socialLinksLayout.telegramIcon.setOnClickListener(HomeClickListener(this, 5))
                binding.socialLinksLayout.emailIcon.setOnClickListener(HomeClickListener(this, 6))
                binding.socialLinksLayout.youtubeIcon.setOnClickListener(HomeClickListener(this, 7))
                binding.socialLinksLayout.linkedinIcon.setOnClickListener(HomeClickListener(this, 8))
                binding.socialLinksLayout.websiteIcon.setOnClickListener(HomeClickListener(this, 9))
            }
        } else {
            binding.socialLinksLayout.container.visibility = View.GONE
        }

        // In demo mode the slider area is hidden and no slider data is requested.
        if (isDemoEnabled) {
            (binding.sliderLayout as LinearLayout).visibility = View.GONE
        } else {
            if (AppUtils.isTablet(context)) {
                // On tablets the slider takes 30% of the screen height with 10 px side margins.
                // Phones get the slider_height dimension with 30 px side margins. setMargins takes
                // pixels, not dp.
                val height = (AppUtils.getScreenHeight() * 0.3).toInt()
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height
                )
                layoutParams.setMargins(10, 0, 10, 0)
                (binding.sliderLayout as LinearLayout).layoutParams = layoutParams
            } else {
                val height = resources.getDimensionPixelSize(R.dimen.slider_height)
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, height
                )
                layoutParams.setMargins(30, 0, 30, 0)
                (binding.sliderLayout as LinearLayout).layoutParams = layoutParams
            }

            // The fragment passes itself as the listener, so fresh slider data can come back to it
            // after the cached data has been drawn by the setupSlider call further down.
            dashboardViewModel.fetchSliderData(this, false)
        }
        courseViewModel.fetchCategories()

        // The more button starts hidden, but it gets listener index 10 in case other code shows
        // it.
        binding.moreButton.visibility = View.GONE
        binding.moreButton.setOnClickListener(HomeClickListener(this, 10))

        // Both folder-course adapters are built, but isFolderCourseExploreEnabled attaches only
        // one of them: a horizontal row for the explore style, a vertical list otherwise.
        folderNewCourseAdapter = FolderNewCourseAdapter(
            activity, this, true, this
        )
        folderCourseAdapter = FolderCourseAdapter(this, true)
        if (FeatureFlags.isFolderCourseExploreEnabled()) {
            val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            binding.folderCoursesRecycler.layoutManager = layoutManager
            binding.folderCoursesRecycler.adapter = folderNewCourseAdapter
        } else {
            val layoutManager = LinearLayoutManager(requireContext())
            binding.folderCoursesRecycler.layoutManager = layoutManager
            binding.folderCoursesRecycler.adapter = folderCourseAdapter
        }

        binding.folderCoursesHeader.visibility = View.GONE

        // The tile configuration is read from its own preferences file as JSON. A missing key
        // gives null, which leads to the default grid.
        val sp = tilesSharedPreferences
        val tilesConfig: TilesModel? =
            Gson().fromJson(sp.getString("TILES_CONFIG", null), TilesModel::class.java)
        tilesModel = tilesConfig

        if (tilesConfig != null) {
            // Configured tiles are used only when isActive is 1 and the list is non-empty;
            // otherwise the default grid is shown.
            if (tilesConfig.isActive == 1 && !AppUtils.isEmptyList(tilesConfig.tiles)) {
                // Users already marked as subscribed see the full configured set.
                if (sharedpreferences.getBoolean("TESTPASS_SUBSCRIPTION", false)) {
                    setupTiles(tilesConfig)
                } else if (FeatureFlags.isTestPassEnabled()) {
                    val model = tilesModel
                    if (model != null) {
                        val tilesList = model.tiles as MutableList<Tile>
                        tilesList.removeIf(TileRemovalPredicate(TileRemovalRule(5), 0))
                    }
                    setupTiles(tilesModel!!)
                } else {
                    setupTiles(tilesConfig)
                }
            } else {
                setupDefaultTiles()
            }
        } else {
            setupDefaultTiles()
        }

        // The subscription is fetched only when test pass and its subscription feature are both
        // enabled, the user is logged in, and no subscription list is cached yet. The reply
        // arrives in setTestPassSubscriptions and may rebuild the tiles.
        if (FeatureFlags.isTestPassEnabled() && AppUtils.isEmptyText(
                sharedpreferences.getString("TESTPASS_SUBSCRIPTION_LIST", "")
            ) && FeatureFlags.isTestPassSubscriptionEnabled() && AppUtils.isLoggedIn()
        ) {
            testPassViewModel.getTestPassSubscription(this)
        }

        // Called after the slider layout params are set, so the cached slider data is drawn at its
        // final size.
        setupSlider()

        // Cached testimonials are shown straight away when there are any. getTestimonials then
        // passes this fragment as listener, and setTestimonials replaces the pager content with
        // the fetched list.
        if (isTestimonialsEnabled) {
            val data = dashboardViewModel.cachedTestimonials
            if (!AppUtils.isEmptyList(data)) {
                setTestimonials(data)
            }
            dashboardViewModel.getTestimonials(this)
        } else {
            binding.testimonialsLayout.container.visibility = View.GONE
        }

        // The callback is kept in a static field so it can be reached without a reference to this
        // fragment. It is replaced each time the view is created and cleared when it is destroyed.
        homeCallback = FragmentCallback(this, 12)

        // The help row shows a fixed contact number when the featured flag is on, and is hidden
        // otherwise.
        if (isFeaturedEnabled) {
            binding.helpLayout.visibility = View.VISIBLE
            binding.helpNumber.text = "+911234567890"
        } else {
            binding.helpLayout.visibility = View.GONE
        }

        // A non-empty banner text from the flags shows the banner card with that text; an empty
        // one hides the card.
        val text = bannerText

        if (!AppUtils.isEmptyText(text)) {
            (binding.bannerCard.card as CardView).visibility = View.VISIBLE
            (binding.bannerCard.text as TextView).text = text
        } else {
            (binding.bannerCard.card as CardView).visibility = View.GONE
        }
        binding.specialClassBanner.container.visibility = if (isSecondaryBannerEnabled) View.VISIBLE else View.GONE

        // The main tile's visibility and style both come from FeatureFlags. The secondary tile
        // below uses the loaded config instead, and is hidden while no config is loaded.
        val isPaidCourseCategoryVisible = FeatureFlags.isMainTileEnabled()
        binding.mainTileLayout.visibility = if (isPaidCourseCategoryVisible) View.VISIBLE else View.GONE
        ViewStyles.applyTileStyle(binding.mainTileLayout, FeatureFlags.getMainTileStyle())

        val isTileVisible = if (FeatureFlags.isConfigLoaded()) "1" == FeatureFlags
            .getConfig().basic.SECONDARY_MAIN_TILE_IN_HOME
        else false
        (binding.secondaryMainTileLayout as CardView).visibility = if (isTileVisible) View.VISIBLE else View.GONE
        ViewStyles.applyTileStyle(
            binding.secondaryMainTileLayout as CardView,
            FeatureFlags.getSecondaryMainTileStyle()
        )
        (binding.doubtLayout.container as LinearLayout).visibility = if (isTilesActive) View.VISIBLE else View.GONE
        // With tiles active and payments enabled, the call layout replaces the doubt form. With
        // tiles active and payments off, the form is shown and the call layout is hidden. With
        // tiles inactive, only the container is hidden and the inner layouts are left as they are.
        if (isTilesActive && isPaymentEnabled) {
            (binding.doubtLayout.formLayout as LinearLayout).visibility = View.GONE
            (binding.doubtLayout.callLayout as LinearLayoutBinding).root.visibility = View.VISIBLE
        } else if (isTilesActive) {
            (binding.doubtLayout.formLayout as LinearLayout).visibility = View.VISIBLE
            (binding.doubtLayout.callLayout as LinearLayoutBinding).root.visibility = View.GONE
        }
        // The primary and secondary actions, the two main tiles, the doubt container and the
        // submit button get HomeClickListener indexes 11 through 16. Index 12 is also the value
        // passed to the FragmentCallback stored above.
        binding.primaryAction.setOnClickListener(HomeClickListener(this, 11))
        binding.secondaryAction.setOnClickListener(HomeClickListener(this, 12))
        (binding.secondaryMainTileLayout as CardView).setOnClickListener(HomeClickListener(this, 13))
        binding.mainTileLayout.setOnClickListener(HomeClickListener(this, 14))
        (binding.doubtLayout.container as LinearLayout).setOnClickListener(HomeClickListener(this, 15))
        (binding.doubtLayout.submitButton as Button).setOnClickListener(HomeClickListener(this, 16))
    }

    /**
     * Configured tiles pass position -1, which matches none of the position checks, so only the
     * tile's type chooses the destination.
     */
    override fun onTileClick(tile: Tile) {
        this.handleTileClick(tile, -1)
    }

    /**
     * The course id is stored under NEW_COURSE_FILTER for the folder-level screen to read.
     * isCategorizedFolderLevelCourses chooses between the categorized and the plain folder-level
     * activity.
     */
    override fun folderOnClick(courseModel: CourseModel) {
        sharedpreferences.edit().putString("NEW_COURSE_FILTER", courseModel.id).apply()
        startActivity(
            if (FeatureFlags.isCategorizedFolderLevelCourses()) Intent(
                context, CategorizedFolderLevelCoursesActivity::class.java
            )
            else Intent(context, FolderLevelCoursesActivity::class.java)
        )
    }

    /**
     * This cast assumes the host activity is MainActivity.
     */
    override fun hideDialog() {
        (activity as MainActivity).dismissPleaseWaitDialog()
    }

    override fun setCategories(list: List<Any>) {
    }

    /**
     * Default tiles pass no Tile, so handleTileClick sees an empty type and only the position
     * chooses the destination.
     */
    override fun onDefaultTileClick(position: Int) {
        this.handleTileClick(null, position)
    }

    /**
     * The list goes to whichever adapter onViewCreated attached, because both places check
     * isFolderCourseExploreEnabled. A null or empty list hides the folder-course section.
     */
    override fun setHomeFolderCourses(courses: List<CourseModel>?) {
        if (!AppUtils.isEmptyList(courses)) {
            binding.folderCoursesLayout.visibility = View.VISIBLE
            if (FeatureFlags.isFolderCourseExploreEnabled()) {
                folderNewCourseAdapter.setCourseList(courses!!)
            } else {
                folderCourseAdapter.setCourseList(courses!!)
            }
        } else {
            binding.folderCoursesLayout.visibility = View.GONE
        }
    }

    /**
     * The whole course is saved as JSON under SELECTED_FOLDER_COURSE before the tab-contents
     * screen opens.
     */
    override fun openFolderCourse(courseModel: CourseModel) {
        sharedpreferences.edit().putString("SELECTED_FOLDER_COURSE", Gson().toJson(courseModel))
            .apply()
        startActivity(Intent(requireContext(), FolderCourseTabContentsActivity::class.java))
    }

    /**
     * The id is removed from MarketingNotificationStore, and then the pager is rebuilt from the
     * cached list.
     */
    override fun dismissMarketingNotification(notification: MarketingNotification) {
        MarketingNotificationStore(context).remove(notification.id)
        setupMarketingNotifications()
    }

    /**
     * Stores the course in the folder view model, then opens the explore screen or the detail
     * screen depending on the same flag that viewDetails checks.
     */
    override fun paymentOptions(model: CourseModel) {
        folderCourseViewModel.setSelectedCourse(model)
        if (FeatureFlags.isFolderCourseExploreEnabled()) {
            startActivity(
                Intent(
                    activity,
                    FolderCourseExploreActivity::class.java
                )
            )
        } else {
            startActivity(
                Intent(
                    activity,
                    FolderCourseDetailActivity::class.java
                )
            )
        }
    }

    override fun paymentSuccessful() {
    }

    /**
     * An empty list only shows a "No counselling" toast; any other list opens the counselling
     * screen.
     */
    override fun setCounsellingData(list: List<Any>) {
        if (AppUtils.isEmptyList(list)) {
            this.showNotAvailable("Counselling")
        } else {
            startActivity(Intent(getContext(), CounsellingActivity::class.java))
        }
    }

    override fun setCourseSubs(parentList: List<Any>) {
    }

    override fun setCourses(parentList: List<Any>) {
    }

    override fun setFolderCourse(model: CourseModel) {
    }

    override fun setFolderCourses(courseModels: List<Any>?, dataFetchType: Int) {
        if (courseModels != null) {
            val model = courseModels[0] as CourseModel
        }
    }

    /**
     * Fills the first folder-filter row. When isCheckForFolderCourseType is true it uses
     * FolderFilterCourseAdapter; otherwise it uses a non-home FolderCourseAdapter. Both are laid
     * out horizontally, and a null or empty list hides the row in either case.
     */
    override fun setFolderFilterOneCourses(
        courses: List<CourseModel>?,
        dataFetchType: Int,
        isCheckForFolderCourseType: Boolean
    ) {
        if (isCheckForFolderCourseType) {
            if (!AppUtils.isEmptyList(courses)) {
                binding.filterOneLayout.visibility = View.VISIBLE
                val adapter = FolderFilterCourseAdapter(
                    this
                )
                val layoutManager =
                    LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
                binding.filterOneRecycler.layoutManager = layoutManager
                binding.filterOneRecycler.adapter = adapter
                adapter.submitCourses(courses!!)
            } else {
                binding.filterOneLayout.visibility = View.GONE
            }
        } else if (!AppUtils.isEmptyList(courses)) {
            binding.filterOneLayout.visibility = View.VISIBLE
            val adapter = FolderCourseAdapter(this, false)
            val layoutManager =
                LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
            binding.filterOneRecycler.layoutManager = layoutManager
            binding.filterOneRecycler.adapter = adapter
            adapter.submitCourses(courses!!)
        } else {
            binding.filterOneLayout.visibility = View.GONE
        }
    }

    /**
     * Same handling as setFolderFilterOneCourses, applied to the third filter row and its
     * recycler.
     */
    override fun setFolderFilterThreeCourses(
        courses: List<CourseModel>?,
        dataFetchType: Int,
        isCheckForFolderCourseType: Boolean
    ) {
        if (isCheckForFolderCourseType) {
            if (!AppUtils.isEmptyList(courses)) {
                binding.filterThreeLayout.visibility = View.VISIBLE
                val adapter = FolderFilterCourseAdapter(
                    this
                )
                val layoutManager =
                    LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
                binding.filterThreeRecycler.layoutManager = layoutManager
                binding.filterThreeRecycler.adapter = adapter
                adapter.submitCourses(courses!!)
            } else {
                binding.filterThreeLayout.visibility = View.GONE
            }
        } else if (!AppUtils.isEmptyList(courses)) {
            binding.filterThreeLayout.visibility = View.VISIBLE
            val adapter = FolderCourseAdapter(this, false)
            val layoutManager =
                LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
            binding.filterThreeRecycler.layoutManager = layoutManager
            binding.filterThreeRecycler.adapter = adapter
            adapter.submitCourses(courses!!)
        } else {
            binding.filterThreeLayout.visibility = View.GONE
        }
    }

    /**
     * Same handling as setFolderFilterOneCourses, applied to the second filter row and its
     * recycler.
     */
    override fun setFolderFilterTwoCourses(
        courses: List<CourseModel>?,
        dataFetchType: Int,
        isCheckForFolderCourseType: Boolean
    ) {
        if (isCheckForFolderCourseType) {
            if (!AppUtils.isEmptyList(courses)) {
                binding.filterTwoLayout.visibility = View.VISIBLE
                val adapter = FolderFilterCourseAdapter(
                    this
                )
                val layoutManager =
                    LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
                binding.filterTwoRecycler.layoutManager = layoutManager
                binding.filterTwoRecycler.adapter = adapter
                adapter.submitCourses(courses!!)
            } else {
                binding.filterTwoLayout.visibility = View.GONE
            }
        } else if (!AppUtils.isEmptyList(courses)) {
            binding.filterTwoLayout.visibility = View.VISIBLE
            val adapter = FolderCourseAdapter(this, false)
            val layoutManager =
                LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false)
            binding.filterTwoRecycler.layoutManager = layoutManager
            binding.filterTwoRecycler.adapter = adapter
            adapter.submitCourses(courses!!)
        } else {
            binding.filterTwoLayout.visibility = View.GONE
        }
    }

    override fun setLayoutForNoConnection() {
    }

    /**
     * Passes the selected course to CourseViewModel; this method starts no activity.
     */
    override fun setSelectedCourse(course: CourseModel) {
        courseViewModel.setSelectedCourse(course)
    }

    /**
     * Caches the subscription as JSON under TESTPASS_SUBSCRIPTION_LIST; a null model changes
     * nothing. A paid subscription sets TESTPASS_SUBSCRIPTION and shows the full tile set, while
     * an unpaid one removes tiles from the current tilesModel first.
     */
    override fun setTestPassSubscriptions(testPassSubscriptionDataModel: TestPassSubscriptionDataModel?) {
        if (testPassSubscriptionDataModel != null) {
            sharedpreferences.edit().putString(
                "TESTPASS_SUBSCRIPTION_LIST", Gson().toJson(
                    testPassSubscriptionDataModel
                )
            ).apply()
            if (testPassSubscriptionDataModel.is_paid() == 1) {
                sharedpreferences.edit().putBoolean("TESTPASS_SUBSCRIPTION", true).apply()
                val sp = tilesSharedPreferences
                // TILES_CONFIG is parsed again rather than reusing tilesModel, so tiles removed in
                // onViewCreated come back for a paid user.
                val tilesModel: TilesModel? = Gson().fromJson(
                    sp.getString("TILES_CONFIG", null), TilesModel::class.java
                )
                setupTiles(tilesModel!!)
            } else {
                // For unpaid users the removal uses TileRemovalRule(4) with 1. It mutates the
                // tilesModel field in place before the grid is rebuilt.
                val model = tilesModel
                if (model != null) {
                    val tilesList = model.tiles as MutableList<Tile>
                    tilesList.removeIf(TileRemovalPredicate(TileRemovalRule(4), 1))
                }
                setupTiles(tilesModel!!)
            }
        }
    }

    /**
     * A new TestimonialsAdapter is attached on every call; a null or empty list hides the whole
     * section.
     */
    override fun setTestimonials(list: List<Any>?) {
        if (!AppUtils.isEmptyList(list)) {
            binding.testimonialsLayout.container.visibility = View.VISIBLE
            val adapter = TestimonialsAdapter()
            binding.testimonialsLayout.pager.adapter = adapter
            adapter.setItems(list!!)
        } else {
            binding.testimonialsLayout.container.visibility = View.GONE
        }
    }

    /**
     * The horizontal category row is made visible only here, and onResume hides it again each
     * time.
     */
    override fun setUserAppCategories(categories: List<Any>?) {
        if (!AppUtils.isEmptyList(categories)) {
            binding.appCategoryLayout.visibility = View.VISIBLE
            val adapter = AppCategoryAdapter(categories!!, 1)
            val layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            binding.appCategoryRecycler.layoutManager = layoutManager
            binding.appCategoryRecycler.adapter = adapter
        } else {
            binding.appCategoryLayout.visibility = View.GONE
        }
    }

    /**
     * An empty list shows a "No feed" toast; otherwise the feed screen opens.
     */
    override fun setView(list: List<Any>?) {
        if (AppUtils.isEmptyList(list)) {
            this.showNotAvailable("Feed")
        } else {
            startActivity(Intent(context, FeedActivity::class.java))
        }
    }

    override fun showCouponMessage(discountModel: DiscountModel) {
        this.dismissPleaseWaitDialog()
        // The payments binding is never set up in this fragment
        throw UninitializedPropertyAccessException("lateinit property paymentsBinding has not been initialized")
    }

    /**
     * The order is handed to MainActivity's checkout method, so this also assumes the host is
     * MainActivity.
     */
    override fun startPayment(orderModel: CustomOrderModel) {
        (activity as MainActivity).razorPayCheckout(requireActivity(), orderModel)
    }

    override fun successfullyPostedTestimonial() {
    }

    override fun userCategoryUpdated() {
    }

    /**
     * When the course is marked with isAadharMandatory "1" and the verification flag is on,
     * verification is shown instead of the course. Otherwise the course is stored in the folder
     * view model and the tab-contents screen opens.
     */
    override fun viewCourse(model: CourseModel) {
        if (!AppUtils.isEmptyText(model.isAadharMandatory) && model.isAadharMandatory == "1" && FeatureFlags.isAadharVerificationEnabled()) {
            this.showAadharVerification(model)
        } else {
            folderCourseViewModel.setSelectedCourse(model)
            startActivity(
                Intent(
                    activity,
                    FolderCourseTabContentsActivity::class.java
                )
            )
        }
    }

    /**
     * Same destination as viewCourse, but with no verification check.
     */
    override fun viewDemo(course: CourseModel) {
        folderCourseViewModel.setSelectedCourse(course)
        startActivity(
            Intent(
                activity,
                FolderCourseTabContentsActivity::class.java
            )
        )
    }

    override fun viewDetails(model: CourseModel) {
        folderCourseViewModel.setSelectedCourse(model)
        if (FeatureFlags.isFolderCourseExploreEnabled()) {
            startActivity(
                Intent(
                    activity,
                    FolderCourseExploreActivity::class.java
                )
            )
        } else {
            startActivity(
                Intent(
                    activity,
                    FolderCourseDetailActivity::class.java
                )
            )
        }
    }

    /**
     * Turns a tile into an intent and starts it. Each destination is an independent if, not an
     * else-if, so when several conditions match, the last assigned intent is the one started. The
     * type checks serve configured tiles and the position checks serve default tiles.
     */
    fun handleTileClick(tile: Tile?, position: Int) {
        // A null tile gives empty title, type and link. No type check compares against an empty
        // string, so for default tiles only the position checks can match.
        val title = tile?.title ?: ""
        val type = tile?.type ?: ""
        val link = tile?.link ?: ""
        var intent: Intent

        try {
            // If no condition below matches, this empty intent is what reaches startActivity at
            // the end.
            intent = Intent()

            // PAID_COURSES or position 1 opens the course list, in the exampur style screen when
            // that flag is on.
            if (type == "PAID_COURSES" || position == 1) {
                intent = if (FeatureFlags.isExampurStyleCourses()) Intent(
                    context, ExampurStyleCourseActivity::class.java
                )
                else Intent(context, CourseActivity::class.java)
            }

            if (type == "CATEGORIZED_COURSES" || position == 16) {
                intent = Intent(context, CategorizedCourseActivity::class.java)
            }

            if (type == "FEATURED_CLASSES" || position == 3) {
                intent = Intent(
                    context, NavigationLiveClassActivity::class.java
                )
                // formatTitle is applied to the tile's title, and the result is passed to the
                // target screen as the "title" extra; most branches below do the same.
                intent.putExtra("title", AppUtils.formatTitle(title))
            }

            if (type == "FREE_COURSES" || position == 2) {
                intent = Intent(context, FreeClassActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }


            if (type == "TEST_SERIES" || position == 4) {
                intent = Intent(context, TestSeriesActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }

            if (type == "DAILY_QUIZ" || position == 7) {
                intent = Intent(context, DailyQuizActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }

            if (type == "STUDY_MATERIAL" || position == 5) {
                intent = Intent(context, StudyMaterialActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }

            if (type == "CURRENT_AFFAIRS" || position == 6) {
                intent = Intent(context, CurrentAffairsActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }

            if (type == "JOB_ALERTS" || position == 13) {
                intent = Intent(context, JobAlertActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }

            if (type == "PREVIOUS_YEAR" || position == 11) {
                intent = Intent(context, PreviousYearsPaperActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }

            if (type == "SHORTS" || position == 60) {
                intent = Intent(context, ShortsActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }

            if (type == "NOTES" || position == 15) {
                intent = Intent(context, NoteActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }

            // STUDY_MATERIAL, BOOKS, E_BOOKS, ONLY_BOOKS and CATEGORIZED_BOOKS all open
            // StudyMaterialActivity. Only the extras differ: BOOKS adds none, while the E_BOOKS
            // and book variants set the isEBook, isBook, categorizedBook and onlyBook flags.
            if (type == "BOOKS" || position == 12) {
                intent = Intent(context, StudyMaterialActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }

            // Discussion opens the doubt screen with isMyDoubt false and passes no title.
            if (type == "DISCUSSION" || position == 14) {
                intent = Intent(context, DoubtActivity::class.java)
                intent.putExtra("isMyDoubt", false)
            }

            if (type == "BLOG" || position == 10) {
                intent = Intent(context, BlogActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }

            if (type == "E_BOOKS" || position == 17) {
                intent = Intent(context, StudyMaterialActivity::class.java)
                intent.putExtra("isEBook", true)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }

            if (type == "ZOOM_CLASSES" || position == 30) {
                intent = Intent(context, ZoomRecordActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }

            // ONLY_BOOKS sets onlyBook true and categorizedBook false. CATEGORIZED_BOOKS further
            // down sets the reverse.
            if (type == "ONLY_BOOKS" || position == 19) {
                intent = Intent(context, StudyMaterialActivity::class.java)
                intent.putExtra("isBook", true)
                intent.putExtra("categorizedBook", false)
                intent.putExtra("onlyBook", true)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }

            if (type == "PDF_TIMETABLE" || position == 28) {
                intent = Intent(context, TableActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }

            if (type == "SYLLABUS" || position == 21) {
                intent = Intent(context, SyllabusActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }

            if (type == "TEACHERS" || position == 26) {
                intent = Intent(context, TeachersActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }

            if (type == "TIMETABLE" || position == 31) {
                intent = Intent(context, TimeTableVideoActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }

            if (type == "AUDIO" || position == 33) {
                intent = Intent(context, AudioActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }

            if (type == "PDF_DYNAMIC" || position == 35) {
                intent = Intent(context, PDFNotesDynamicActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }

            if (type == "EXTERNAL_BOOK" || position == 39) {
                intent = Intent(context, ExternalBookActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }

            if (type == "QUICK_LINKS" || position == 40) {
                intent = Intent(context, QuickLinksActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }

            if (type == "CURRENT_AFFAIRS_BYTES" || position == 42) {
                intent = Intent(context, CurrentAffairsByteActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }

            if (type == "NEW_BLOG" || position == 55) {
                intent = Intent(context, NewBlogActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }

            // Folder-level courses open the categorized or the plain screen, using the same flag
            // as folderOnClick.
            if (type == "FOLDER_LEVEL_COURSES" || position == 58) {
                intent = if (FeatureFlags.isCategorizedFolderLevelCourses()) Intent(
                    context, CategorizedFolderLevelCoursesActivity::class.java
                )
                else Intent(context, FolderLevelCoursesActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }

            if (type == "FEED" || position == 43) {
                intent = Intent(context, FeedActivity::class.java)
            }

            if (type == "COUNSELLING" || position == 45) {
                intent = Intent(context, CounsellingActivity::class.java)
            }

            // FREE_PAID_COURSE opens CourseActivity with is_paid_free_course true and passes no
            // title.
            if (type == "FREE_PAID_COURSE" || position == 32) {
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("is_paid_free_course", true)
            }

            if (type == "QUIZ_SERIES" || position == 8) {
                intent = Intent(context, QuizTestSeriesActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }

            if (type == "QR_CODE" || position == 18) {
                intent = Intent(context, QRScannerActivity::class.java)
            }

            if (type == "PREVIOUS_YEAR_WITH_EXAMS" || position == 20) {
                intent = Intent(context, YoutubeClassActivity2::class.java)
            }

            if (type == "MOCK_TEST_PDF" || position == 22) {
                intent = Intent(context, MockTestPDFActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }

            if (type == "CATEGORIZED_BOOKS" || position == 37) {
                intent = Intent(context, StudyMaterialActivity::class.java)
                intent.putExtra("isBook", true)
                intent.putExtra("categorizedBook", true)
                intent.putExtra("onlyBook", false)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }

            if (type == "OFFLINE_CENTRES" || position == 44) {
                intent = Intent(context, OfflineCenterActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }

            // The numbered paid-course filters open CourseActivity with a "filter" extra taken
            // from the FeatureFlags value for that filter number.
            if (type == "PAID_COURSES_FILTER_ONE" || position == 36) {
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
                intent.putExtra("filter", FeatureFlags.getPaidCourseFilterOne())
            }

            if (type == "PAID_COURSES_FILTER_ONE" || position == 36) {
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
                intent.putExtra("filter", FeatureFlags.getPaidCourseFilterOne())
            }

            if (type == "PAID_COURSES_FILTER_TWO" || position == 41) {
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
                intent.putExtra("filter", FeatureFlags.getPaidCourseFilterTwo())
            }

            if (type == "PAID_COURSES_FILTER_THREE" || position == 49) {
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
                intent.putExtra("filter", FeatureFlags.getPaidCourseFilterThree())
            }

            if (type == "PAID_COURSES_FILTER_FOUR" || position == 50) {
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
                intent.putExtra("filter", FeatureFlags.getPaidCourseFilterFour())
            }

            // Each numbered folder-filter tile stores an id under NEW_COURSE_FILTER. A non-empty
            // folder id opens the folder-level screen; otherwise the exam id is stored and
            // FolderCoursesActivity opens. With no tile title, a fixed fallback title per filter
            // is used.
            if (type == "FOLDER_COURSES_FILTER_ONE" || position == 53) {
                if (!AppUtils.isEmptyText(FeatureFlags.getFolderFilterOneFolderId())) {
                    val id = FeatureFlags.getFolderFilterOneFolderId()
                    sharedpreferences.edit().putString("NEW_COURSE_FILTER", id)
                        .apply()
                    intent = if (FeatureFlags.isCategorizedFolderLevelCourses()) Intent(
                        context, CategorizedFolderLevelCoursesActivity::class.java
                    )
                    else Intent(context, FolderLevelCoursesActivity::class.java)
                } else {
                    sharedpreferences.edit().putString("NEW_COURSE_FILTER", FeatureFlags.getFolderFilterOneExamId())
                        .apply()
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }

                // A default tile has no title, so this fallback is the title it gets.
                if (AppUtils.isEmptyText(title)) {
                    intent.putExtra("title", AppUtils.formatTitle("Civil Services"))
                } else {
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }

            }

            // Same folder-or-exam choice as filter one, using the filter-two ids and its own
            // fallback title.
            if (type == "FOLDER_COURSES_FILTER_TWO" || position == 54) {
                if (!AppUtils.isEmptyText(FeatureFlags.getFolderFilterTwoFolderId())) {
                    val id = FeatureFlags.getFolderFilterTwoFolderId()
                    sharedpreferences.edit().putString("NEW_COURSE_FILTER", id)
                        .apply()
                    intent = if (FeatureFlags.isCategorizedFolderLevelCourses()) Intent(
                        context, CategorizedFolderLevelCoursesActivity::class.java
                    )
                    else Intent(context, FolderLevelCoursesActivity::class.java)
                } else {
                    val id = FeatureFlags.getFolderFilterTwoExamId()
                    sharedpreferences.edit().putString("NEW_COURSE_FILTER", id)
                        .apply()
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }

                if (AppUtils.isEmptyText(title)) {
                    intent.putExtra("title", AppUtils.formatTitle("Defence Exam"))
                } else {
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }

            }

            // Same pattern with the filter-three ids. Filters four through eight below repeat it,
            // each with its own FeatureFlags getters and fallback title.
            if (type == "FOLDER_COURSES_FILTER_THREE" || position == 56) {
                if (!AppUtils.isEmptyText(FeatureFlags.getFolderFilterThreeFolderId())) {
                    val id = FeatureFlags.getFolderFilterThreeFolderId()
                    sharedpreferences.edit().putString("NEW_COURSE_FILTER", id)
                        .apply()
                    intent = if (FeatureFlags.isCategorizedFolderLevelCourses()) Intent(
                        context, CategorizedFolderLevelCoursesActivity::class.java
                    )
                    else Intent(context, FolderLevelCoursesActivity::class.java)
                } else {
                    val id = FeatureFlags.getFolderFilterThreeExamId()
                    sharedpreferences.edit().putString("NEW_COURSE_FILTER", id)
                        .apply()
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }

                if (AppUtils.isEmptyText(title)) {
                    intent.putExtra("title", AppUtils.formatTitle("SSC & Bank Exam"))
                } else {
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }

            }

            if (type == "FOLDER_COURSES_FILTER_FOUR" || position == 57) {
                if (!AppUtils.isEmptyText(FeatureFlags.getFolderFilterFourFolderId())) {
                    val id = FeatureFlags.getFolderFilterFourFolderId()
                    sharedpreferences.edit().putString("NEW_COURSE_FILTER", id)
                        .apply()
                    intent = if (FeatureFlags.isCategorizedFolderLevelCourses()) Intent(
                        context, CategorizedFolderLevelCoursesActivity::class.java
                    )
                    else Intent(context, FolderLevelCoursesActivity::class.java)
                } else {
                    val id = FeatureFlags.getFolderFilterFourExamId()
                    sharedpreferences.edit().putString("NEW_COURSE_FILTER", id)
                        .apply()
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }

                if (AppUtils.isEmptyText(title)) {
                    intent.putExtra("title", AppUtils.formatTitle("Railway Exam"))
                } else {
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }

            }

            if (type == "FOLDER_COURSES_FILTER_FIVE" || position == 59) {
                if (!AppUtils.isEmptyText(FeatureFlags.getFolderFilterFiveFolderId())) {
                    val id = FeatureFlags.getFolderFilterFiveFolderId()
                    sharedpreferences.edit().putString("NEW_COURSE_FILTER", id)
                        .apply()
                    intent = if (FeatureFlags.isCategorizedFolderLevelCourses()) Intent(
                        context, CategorizedFolderLevelCoursesActivity::class.java
                    )
                    else Intent(context, FolderLevelCoursesActivity::class.java)
                } else {
                    val id = FeatureFlags.getFolderFilterFiveExamId()
                    sharedpreferences.edit().putString("NEW_COURSE_FILTER", id)
                        .apply()
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }

                if (AppUtils.isEmptyText(title)) {
                    intent.putExtra("title", AppUtils.formatTitle("Police Exam"))
                } else {
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }

            }

            if (type == "FOLDER_COURSES_FILTER_SIX" || position == 64) {
                if (!AppUtils.isEmptyText(FeatureFlags.getFolderFilterSixFolderId())) {
                    val id = FeatureFlags.getFolderFilterSixFolderId()
                    sharedpreferences.edit().putString("NEW_COURSE_FILTER", id)
                        .apply()
                    intent = if (FeatureFlags.isCategorizedFolderLevelCourses()) Intent(
                        context, CategorizedFolderLevelCoursesActivity::class.java
                    )
                    else Intent(context, FolderLevelCoursesActivity::class.java)
                } else {
                    val id = FeatureFlags.getFolderFilterSixExamId()
                    sharedpreferences.edit().putString("NEW_COURSE_FILTER", id)
                        .apply()
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }

                if (AppUtils.isEmptyText(title)) {
                    intent.putExtra("title", AppUtils.formatTitle("Teaching Exam"))
                } else {
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }

            }

            if (type == "FOLDER_COURSES_FILTER_SEVEN" || position == 65) {
                if (!AppUtils.isEmptyText(FeatureFlags.getFolderFilterSevenFolderId())) {
                    val id = FeatureFlags.getFolderFilterSevenFolderId()
                    sharedpreferences.edit().putString("NEW_COURSE_FILTER", id)
                        .apply()
                    intent = if (FeatureFlags.isCategorizedFolderLevelCourses()) Intent(
                        context, CategorizedFolderLevelCoursesActivity::class.java
                    )
                    else Intent(context, FolderLevelCoursesActivity::class.java)
                } else {
                    val id = FeatureFlags.getFolderFilterSevenExamId()
                    sharedpreferences.edit().putString("NEW_COURSE_FILTER", id)
                        .apply()
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }

                if (AppUtils.isEmptyText(title)) {
                    intent.putExtra("title", AppUtils.formatTitle("Other State Exam"))
                } else {
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }

            }

            if (type == "FOLDER_COURSES_FILTER_EIGHT" || position == 66) {
                if (!AppUtils.isEmptyText(FeatureFlags.getFolderFilterEightFolderId())) {
                    val id = FeatureFlags.getFolderFilterEightFolderId()
                    sharedpreferences.edit().putString("NEW_COURSE_FILTER", id)
                        .apply()
                    intent = if (FeatureFlags.isCategorizedFolderLevelCourses()) Intent(
                        context, CategorizedFolderLevelCoursesActivity::class.java
                    )
                    else Intent(context, FolderLevelCoursesActivity::class.java)
                } else {
                    val id = FeatureFlags.getFolderFilterEightExamId()
                    sharedpreferences.edit().putString("NEW_COURSE_FILTER", id)
                        .apply()
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }

                if (AppUtils.isEmptyText(title)) {
                    intent.putExtra("title", AppUtils.formatTitle("Free Study Material"))
                } else {
                    intent.putExtra("title", AppUtils.formatTitle(title))
                }

            }

            // Position 52 has no type equivalent, so only the default grid can reach
            // FolderCoursesActivity this way.
            if (position == 52) {
                intent = Intent(context, FolderCoursesActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }

            if (type == "CURRENT_AFFAIRS_QUIZ" || position == 61) {
                intent = Intent(context, CurrentAffairsQuizActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }

            if (type == "FOLDER_FREE_COURSE" || position == 62) {
                intent = Intent(context, FolderFreeCourseActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }

            if (type == "LINKED_COURSES" || position == 63) {
                intent = Intent(context, LinkedCourseActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }

            // Market News opens the in-app web view with a fixed URL instead of the tile's link.
            if (type == "MARKET_NEWS" || position == 67) {
                intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
                intent.putExtra("url", "https://marketnews.example/")
            }

            if (type == "STOCK_TRACKER" || position == 68) {
                intent = Intent(context, StockTrackerActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }

            if (type == "MY_ZONE" || position == 69) {
                intent = Intent(context, ZoneActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }

            // A web-view tile opens its link outside the app with ACTION_VIEW when
            // isExternalWebViewLink is on, and in WebViewActivity otherwise. An empty link becomes
            // an empty string in both cases.
            if (type == "WEB_VIEW_LINK" || position == 70) {
                if (FeatureFlags.isExternalWebViewLink()) {
                    intent = Intent(
                        Intent.ACTION_VIEW, Uri.parse(if (AppUtils.isEmptyText(link)) "" else link)
                    )
                } else {
                    intent = Intent(context, WebViewActivity::class.java)
                    intent.putExtra("title", AppUtils.formatTitle(title))
                    intent.putExtra("url", if (AppUtils.isEmptyText(link)) "" else link)
                }
            }

            if (type == "MY_ZONE" || position == 69) {
                intent = Intent(context, ZoneActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }

            // Reached only through a configured tile, because this check has no position. The
            // tile's own examId is passed as the filter.
            if (type == "PAID_COURSES_FILTER") {
                intent = Intent(context, CourseActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
                intent.putExtra("filter", tile?.examId)
            }

            // The !! cannot fail here: type can equal this non-empty string only when the tile is
            // non-null. The folder-or-exam choice matches the numbered filters, but takes folderId
            // and examId from the tile.
            if (type == "FOLDER_COURSES_FILTER") {
                if (!AppUtils.isEmptyText(tile!!.folderId)) {
                    val id = tile.folderId!!
                    sharedpreferences.edit().putString("NEW_COURSE_FILTER", id)
                        .apply()
                    intent = if (FeatureFlags.isCategorizedFolderLevelCourses()) Intent(
                        context, CategorizedFolderLevelCoursesActivity::class.java
                    )
                    else Intent(context, FolderLevelCoursesActivity::class.java)
                } else {
                    val id = tile.examId ?: ""
                    sharedpreferences.edit().putString("NEW_COURSE_FILTER", id)
                        .apply()
                    intent = Intent(context, FolderCoursesActivity::class.java)
                }
                intent.putExtra("title", AppUtils.formatTitle(title))
            }

            // The flow flag set here stays true until onResume clears it on the next return to
            // this screen.
            if (type == "TEST_PASS" || position == 71) {
                sharedpreferences.edit().putBoolean("TEST_PASS_FLOW_ON", true).apply()
                intent = Intent(context, TestPassNewActivity::class.java)
                intent.putExtra("title", AppUtils.formatTitle(title))
            }

            if (type == "LIVE_TEST" || position == 73) {
                intent = Intent(context, LiveTestTileActivity::class.java)
                intent.putExtra("is_notification", false)
            }


            // This call is inside the try, so an exception from starting the chosen intent is
            // reported instead of escaping the click handler.
            context.startActivity(intent)
        } catch (e: Exception) {
            // Any exception raised while building or starting the intent is passed to
            // ErrorReporter.report, and the click otherwise does nothing.
            ErrorReporter.report(e)
        }
    }

    /**
     * Builds the grid used when no usable tile configuration exists. It lays out a two-column grid
     * of twelve TileGridAdapter items, saves them under HOME_TILES, and routes taps through
     * onDefaultTileClick. The last GridModel argument in each entry is a position value that
     * handleTileClick tests, for example 53 for the first folder filter.
     */
    fun setupDefaultTiles() {
        totalTiles = ArrayList()
        tileItems = ArrayList()
        // The catalogue holds 67 entries; some positions, such as 16, appear more than once.
        totalTiles.add(GridModel("Paid Courses", 2131231653, 2131232076, 0, 1))
        totalTiles.add(GridModel("Paid Courses", 2131231653, 2131232076, 0, 16))
        totalTiles.add(GridModel("Featured Classes", 2131231424, 2131232293, 0, 3))
        totalTiles.add(GridModel("Free Videos", 2131231478, 2131232293, 0, 2))
        totalTiles.add(GridModel("Test Series", 2131231825, 2131232246, 0, 4))
        totalTiles.add(GridModel("Daily Quiz", 2131231372, 2131231026, 0, 7))
        totalTiles.add(GridModel("Study Material", 2131231779, 2131232207, 0, 5))
        totalTiles.add(GridModel("Current Affairs", 2131231354, 2131231019, 0, 6))
        totalTiles.add(GridModel("Job Alerts", 2131231530, 2131231905, 0, 13))
        totalTiles.add(GridModel("Free Test Series", 2131231701, 2131232103, 0, 11))
        totalTiles.add(GridModel("Notes", 2131231633, 2131232031, 0, 15))
        totalTiles.add(GridModel("Books", 2131231253, 2131232246, 0, 12))
        totalTiles.add(GridModel("Discussion", 2131231387, 2131231049, 0, 14))
        totalTiles.add(GridModel("Blog", 2131231245, 2131231019, 0, 10))
        totalTiles.add(GridModel("E-Books", 2131231400, 2131231070, 0, 17))
        totalTiles.add(GridModel("QR Code", 2131231711, 2131231019, 0, 18))
        totalTiles.add(GridModel("Books", 2131231711, 2131231019, 0, 19))
        totalTiles.add(GridModel("Previous Year", 2131231701, 2131232103, 0, 20))
        totalTiles.add(GridModel("My TimeTable", 2131231852, 2131232257, 0, 9))
        totalTiles.add(GridModel("Mock Test PDF", 2131231576, 2131232103, 0, 22))
        totalTiles.add(GridModel("Syllabus", 2131231792, 2131232214, 0, 21))
        totalTiles.add(GridModel("Telegram Group", 2131231809, 2131232103, 0, 23))
        totalTiles.add(GridModel("Pen Drive Courses", 2131231686, 2131232085, 0, 24))
        totalTiles.add(GridModel("Google Drive Courses", 2131231497, 2131231184, 0, 25))
        totalTiles.add(GridModel("Teachers", 2131231802, 2131232233, 0, 26))
        totalTiles.add(GridModel("Teachers", 2131231802, 2131232233, 0, 27))
        totalTiles.add(GridModel("Timetable", 2131231679, 2131232084, 0, 28))
        totalTiles.add(GridModel("Zoom Classes", 2131231888, 2131231888, 0, 30))
        totalTiles.add(GridModel("Free Weekly Tests", 2131231726, 2131231026, 0, 8))
        totalTiles.add(GridModel("Audio", 2131231236, 2131230888, 0, 33))
        totalTiles.add(GridModel("Telegram", 2131231701, 2131231701, 0, 34))
        totalTiles.add(GridModel("PDF Notes", 2131231668, 2131232083, 0, 35))
        totalTiles.add(GridModel("", 2131231549, 2131231913, 0, 36))
        totalTiles.add(GridModel("", 2131231550, 2131231914, 0, 41))
        totalTiles.add(GridModel("", 2131231551, 2131231915, 0, 49))
        totalTiles.add(GridModel("", 2131231552, 2131231916, 0, 50))
        totalTiles.add(GridModel("Books", 2131231711, 2131231019, 0, 16))
        totalTiles.add(GridModel("External Books", 2131231400, 2131232207, 0, 39))
        totalTiles.add(GridModel("Social Links", 2131231715, 2131232113, 0, 40))
        totalTiles.add(GridModel("Bytes", 2131231354, 2131230948, 0, 42))
        totalTiles.add(GridModel("Feed", 2131231433, 2131232103, 0, 43))
        totalTiles.add(GridModel("Offline Centres", 2131231642, 2131232301, 0, 44))
        totalTiles.add(GridModel("Counselling", 2131231341, 2131231009, 0, 45))
        totalTiles.add(GridModel("REDIRECT", 2131231732, 2131232127, 0, 46))
        totalTiles.add(GridModel("Special Class", 2131231774, 2131232201, 0, 48))
        totalTiles.add(GridModel("Courses", 2131231446, 2131231173, 0, 52))
        totalTiles.add(GridModel("Video Doubts", 2131231882, 2131232269, 0, 51))
        totalTiles.add(GridModel("Civil Services", 2131231549, 2131231913, 0, 53))
        totalTiles.add(GridModel("Defence Exam", 2131231550, 2131231914, 0, 54))
        totalTiles.add(GridModel("SSC & Bank Exam", 2131231551, 2131231915, 0, 56))
        totalTiles.add(GridModel("Railway Exam", 2131231552, 2131231916, 0, 57))
        totalTiles.add(GridModel("Police Exam", 2131231553, 2131231917, 0, 59))
        totalTiles.add(GridModel("Teaching Exam", 2131231555, 2131231918, 0, 64))
        totalTiles.add(GridModel("Other State Exam", 2131231555, 2131231919, 0, 65))
        totalTiles.add(GridModel("Free Study Material", 2131231556, 2131231920, 0, 66))
        totalTiles.add(GridModel("Folder Level Courses", 2131231459, 2131231175, 0, 58))
        totalTiles.add(GridModel("Shorts", 2131231754, 2131232194, 0, 60))
        totalTiles.add(GridModel("Current Affairs", 2131231362, 2131231020, 0, 61))
        totalTiles.add(GridModel("Blogs", 2131231619, 2131232019, 0, 55))
        totalTiles.add(GridModel("Folder Free Courses", 2131231458, 2131231174, 0, 62))
        totalTiles.add(GridModel("Linked Courses", 2131231547, 2131231912, 0, 63))
        totalTiles.add(GridModel("Market News", 2131231570, 2131231940, 0, 67))
        totalTiles.add(GridModel("Stock Tracker", 2131231778, 2131232206, 0, 68))
        totalTiles.add(GridModel("My Zone", 2131231586, 2131232016, 0, 69))
        totalTiles.add(GridModel("Web View", 2131231885, 2131232286, 0, 70))
        totalTiles.add(GridModel("Test Pass", 2131231820, 2131232241, 0, 71))
        totalTiles.add(GridModel("Live Test", 2131231820, 2131232241, 0, 73))

        // The whole catalogue is copied first, so tileItems starts with the same 67 entries.
        tileItems.addAll(totalTiles)

        // Indices 0 through 11 are all overwritten. The grid therefore shows the eight exam
        // folder-filter tiles followed by Free Videos, Free Test Series, Social Links and
        // Timetable, in that index order.
        tileItems[7] = GridModel("Free Videos", 2131231478, 2131232293, 0, 2)
        tileItems[9] = GridModel("Free Test Series", 2131231701, 2131232103, 0, 11)
        tileItems[11] = GridModel("Timetable", 2131231679, 2131232084, 0, 28)
        tileItems[10] = GridModel("Social Links", 2131231715, 2131232113, 0, 40)
        tileItems[0] = GridModel("Civil Services", 2131231549, 2131231913, 0, 53)
        tileItems[1] = GridModel("Defence Exam", 2131231550, 2131231914, 0, 54)
        tileItems[2] = GridModel("SSC & Bank Exam", 2131231551, 2131231915, 0, 56)
        tileItems[3] = GridModel("Railway Exam", 2131231552, 2131231916, 0, 57)
        tileItems[4] = GridModel("Police Exam", 2131231553, 2131231917, 0, 59)
        tileItems[5] = GridModel("Teaching Exam", 2131231554, 2131231918, 0, 64)
        tileItems[6] = GridModel("Other State Exam", 2131231555, 2131231919, 0, 65)
        tileItems[8] = GridModel("Free Study Material", 2131231556, 2131231920, 0, 66)
        // Removing index 12 repeatedly cuts the list down to exactly the twelve overwritten
        // entries; with 67 entries that takes 55 removals.
        while (tileItems.size > 12) {
            tileItems.removeAt(12)
        }
        // The default grid always uses two columns, so its twelve tiles fill six rows.
        val gridLayoutManager = GridLayoutManager(context, 2)
        binding.tilesRecycler.layoutManager = gridLayoutManager

        val gridSpacingItemDecoration = GridSpacingItemDecoration(2, AppUtils.dpToPx(context, 0))

        binding.tilesRecycler.addItemDecoration(gridSpacingItemDecoration)
        binding.tilesRecycler.setHasFixedSize(true)

        // HOME_TILES ends up holding the twelve default entries, just as setupTiles stores the
        // configured set.
        sharedpreferences.edit().putString("HOME_TILES", Gson().toJson(tileItems))
            .apply()

        // The fragment is passed as the DefaultTileClickListener, so a tap reaches
        // onDefaultTileClick with the tile's position.
        val newAdapter = TileGridAdapter(context, tileItems, this, 5)
        binding.tilesRecycler.adapter = newAdapter
    }

    companion object {
        @JvmField
        var homeCallback: FragmentCallback? = null

        /**
         * Builds a link for the social profile based on whether the package com.facebook.katana is
         * installed. An installed versionCode of at least 3002850 gets the facewebmodal form
         * wrapping FACEBOOK_URL; a lower versionCode gets the page-id form.
         */
        @JvmStatic
        fun getFacebookLink(context: Context): String {
            val packageManager = context.packageManager
            return try {
                val versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode
                if (versionCode >= 3002850) "fb://facewebmodal/f?href=" + MainActivity.FACEBOOK_URL else "fb://page/" + MainActivity.FACEBOOK_PAGE_ID
            } catch (e: PackageManager.NameNotFoundException) {
                MainActivity.FACEBOOK_URL
            }
        }
    }
}
