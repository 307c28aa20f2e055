/*
 * Maps Android layout resource ids and view tags to data binding objects for the 75 layouts listed
 * here. The static table INTERNAL_LAYOUT_ID_LOOKUP turns a resource id into a small local number
 * from 1 to 75. getDataBinder uses that number to pick one of two factory methods, and each
 * factory checks the root view's tag string before it constructs the binding class paired with
 * that layout. getLayoutId runs the other way, from a tag string back to the resource id, through
 * InnerLayoutIdLookup, and convertBrIdToString turns a numeric variable id into its name through
 * InnerBrLookup. Layouts this table does not know yield null or 0, and collectDependencies lists
 * two further mappers.
 */
package com.selmevio.booster.professor;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selmevio.booster.professor.binding.ImageTextBindingImpl;
import com.selmevio.booster.professor.binding.ClipboardLoadingBindingImpl;
import com.selmevio.booster.professor.binding.WechatCardBindingImpl;
import com.selmevio.booster.professor.binding.CardItemBindingImpl;
import com.selmevio.booster.professor.binding.ToolbarLayoutBindingImpl;
import com.selmevio.booster.professor.binding.ItemCardTextBindingImpl;
import com.selmevio.booster.professor.binding.ItemCardBindingImpl;
import com.selmevio.booster.professor.binding.FragmentCleanListBindingImpl;
import com.selmevio.booster.professor.binding.BadgeItemBindingImpl;
import com.selmevio.booster.professor.binding.FragmentScanBindingImpl;
import com.selmevio.booster.professor.binding.ImageListBinding;
import com.selmevio.booster.professor.binding.AppManagerBinding;
import com.selmevio.booster.professor.binding.SettingsAppBarBinding;
import com.selmevio.booster.professor.binding.MineBinding;
import com.selmevio.booster.professor.binding.ScanAppBarBinding;
import com.selmevio.booster.professor.binding.LottieBinding;
import com.selmevio.booster.professor.binding.HomeBinding;
import com.selmevio.booster.professor.binding.AppBarToolbarBinding;
import com.selmevio.booster.professor.binding.AppBarToolbarAltBinding;
import com.selmevio.booster.professor.binding.RecyclerContainerBinding;
import com.selmevio.booster.professor.binding.ProgressDetailBinding;
import com.selmevio.booster.professor.binding.ToolbarButtonBinding;
import com.selmevio.booster.professor.binding.AppBarContentBinding;
import com.selmevio.booster.professor.binding.BatterySaverBinding;
import com.selmevio.booster.professor.binding.LottieContainerBinding;
import com.selmevio.booster.professor.binding.CoordinatorRecyclerBinding;
import com.selmevio.booster.professor.binding.NetworkMonitorLoadingRecycleItemBinding;
import com.selmevio.booster.professor.binding.VideoManagerActivityBinding;
import com.selmevio.booster.professor.binding.ActivityFeedBackBinding;
import com.selmevio.booster.professor.binding.BatterySaverScanningFragmentBinding;
import com.selmevio.booster.professor.binding.CpuCoolerActivityBinding;
import com.selmevio.booster.professor.binding.GeneralTransitionFragmentBinding;
import com.selmevio.booster.professor.binding.NotificationCleanerActivityBinding;
import com.selmevio.booster.professor.binding.ItemInfoBinding;
import com.selmevio.booster.professor.binding.ButtonPanelBinding;
import com.selmevio.booster.professor.binding.ToolbarContainerBinding;
import com.selmevio.booster.professor.binding.RecyclerListBinding;
import com.selmevio.booster.professor.binding.ImageTextRowBinding;
import com.selmevio.booster.professor.binding.NotificationIntroPageBinding;
import com.selmevio.booster.professor.binding.CardItemBinding2;
import com.selmevio.booster.professor.binding.AppBarBinding;
import com.selmevio.booster.professor.binding.CountItemBinding;
import com.selmevio.booster.professor.binding.RelativeItemBinding;
import com.selmevio.booster.professor.binding.VideoCardBinding;
import com.selmevio.booster.professor.binding.ScanListBinding;
import com.selmevio.booster.professor.binding.CheckTextBinding;
import com.selmevio.booster.professor.binding.ScanItemBinding;
import com.selmevio.booster.professor.binding.CleanItemBinding;
import com.selmevio.booster.professor.binding.ResultPageBinding;
import com.selmevio.booster.professor.binding.SummaryItemBinding;
import com.selmevio.booster.professor.binding.LoadingBinding;
import com.selmevio.booster.professor.binding.CheckItemBinding;
import com.selmevio.booster.professor.binding.ClockHeaderBindingImpl;
import com.selmevio.booster.professor.binding.ObservableTitleBindingImpl;
import com.selmevio.booster.professor.binding.HomeBindingImpl;
import com.selmevio.booster.professor.binding.SettingsListBindingImpl;
import com.selmevio.booster.professor.binding.ProgressToolbarBindingImpl;
import com.selmevio.booster.professor.binding.AppBarBinding2;
import com.selmevio.booster.professor.binding.LottieBinding2;
import com.selmevio.booster.professor.binding.LottieLinearBinding;
import com.selmevio.booster.professor.binding.BottomNavBinding;
import com.selmevio.booster.professor.binding.TabPagerBinding;
import com.selmevio.booster.professor.binding.RecyclerBinding;
import com.selmevio.booster.professor.binding.ExpandableListBinding;
import com.selmevio.booster.professor.binding.ScrollBinding;
import com.selmevio.booster.professor.binding.CoordinatorBinding;
import com.selmevio.booster.professor.binding.AnimatedLabelBindingImpl;
import com.selmevio.booster.professor.binding.ToolbarBindingImpl;
import com.selmevio.booster.professor.binding.DialogActionBindingImpl;
import com.selmevio.booster.professor.binding.MemoryScanBindingImpl;
import com.selmevio.booster.professor.binding.DetailScrollBindingImpl;
import com.selmevio.booster.professor.binding.CleanItemsBindingImpl;
import com.selmevio.booster.professor.binding.SimilarPhotoActivityBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Extends the library's DataBinderMapper, so every public method here is an override that the data
 * binding runtime calls. The only state is three static lookup tables. Each is filled once during
 * class initialisation and, in the code shown, only read afterwards.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers start at 1 rather than 0 because SparseIntArray.get returns 0 for a
   * missing key. getDataBinder treats 0 as an unknown layout, so a layout given number 0 could
   * never be bound.
   */
  private static final int LAYOUT_ABOUTUSACTIVITY = 1;

  private static final int LAYOUT_ACTIVITYAPPSJUNK = 2;

  private static final int LAYOUT_ACTIVITYBATTERYOBSERVER = 3;

  private static final int LAYOUT_ACTIVITYCPUMONITOR = 4;

  private static final int LAYOUT_ACTIVITYDETAILBOOST = 5;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 6;

  private static final int LAYOUT_ACTIVITYGAMEDETAIL = 7;

  private static final int LAYOUT_ACTIVITYGAMELIST = 8;

  private static final int LAYOUT_ACTIVITYHINT = 9;

  private static final int LAYOUT_ACTIVITYNEWSLOCKSCREEN = 10;

  private static final int LAYOUT_ACTIVITYPERMISSIONHINT = 11;

  private static final int LAYOUT_ACTIVITYPROMOTE = 12;

  private static final int LAYOUT_ACTIVITYWECHATCLEANUP = 13;

  private static final int LAYOUT_ADVANCEDCONTENTLISTFUNCTIONRECYCLERITEM = 14;

  private static final int LAYOUT_ADVANCEDMORECONTENTLISTFUNCTIONRECYCLERITEM = 15;

  private static final int LAYOUT_APPMANAGERACTIVITY = 16;

  private static final int LAYOUT_BATTERYSAVERACTIVITY = 17;

  private static final int LAYOUT_BATTERYSAVERPROGRESSFRAGMENT = 18;

  private static final int LAYOUT_BATTERYSAVERSCANNINGFRAGMENT = 19;

  private static final int LAYOUT_BOOSTACTIVITY = 20;

  private static final int LAYOUT_BOOSTLOADINGFRAGMENT = 21;

  private static final int LAYOUT_BOOSTPROGRESSFRAGMENT = 22;

  private static final int LAYOUT_CLEANACTIVITY = 23;

  private static final int LAYOUT_CLEANPROGRESSFRAGMENT = 24;

  private static final int LAYOUT_CLEANSCANNINGFRAGMENT = 25;

  private static final int LAYOUT_CLIPBOARDCONTENTFRAGMENT = 26;

  private static final int LAYOUT_CLIPBOARDLOADINGFRAGMENT = 27;

  private static final int LAYOUT_CLIPBOARDLOADINGRECYCLEITEM = 28;

  private static final int LAYOUT_CLIPBOARDMANAGERACTIVITY = 29;

  private static final int LAYOUT_CLIPBOARDMANAGERCONTENTACTIVITY = 30;

  private static final int LAYOUT_CLIPBOARDPROGRESSFRAGMENT = 31;

  private static final int LAYOUT_CPUCOOLERACTIVITY = 32;

  private static final int LAYOUT_FRAGMENTADVANCED = 33;

  private static final int LAYOUT_FRAGMENTBDVIDEO = 34;

  private static final int LAYOUT_FRAGMENTCHATCLEANLIST = 35;

  private static final int LAYOUT_FRAGMENTCHATCLEANWORK = 36;

  private static final int LAYOUT_FRAGMENTDELETEING = 37;

  private static final int LAYOUT_FRAGMENTEMPTY = 38;

  private static final int LAYOUT_FRAGMENTHOME = 39;

  private static final int LAYOUT_FRAGMENTMEDIADETAIL = 40;

  private static final int LAYOUT_FRAGMENTMEDIALIST = 41;

  private static final int LAYOUT_FRAGMENTMINE = 42;

  private static final int LAYOUT_FRAGMENTVIDEO = 43;

  private static final int LAYOUT_GENERALRESULTFRAGMENT = 44;

  private static final int LAYOUT_GENERALTRANSITIONFRAGMENT = 45;

  private static final int LAYOUT_ITEMDETAILMEDIA = 46;

  private static final int LAYOUT_ITEMVIEWVIDEO = 47;

  private static final int LAYOUT_ITEMVIEWVIDEOSTATUS = 48;

  private static final int LAYOUT_LOCKSCREENACTIVITY = 49;

  /**
   * Number 50 is the last one handled by createBindingGroupOne, because getDataBinder computes (50
   * - 1) / 50 = 0 with integer division.
   */
  private static final int LAYOUT_MAINACTIVITY = 50;

  /**
   * Number 51 starts the second group: (51 - 1) / 50 = 1, so its case belongs in
   * createBindingGroupTwo. A case placed in the wrong factory would never be reached, and that
   * factory would fall through to return null.
   */
  private static final int LAYOUT_MAINAPPBAR = 51;

  private static final int LAYOUT_MAINCONTENT = 52;

  private static final int LAYOUT_MAINCONTENTLISTFUNCTIONRECYCLERITEM = 53;

  private static final int LAYOUT_MAINNAVHEADER = 54;

  private static final int LAYOUT_NETWORKMONITORACTIVITY = 55;

  private static final int LAYOUT_NETWORKMONITORLOADINGFRAGMENT = 56;

  private static final int LAYOUT_NETWORKMONITORLOADINGRECYCLEITEM = 57;

  private static final int LAYOUT_NOTIFICATIONCLEANERACTIVITY = 58;

  private static final int LAYOUT_NOTIFICATIONCLEANERINTROACTIVITY = 59;

  private static final int LAYOUT_NOTIFICATIONCLEANERLOADINGFRAGMENT = 60;

  private static final int LAYOUT_NOTIFICATIONCLEANERPROGRESSFRAGMENT = 61;

  private static final int LAYOUT_NOTIFICATIONCLEANERSETTINGSACTIVITY = 62;

  private static final int LAYOUT_PHONEINFOACTIVITY = 63;

  private static final int LAYOUT_SCANFRAGMENT = 64;

  private static final int LAYOUT_SETTINGSACTIVITY = 65;

  private static final int LAYOUT_SIMILARPHOTOACTIVITY = 66;

  private static final int LAYOUT_SIMILARPHOTOLOADFRAGMENT = 67;

  private static final int LAYOUT_SPLASHACTIVITY = 68;

  private static final int LAYOUT_USAGEPERMISSIONWIZARDACTIVITY = 69;

  private static final int LAYOUT_VIDEOMANAGERACTIVITY = 70;

  private static final int LAYOUT_VIEWITEMCHATCLEAN = 71;

  private static final int LAYOUT_VIEWITEMGAMELIST = 72;

  private static final int LAYOUT_VIEWMEDIAITEM = 73;

  private static final int LAYOUT_VIEWPICTUREITEM = 74;

  /**
   * 75 is the highest number, and the capacity arguments of 75 used below match this count. A new
   * layout numbered 101 or above would compute group (101 - 1) / 50 = 2. The switch in
   * getDataBinder has no case for that group, so such a layout would silently get null.
   */
  private static final int LAYOUT_WEBVIEWACTIVITY = 75;

  /**
   * Keyed by the R.layout resource id, with the local number as the value. SparseIntArray stores
   * int keys without boxing, and its get returns 0 for any id not put here, which is the
   * unknown-layout signal.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(75);

  static {
    // Each put pairs one resource id with its local constant. Only the constant matters to the
    // switches below; the resource id values themselves play no part in the grouping. Every layout
    // entered here also needs a case in one of the factory methods and a tag entry in
    // InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.aboutus_activity, LAYOUT_ABOUTUSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.activity_apps_junk, LAYOUT_ACTIVITYAPPSJUNK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.activity_battery_observer, LAYOUT_ACTIVITYBATTERYOBSERVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.activity_cpu_monitor, LAYOUT_ACTIVITYCPUMONITOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.activity_detail_boost, LAYOUT_ACTIVITYDETAILBOOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.activity_feed_back, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.activity_game_detail, LAYOUT_ACTIVITYGAMEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.activity_game_list, LAYOUT_ACTIVITYGAMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.activity_hint, LAYOUT_ACTIVITYHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.activity_news_lock_screen, LAYOUT_ACTIVITYNEWSLOCKSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.activity_permission_hint, LAYOUT_ACTIVITYPERMISSIONHINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.activity_promote, LAYOUT_ACTIVITYPROMOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.activity_we_chat_cleanup, LAYOUT_ACTIVITYWECHATCLEANUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.advanced_content_list_function_recycler_item, LAYOUT_ADVANCEDCONTENTLISTFUNCTIONRECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.advanced_more_content_list_function_recycler_item, LAYOUT_ADVANCEDMORECONTENTLISTFUNCTIONRECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.app_manager_activity, LAYOUT_APPMANAGERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.battery_saver_activity, LAYOUT_BATTERYSAVERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.battery_saver_progress_fragment, LAYOUT_BATTERYSAVERPROGRESSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.battery_saver_scanning_fragment, LAYOUT_BATTERYSAVERSCANNINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.boost_activity, LAYOUT_BOOSTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.boost_loading_fragment, LAYOUT_BOOSTLOADINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.boost_progress_fragment, LAYOUT_BOOSTPROGRESSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.clean_activity, LAYOUT_CLEANACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.clean_progress_fragment, LAYOUT_CLEANPROGRESSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.clean_scanning_fragment, LAYOUT_CLEANSCANNINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.clipboard_content_fragment, LAYOUT_CLIPBOARDCONTENTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.clipboard_loading_fragment, LAYOUT_CLIPBOARDLOADINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.clipboard_loading_recycle_item, LAYOUT_CLIPBOARDLOADINGRECYCLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.clipboard_manager_activity, LAYOUT_CLIPBOARDMANAGERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.clipboard_manager_content_activity, LAYOUT_CLIPBOARDMANAGERCONTENTACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.clipboard_progress_fragment, LAYOUT_CLIPBOARDPROGRESSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.cpu_cooler_activity, LAYOUT_CPUCOOLERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.fragment_advanced, LAYOUT_FRAGMENTADVANCED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.fragment_bd_video, LAYOUT_FRAGMENTBDVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.fragment_chat_clean_list, LAYOUT_FRAGMENTCHATCLEANLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.fragment_chat_clean_work, LAYOUT_FRAGMENTCHATCLEANWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.fragment_deleteing, LAYOUT_FRAGMENTDELETEING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.fragment_empty, LAYOUT_FRAGMENTEMPTY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.fragment_home, LAYOUT_FRAGMENTHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.fragment_media_detail, LAYOUT_FRAGMENTMEDIADETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.fragment_media_list, LAYOUT_FRAGMENTMEDIALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.fragment_video, LAYOUT_FRAGMENTVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.general_result_fragment, LAYOUT_GENERALRESULTFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.general_transition_fragment, LAYOUT_GENERALTRANSITIONFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.item_detail_media, LAYOUT_ITEMDETAILMEDIA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.item_view_video, LAYOUT_ITEMVIEWVIDEO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.item_view_video_status, LAYOUT_ITEMVIEWVIDEOSTATUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.lock_screen_activity, LAYOUT_LOCKSCREENACTIVITY);
    // main_activity is entered with number 50 and main_app_bar on the next line with 51, which is
    // where the two factory groups divide.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.main_activity, LAYOUT_MAINACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.main_app_bar, LAYOUT_MAINAPPBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.main_content, LAYOUT_MAINCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.main_content_list_function_recycler_item, LAYOUT_MAINCONTENTLISTFUNCTIONRECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.main_nav_header, LAYOUT_MAINNAVHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.network_monitor_activity, LAYOUT_NETWORKMONITORACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.network_monitor_loading_fragment, LAYOUT_NETWORKMONITORLOADINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.network_monitor_loading_recycle_item, LAYOUT_NETWORKMONITORLOADINGRECYCLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.notification_cleaner_activity, LAYOUT_NOTIFICATIONCLEANERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.notification_cleaner_intro_activity, LAYOUT_NOTIFICATIONCLEANERINTROACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.notification_cleaner_loading_fragment, LAYOUT_NOTIFICATIONCLEANERLOADINGFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.notification_cleaner_progress_fragment, LAYOUT_NOTIFICATIONCLEANERPROGRESSFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.notification_cleaner_settings_activity, LAYOUT_NOTIFICATIONCLEANERSETTINGSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.phone_info_activity, LAYOUT_PHONEINFOACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.scan_fragment, LAYOUT_SCANFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.settings_activity, LAYOUT_SETTINGSACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.similar_photo_activity, LAYOUT_SIMILARPHOTOACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.similar_photo_load_fragment, LAYOUT_SIMILARPHOTOLOADFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.splash_activity, LAYOUT_SPLASHACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.usage_permission_wizard_activity, LAYOUT_USAGEPERMISSIONWIZARDACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.video_manager_activity, LAYOUT_VIDEOMANAGERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.view_item_chat_clean, LAYOUT_VIEWITEMCHATCLEAN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.view_item_game_list, LAYOUT_VIEWITEMGAMELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.view_media_item, LAYOUT_VIEWMEDIAITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.view_picture_item, LAYOUT_VIEWPICTUREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.selmevio.booster.professor.R.layout.webview_activity, LAYOUT_WEBVIEWACTIVITY);
  }

  /**
   * Builds bindings for local numbers 1 through 50. The switch picks the layout, and the root
   * view's tag must then equal the exact string "layout/<name>_0". A match constructs the binding
   * class paired with that layout. Any other tag throws IllegalArgumentException naming the layout
   * and the tag received. getDataBinder has already rejected a null tag before calling in.
   */
  private final ViewDataBinding createBindingGroupOne(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    // The switch selects on the local number, not on the resource id, so the case labels must be
    // the LAYOUT_ constants and never R.layout values.
    switch(localizedLayoutId) {
      case  LAYOUT_ABOUTUSACTIVITY: {
        // equals is called on the string literal rather than on tag, so a tag of any type is
        // accepted. A non-String tag, such as an Integer, simply fails the comparison and reaches
        // the throw below instead of causing a ClassCastException.
        if ("layout/aboutus_activity_0".equals(tag)) {
          // The binding class paired with a layout is not derived from the layout's name. This
          // line alone ties aboutus_activity to its class, and each case below does the same for
          // its own layout.
          return new com.selmevio.booster.professor.binding.ToolbarTitleBindingImpl(bindingComponent, view);
        }
        // String concatenation calls toString on the tag, so the message shows the value exactly
        // as received. For instance, a tag "layout/aboutus_activity_1" on this layout would be
        // reported verbatim, and no binding would be built.
        throw new IllegalArgumentException("The tag for aboutus_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAPPSJUNK: {
        if ("layout/activity_apps_junk_0".equals(tag)) {
          // This class and the one above are referenced by fully qualified name instead of through
          // the import list. Either form resolves to the same class in the binding package.
          return new com.selmevio.booster.professor.binding.CardGridBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_apps_junk is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBATTERYOBSERVER: {
        if ("layout/activity_battery_observer_0".equals(tag)) {
          // Some cases build classes with the Impl suffix and others without it. Every class
          // constructed in these switches takes the same two arguments, the binding component and
          // the root view, and is returned as a ViewDataBinding.
          return new ImageListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_battery_observer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCPUMONITOR: {
        if ("layout/activity_cpu_monitor_0".equals(tag)) {
          return new HomeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_cpu_monitor is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDETAILBOOST: {
        if ("layout/activity_detail_boost_0".equals(tag)) {
          return new AppBarContentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_detail_boost is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFEEDBACK: {
        if ("layout/activity_feed_back_0".equals(tag)) {
          return new ActivityFeedBackBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMEDETAIL: {
        if ("layout/activity_game_detail_0".equals(tag)) {
          return new ButtonPanelBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMELIST: {
        if ("layout/activity_game_list_0".equals(tag)) {
          return new AppBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYHINT: {
        if ("layout/activity_hint_0".equals(tag)) {
          return new ScanItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_hint is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWSLOCKSCREEN: {
        if ("layout/activity_news_lock_screen_0".equals(tag)) {
          // The tag comparison is exact and case-sensitive. A tag with different capitalisation,
          // or one missing the "_0" suffix, would throw instead of binding.
          return new ClockHeaderBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_news_lock_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERMISSIONHINT: {
        if ("layout/activity_permission_hint_0".equals(tag)) {
          return new AppBarBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_permission_hint is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPROMOTE: {
        if ("layout/activity_promote_0".equals(tag)) {
          return new RecyclerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_promote is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYWECHATCLEANUP: {
        if ("layout/activity_we_chat_cleanup_0".equals(tag)) {
          return new ToolbarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_we_chat_cleanup is invalid. Received: " + tag);
      }
      case  LAYOUT_ADVANCEDCONTENTLISTFUNCTIONRECYCLERITEM: {
        if ("layout/advanced_content_list_function_recycler_item_0".equals(tag)) {
          return new ImageTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for advanced_content_list_function_recycler_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ADVANCEDMORECONTENTLISTFUNCTIONRECYCLERITEM: {
        if ("layout/advanced_more_content_list_function_recycler_item_0".equals(tag)) {
          // The tag string is the layout name with a "layout/" prefix and a "_0" suffix. Here that
          // is "layout/advanced_more_content_list_function_recycler_item_0", identical to this
          // layout's key in InnerLayoutIdLookup, so the two lists must change together.
          return new ItemCardTextBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for advanced_more_content_list_function_recycler_item is invalid. Received: " + tag);
      }
      case  LAYOUT_APPMANAGERACTIVITY: {
        if ("layout/app_manager_activity_0".equals(tag)) {
          return new AppManagerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for app_manager_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_BATTERYSAVERACTIVITY: {
        if ("layout/battery_saver_activity_0".equals(tag)) {
          return new AppBarToolbarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for battery_saver_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_BATTERYSAVERPROGRESSFRAGMENT: {
        if ("layout/battery_saver_progress_fragment_0".equals(tag)) {
          return new BatterySaverBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for battery_saver_progress_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_BATTERYSAVERSCANNINGFRAGMENT: {
        if ("layout/battery_saver_scanning_fragment_0".equals(tag)) {
          return new BatterySaverScanningFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for battery_saver_scanning_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOSTACTIVITY: {
        if ("layout/boost_activity_0".equals(tag)) {
          return new ToolbarContainerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for boost_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOSTLOADINGFRAGMENT: {
        if ("layout/boost_loading_fragment_0".equals(tag)) {
          // The view handed to each constructor is the same root whose tag was just checked.
          // bindingComponent is passed through unchanged from getDataBinder.
          return new CountItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for boost_loading_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_BOOSTPROGRESSFRAGMENT: {
        if ("layout/boost_progress_fragment_0".equals(tag)) {
          return new CleanItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for boost_progress_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CLEANACTIVITY: {
        if ("layout/clean_activity_0".equals(tag)) {
          return new ToolbarLayoutBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for clean_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_CLEANPROGRESSFRAGMENT: {
        if ("layout/clean_progress_fragment_0".equals(tag)) {
          // clean_progress_fragment maps to LottieBinding2, while splash_activity in the second
          // group maps to LottieBinding. These are two separate classes, and the tag check ensures
          // each one is built only on a view tagged for its own layout.
          return new LottieBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for clean_progress_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CLEANSCANNINGFRAGMENT: {
        if ("layout/clean_scanning_fragment_0".equals(tag)) {
          return new ExpandableListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for clean_scanning_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CLIPBOARDCONTENTFRAGMENT: {
        if ("layout/clipboard_content_fragment_0".equals(tag)) {
          return new DialogActionBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for clipboard_content_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CLIPBOARDLOADINGFRAGMENT: {
        if ("layout/clipboard_loading_fragment_0".equals(tag)) {
          return new ClipboardLoadingBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for clipboard_loading_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CLIPBOARDLOADINGRECYCLEITEM: {
        if ("layout/clipboard_loading_recycle_item_0".equals(tag)) {
          return new ItemCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for clipboard_loading_recycle_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CLIPBOARDMANAGERACTIVITY: {
        if ("layout/clipboard_manager_activity_0".equals(tag)) {
          return new SettingsAppBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for clipboard_manager_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_CLIPBOARDMANAGERCONTENTACTIVITY: {
        if ("layout/clipboard_manager_content_activity_0".equals(tag)) {
          return new AppBarToolbarAltBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for clipboard_manager_content_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_CLIPBOARDPROGRESSFRAGMENT: {
        if ("layout/clipboard_progress_fragment_0".equals(tag)) {
          // Similar-looking layouts do not share a binding type. clipboard_progress_fragment maps
          // to LottieContainerBinding, and notification_cleaner_progress_fragment maps to
          // LoadingBinding.
          return new LottieContainerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for clipboard_progress_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_CPUCOOLERACTIVITY: {
        if ("layout/cpu_cooler_activity_0".equals(tag)) {
          return new CpuCoolerActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for cpu_cooler_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTADVANCED: {
        if ("layout/fragment_advanced_0".equals(tag)) {
          return new RecyclerListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_advanced is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBDVIDEO: {
        if ("layout/fragment_bd_video_0".equals(tag)) {
          return new RelativeItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_bd_video is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHATCLEANLIST: {
        if ("layout/fragment_chat_clean_list_0".equals(tag)) {
          return new ResultPageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_clean_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCHATCLEANWORK: {
        if ("layout/fragment_chat_clean_work_0".equals(tag)) {
          return new ObservableTitleBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_chat_clean_work is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTDELETEING: {
        if ("layout/fragment_deleteing_0".equals(tag)) {
          return new LottieLinearBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_deleteing is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTEMPTY: {
        if ("layout/fragment_empty_0".equals(tag)) {
          return new ScrollBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTHOME: {
        if ("layout/fragment_home_0".equals(tag)) {
          return new MemoryScanBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEDIADETAIL: {
        if ("layout/fragment_media_detail_0".equals(tag)) {
          return new WechatCardBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_media_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMEDIALIST: {
        if ("layout/fragment_media_list_0".equals(tag)) {
          return new FragmentCleanListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_media_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new MineBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVIDEO: {
        if ("layout/fragment_video_0".equals(tag)) {
          return new RecyclerContainerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_video is invalid. Received: " + tag);
      }
      case  LAYOUT_GENERALRESULTFRAGMENT: {
        if ("layout/general_result_fragment_0".equals(tag)) {
          return new CoordinatorRecyclerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for general_result_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_GENERALTRANSITIONFRAGMENT: {
        if ("layout/general_transition_fragment_0".equals(tag)) {
          return new GeneralTransitionFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for general_transition_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDETAILMEDIA: {
        if ("layout/item_detail_media_0".equals(tag)) {
          return new ImageTextRowBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_detail_media is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIEWVIDEO: {
        if ("layout/item_view_video_0".equals(tag)) {
          return new VideoCardBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_view_video is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIEWVIDEOSTATUS: {
        if ("layout/item_view_video_status_0".equals(tag)) {
          return new SummaryItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_view_video_status is invalid. Received: " + tag);
      }
      case  LAYOUT_LOCKSCREENACTIVITY: {
        if ("layout/lock_screen_activity_0".equals(tag)) {
          return new HomeBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for lock_screen_activity is invalid. Received: " + tag);
      }
      // main_activity holds local number 50, the last value whose (n - 1) / 50 is 0, so it is the
      // final case this factory handles.
      case  LAYOUT_MAINACTIVITY: {
        if ("layout/main_activity_0".equals(tag)) {
          return new BottomNavBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_activity is invalid. Received: " + tag);
      }
    }
    // Every number from 1 to 50 has a case above that either returns or throws. This line is
    // reached only for other numbers, such as 51 to 75 passed here directly, which getDataBinder
    // never does because it routes those to createBindingGroupTwo.
    return null;
  }

  /**
   * Same contract as createBindingGroupOne, for local numbers 51 through 75. getDataBinder sends
   * these here because (n - 1) / 50 equals 1 for each of them; for example, 75 gives 74 / 50 = 1.
   */
  private final ViewDataBinding createBindingGroupTwo(DataBindingComponent bindingComponent,
      View view, int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // main_app_bar is local number 51, the first value routed to this method.
      case  LAYOUT_MAINAPPBAR: {
        if ("layout/main_app_bar_0".equals(tag)) {
          return new CoordinatorBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_app_bar is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINCONTENT: {
        if ("layout/main_content_0".equals(tag)) {
          return new DetailScrollBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_content is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINCONTENTLISTFUNCTIONRECYCLERITEM: {
        if ("layout/main_content_list_function_recycler_item_0".equals(tag)) {
          return new CardItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_content_list_function_recycler_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MAINNAVHEADER: {
        if ("layout/main_nav_header_0".equals(tag)) {
          return new BadgeItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for main_nav_header is invalid. Received: " + tag);
      }
      case  LAYOUT_NETWORKMONITORACTIVITY: {
        if ("layout/network_monitor_activity_0".equals(tag)) {
          return new ScanAppBarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for network_monitor_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_NETWORKMONITORLOADINGFRAGMENT: {
        if ("layout/network_monitor_loading_fragment_0".equals(tag)) {
          return new ProgressDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for network_monitor_loading_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_NETWORKMONITORLOADINGRECYCLEITEM: {
        if ("layout/network_monitor_loading_recycle_item_0".equals(tag)) {
          return new NetworkMonitorLoadingRecycleItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for network_monitor_loading_recycle_item is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTIFICATIONCLEANERACTIVITY: {
        if ("layout/notification_cleaner_activity_0".equals(tag)) {
          return new NotificationCleanerActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for notification_cleaner_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTIFICATIONCLEANERINTROACTIVITY: {
        if ("layout/notification_cleaner_intro_activity_0".equals(tag)) {
          return new NotificationIntroPageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for notification_cleaner_intro_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTIFICATIONCLEANERLOADINGFRAGMENT: {
        if ("layout/notification_cleaner_loading_fragment_0".equals(tag)) {
          return new ScanListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for notification_cleaner_loading_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTIFICATIONCLEANERPROGRESSFRAGMENT: {
        if ("layout/notification_cleaner_progress_fragment_0".equals(tag)) {
          return new LoadingBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for notification_cleaner_progress_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_NOTIFICATIONCLEANERSETTINGSACTIVITY: {
        if ("layout/notification_cleaner_settings_activity_0".equals(tag)) {
          return new SettingsListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for notification_cleaner_settings_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_PHONEINFOACTIVITY: {
        if ("layout/phone_info_activity_0".equals(tag)) {
          return new TabPagerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for phone_info_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SCANFRAGMENT: {
        if ("layout/scan_fragment_0".equals(tag)) {
          return new AnimatedLabelBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for scan_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SETTINGSACTIVITY: {
        if ("layout/settings_activity_0".equals(tag)) {
          // settings_activity is paired with CleanItemsBindingImpl, while boost_progress_fragment
          // in the first group gets CleanItemBinding. The two names differ by one letter and the
          // Impl suffix, so check the import list when changing either case.
          return new CleanItemsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for settings_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SIMILARPHOTOACTIVITY: {
        if ("layout/similar_photo_activity_0".equals(tag)) {
          // A non-null tag that does not match, for instance one belonging to a different layout,
          // throws here rather than returning null. The caller therefore sees the mismatch instead
          // of receiving no binding.
          return new SimilarPhotoActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for similar_photo_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_SIMILARPHOTOLOADFRAGMENT: {
        if ("layout/similar_photo_load_fragment_0".equals(tag)) {
          return new FragmentScanBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for similar_photo_load_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SPLASHACTIVITY: {
        if ("layout/splash_activity_0".equals(tag)) {
          return new LottieBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for splash_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_USAGEPERMISSIONWIZARDACTIVITY: {
        if ("layout/usage_permission_wizard_activity_0".equals(tag)) {
          return new ToolbarButtonBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for usage_permission_wizard_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_VIDEOMANAGERACTIVITY: {
        if ("layout/video_manager_activity_0".equals(tag)) {
          return new VideoManagerActivityBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for video_manager_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMCHATCLEAN: {
        if ("layout/view_item_chat_clean_0".equals(tag)) {
          return new ItemInfoBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_item_chat_clean is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWITEMGAMELIST: {
        if ("layout/view_item_game_list_0".equals(tag)) {
          return new CardItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_item_game_list is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWMEDIAITEM: {
        if ("layout/view_media_item_0".equals(tag)) {
          return new CheckTextBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_media_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWPICTUREITEM: {
        if ("layout/view_picture_item_0".equals(tag)) {
          return new CheckItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for view_picture_item is invalid. Received: " + tag);
      }
      case  LAYOUT_WEBVIEWACTIVITY: {
        if ("layout/webview_activity_0".equals(tag)) {
          // webview_activity is local number 75, the highest, and is the last case in the highest
          // group.
          return new ProgressToolbarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for webview_activity is invalid. Received: " + tag);
      }
    }
    // Reached only for local numbers this method has no case for. That includes 1 to 50 if they
    // were passed here directly, and 76 to 100 if such numbers were ever added to the lookup
    // table.
    return null;
  }

  /**
   * Entry point for a layout with a single root view. It converts the resource id to a local
   * number and returns null when the id is not in INTERNAL_LAYOUT_ID_LOOKUP. Otherwise it requires
   * a non-null tag on the root and hands off to one of the two factories, which can still throw if
   * the tag is wrong.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For any resource id not put in the static block, get yields 0, which the test below treats
    // as unknown.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only positive numbers are handled. The constants run from 1 to 75, so 0, meaning absent,
    // skips straight to the final return null.
    if(localizedLayoutId > 0) {
      // The tag is read from the root view passed in, and the factories compare it against
      // "layout/<name>_0".
      final Object tag = view.getTag();
      // A null tag is rejected here with a RuntimeException before a group is chosen, so the
      // factories never see null. Their equals check would otherwise treat null as a mismatch and
      // throw IllegalArgumentException instead.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Layouts are split into groups of 50 per factory method
      switch((localizedLayoutId - 1) / 50) {
        // Local numbers 1 to 50 give 0 here; for example, number 39 gives 38 / 50 = 0.
        case 0: {
          return createBindingGroupOne(bindingComponent, view, localizedLayoutId, tag);
        }
        // Numbers 51 to 75 give 1; for example, number 63 gives 62 / 50 = 1. Subtracting 1 first
        // keeps 50 in group 0, since 50 / 50 would be 1 without it.
        case 1: {
          return createBindingGroupTwo(bindingComponent, view, localizedLayoutId, tag);
        }
      }
    }
    // Returned for resource ids unknown to this mapper. The caller gets null rather than an
    // exception in that case.
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its R.layout resource id, using
   * InnerLayoutIdLookup. The first access to that nested class runs its static initialiser, so its
   * 75 entries are built only when this method is first called.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map. Unknown tags also return 0, so callers cannot
    // tell the two cases apart.
    if (tag == null) {
      return 0;
    }
    // The lookup is exact: "layout/main_activity_0" yields R.layout.main_activity, while
    // "layout/main_activity_1" is absent and yields null here.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes a found Integer. The null check comes first because unboxing null would throw
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a numeric variable id into its name through InnerBrLookup; for example, 8 gives
   * "scanProgress" and 0 gives "_all". Ids outside 0 to 13 are not stored, and SparseArray.get
   * returns null for them, so the result can be null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // The first use of InnerBrLookup runs its static block, in the same way as the layout lookup
    // class.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists two further mappers: the base adapters mapper from the androidx data binding library and
   * a mapper from another package. A new list holding fresh instances is built on every call, so
   * changes a caller makes to one result never reach later calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.android.common.filegadget.DataBinderMapperImpl());
    return result;
  }

  /**
   * Variant for layouts with several root views. A null or empty array returns null. For a known
   * resource id it reads the first view's tag and throws if that tag is null. Every other path
   * also returns null, because no factory is called from here.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Checked before views[0] is indexed, which would otherwise throw for a null or empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is read; the remaining views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Holds variable names indexed by their numeric id. Because this is a nested static class, its
   * table is built on first access from convertBrIdToString rather than when the outer class
   * loads.
   */
  private static class InnerBrLookup {
    /**
     * The capacity of 14 matches the ids 0 through 13 put below.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(14);

    static {
      // Id 0 is the name "_all"; each later id maps to exactly one name.
      sKeys.put(0, "_all");
      sKeys.put(1, "action");
      sKeys.put(2, "bean");
      sKeys.put(3, "boostLoadingViewModel");
      sKeys.put(4, "checkedCount");
      sKeys.put(5, "hint");
      sKeys.put(6, "pictureInfo");
      sKeys.put(7, "result");
      sKeys.put(8, "scanProgress");
      sKeys.put(9, "sizeUnit");
      sKeys.put(10, "sizeValue");
      sKeys.put(11, "videoItem");
      sKeys.put(12, "viewModel");
      // "viewModel" at id 12 and "viewmodel" here at id 13 differ only in letter case and are
      // separate entries, so each id returns its own spelling.
      sKeys.put(13, "viewmodel");
    }
  }

  /**
   * Inverse of the tag checks in the two factories: each key is the exact tag string a factory
   * compares against, and each value is the resource id. Only getLayoutId uses this class, and its
   * first access there runs the static block.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Holds 75 entries, one per layout in INTERNAL_LAYOUT_ID_LOOKUP. The constructor argument is
     * an initial capacity hint, not a limit.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(75);

    static {
      // Keys follow the pattern "layout/" + layout name + "_0". If a key differed from the
      // matching factory string, getLayoutId would accept a tag that getDataBinder then rejects.
      sKeys.put("layout/aboutus_activity_0", com.selmevio.booster.professor.R.layout.aboutus_activity);
      sKeys.put("layout/activity_apps_junk_0", com.selmevio.booster.professor.R.layout.activity_apps_junk);
      sKeys.put("layout/activity_battery_observer_0", com.selmevio.booster.professor.R.layout.activity_battery_observer);
      sKeys.put("layout/activity_cpu_monitor_0", com.selmevio.booster.professor.R.layout.activity_cpu_monitor);
      sKeys.put("layout/activity_detail_boost_0", com.selmevio.booster.professor.R.layout.activity_detail_boost);
      sKeys.put("layout/activity_feed_back_0", com.selmevio.booster.professor.R.layout.activity_feed_back);
      sKeys.put("layout/activity_game_detail_0", com.selmevio.booster.professor.R.layout.activity_game_detail);
      sKeys.put("layout/activity_game_list_0", com.selmevio.booster.professor.R.layout.activity_game_list);
      sKeys.put("layout/activity_hint_0", com.selmevio.booster.professor.R.layout.activity_hint);
      sKeys.put("layout/activity_news_lock_screen_0", com.selmevio.booster.professor.R.layout.activity_news_lock_screen);
      sKeys.put("layout/activity_permission_hint_0", com.selmevio.booster.professor.R.layout.activity_permission_hint);
      sKeys.put("layout/activity_promote_0", com.selmevio.booster.professor.R.layout.activity_promote);
      sKeys.put("layout/activity_we_chat_cleanup_0", com.selmevio.booster.professor.R.layout.activity_we_chat_cleanup);
      sKeys.put("layout/advanced_content_list_function_recycler_item_0", com.selmevio.booster.professor.R.layout.advanced_content_list_function_recycler_item);
      sKeys.put("layout/advanced_more_content_list_function_recycler_item_0", com.selmevio.booster.professor.R.layout.advanced_more_content_list_function_recycler_item);
      sKeys.put("layout/app_manager_activity_0", com.selmevio.booster.professor.R.layout.app_manager_activity);
      sKeys.put("layout/battery_saver_activity_0", com.selmevio.booster.professor.R.layout.battery_saver_activity);
      sKeys.put("layout/battery_saver_progress_fragment_0", com.selmevio.booster.professor.R.layout.battery_saver_progress_fragment);
      sKeys.put("layout/battery_saver_scanning_fragment_0", com.selmevio.booster.professor.R.layout.battery_saver_scanning_fragment);
      sKeys.put("layout/boost_activity_0", com.selmevio.booster.professor.R.layout.boost_activity);
      sKeys.put("layout/boost_loading_fragment_0", com.selmevio.booster.professor.R.layout.boost_loading_fragment);
      sKeys.put("layout/boost_progress_fragment_0", com.selmevio.booster.professor.R.layout.boost_progress_fragment);
      sKeys.put("layout/clean_activity_0", com.selmevio.booster.professor.R.layout.clean_activity);
      sKeys.put("layout/clean_progress_fragment_0", com.selmevio.booster.professor.R.layout.clean_progress_fragment);
      sKeys.put("layout/clean_scanning_fragment_0", com.selmevio.booster.professor.R.layout.clean_scanning_fragment);
      sKeys.put("layout/clipboard_content_fragment_0", com.selmevio.booster.professor.R.layout.clipboard_content_fragment);
      sKeys.put("layout/clipboard_loading_fragment_0", com.selmevio.booster.professor.R.layout.clipboard_loading_fragment);
      sKeys.put("layout/clipboard_loading_recycle_item_0", com.selmevio.booster.professor.R.layout.clipboard_loading_recycle_item);
      sKeys.put("layout/clipboard_manager_activity_0", com.selmevio.booster.professor.R.layout.clipboard_manager_activity);
      sKeys.put("layout/clipboard_manager_content_activity_0", com.selmevio.booster.professor.R.layout.clipboard_manager_content_activity);
      sKeys.put("layout/clipboard_progress_fragment_0", com.selmevio.booster.professor.R.layout.clipboard_progress_fragment);
      sKeys.put("layout/cpu_cooler_activity_0", com.selmevio.booster.professor.R.layout.cpu_cooler_activity);
      sKeys.put("layout/fragment_advanced_0", com.selmevio.booster.professor.R.layout.fragment_advanced);
      sKeys.put("layout/fragment_bd_video_0", com.selmevio.booster.professor.R.layout.fragment_bd_video);
      sKeys.put("layout/fragment_chat_clean_list_0", com.selmevio.booster.professor.R.layout.fragment_chat_clean_list);
      sKeys.put("layout/fragment_chat_clean_work_0", com.selmevio.booster.professor.R.layout.fragment_chat_clean_work);
      sKeys.put("layout/fragment_deleteing_0", com.selmevio.booster.professor.R.layout.fragment_deleteing);
      sKeys.put("layout/fragment_empty_0", com.selmevio.booster.professor.R.layout.fragment_empty);
      sKeys.put("layout/fragment_home_0", com.selmevio.booster.professor.R.layout.fragment_home);
      sKeys.put("layout/fragment_media_detail_0", com.selmevio.booster.professor.R.layout.fragment_media_detail);
      sKeys.put("layout/fragment_media_list_0", com.selmevio.booster.professor.R.layout.fragment_media_list);
      sKeys.put("layout/fragment_mine_0", com.selmevio.booster.professor.R.layout.fragment_mine);
      sKeys.put("layout/fragment_video_0", com.selmevio.booster.professor.R.layout.fragment_video);
      sKeys.put("layout/general_result_fragment_0", com.selmevio.booster.professor.R.layout.general_result_fragment);
      sKeys.put("layout/general_transition_fragment_0", com.selmevio.booster.professor.R.layout.general_transition_fragment);
      sKeys.put("layout/item_detail_media_0", com.selmevio.booster.professor.R.layout.item_detail_media);
      sKeys.put("layout/item_view_video_0", com.selmevio.booster.professor.R.layout.item_view_video);
      sKeys.put("layout/item_view_video_status_0", com.selmevio.booster.professor.R.layout.item_view_video_status);
      sKeys.put("layout/lock_screen_activity_0", com.selmevio.booster.professor.R.layout.lock_screen_activity);
      sKeys.put("layout/main_activity_0", com.selmevio.booster.professor.R.layout.main_activity);
      sKeys.put("layout/main_app_bar_0", com.selmevio.booster.professor.R.layout.main_app_bar);
      sKeys.put("layout/main_content_0", com.selmevio.booster.professor.R.layout.main_content);
      sKeys.put("layout/main_content_list_function_recycler_item_0", com.selmevio.booster.professor.R.layout.main_content_list_function_recycler_item);
      sKeys.put("layout/main_nav_header_0", com.selmevio.booster.professor.R.layout.main_nav_header);
      sKeys.put("layout/network_monitor_activity_0", com.selmevio.booster.professor.R.layout.network_monitor_activity);
      sKeys.put("layout/network_monitor_loading_fragment_0", com.selmevio.booster.professor.R.layout.network_monitor_loading_fragment);
      sKeys.put("layout/network_monitor_loading_recycle_item_0", com.selmevio.booster.professor.R.layout.network_monitor_loading_recycle_item);
      sKeys.put("layout/notification_cleaner_activity_0", com.selmevio.booster.professor.R.layout.notification_cleaner_activity);
      sKeys.put("layout/notification_cleaner_intro_activity_0", com.selmevio.booster.professor.R.layout.notification_cleaner_intro_activity);
      sKeys.put("layout/notification_cleaner_loading_fragment_0", com.selmevio.booster.professor.R.layout.notification_cleaner_loading_fragment);
      sKeys.put("layout/notification_cleaner_progress_fragment_0", com.selmevio.booster.professor.R.layout.notification_cleaner_progress_fragment);
      sKeys.put("layout/notification_cleaner_settings_activity_0", com.selmevio.booster.professor.R.layout.notification_cleaner_settings_activity);
      sKeys.put("layout/phone_info_activity_0", com.selmevio.booster.professor.R.layout.phone_info_activity);
      sKeys.put("layout/scan_fragment_0", com.selmevio.booster.professor.R.layout.scan_fragment);
      sKeys.put("layout/settings_activity_0", com.selmevio.booster.professor.R.layout.settings_activity);
      sKeys.put("layout/similar_photo_activity_0", com.selmevio.booster.professor.R.layout.similar_photo_activity);
      sKeys.put("layout/similar_photo_load_fragment_0", com.selmevio.booster.professor.R.layout.similar_photo_load_fragment);
      sKeys.put("layout/splash_activity_0", com.selmevio.booster.professor.R.layout.splash_activity);
      sKeys.put("layout/usage_permission_wizard_activity_0", com.selmevio.booster.professor.R.layout.usage_permission_wizard_activity);
      sKeys.put("layout/video_manager_activity_0", com.selmevio.booster.professor.R.layout.video_manager_activity);
      sKeys.put("layout/view_item_chat_clean_0", com.selmevio.booster.professor.R.layout.view_item_chat_clean);
      sKeys.put("layout/view_item_game_list_0", com.selmevio.booster.professor.R.layout.view_item_game_list);
      sKeys.put("layout/view_media_item_0", com.selmevio.booster.professor.R.layout.view_media_item);
      sKeys.put("layout/view_picture_item_0", com.selmevio.booster.professor.R.layout.view_picture_item);
      // Last of the 75 keys. Any layout added to INTERNAL_LAYOUT_ID_LOOKUP needs a key here too,
      // or getLayoutId returns 0 for its tag.
      sKeys.put("layout/webview_activity_0", com.selmevio.booster.professor.R.layout.webview_activity);
    }
  }
}
