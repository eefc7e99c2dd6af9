/*
 * Maps Android layout resource IDs to the binding classes imported below, so the data binding
 * library can build a binding for an inflated view. A layout ID is first turned into a private
 * index from 1 to 22 through INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then switches on that index,
 * checks the root view's tag against the expected "layout/<name>_0" string and constructs the
 * matching binding. getLayoutId goes the other way, from such a tag string back to the resource
 * ID, through InnerLayoutIdLookup, while convertBrIdToString names binding variable IDs through
 * InnerBrLookup. collectDependencies hands back one more mapper from the base adapters package, so
 * lookups can also reach layouts this class has no entry for.
 */
package com.zenmenix.staatus;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zenmenix.staatus.databinding.ActivityFullViewInstaKrtBindingImpl;
import com.zenmenix.staatus.databinding.ActivityInstaFeedMainAkBindingImpl;
import com.zenmenix.staatus.databinding.ActivitySearchUserPvcknBindingImpl;
import com.zenmenix.staatus.databinding.ActivityStoryFeedDetailKrtBindingImpl;
import com.zenmenix.staatus.databinding.ActivityWebviewLoginKrtBindingImpl;
import com.zenmenix.staatus.databinding.AppBarArticleBindingImpl;
import com.zenmenix.staatus.databinding.DbActivityArticleAkBindingImpl;
import com.zenmenix.staatus.databinding.FragmentStoryVgsdBindingImpl;
import com.zenmenix.staatus.databinding.HoyBannerAdCommonPvcknBindingImpl;
import com.zenmenix.staatus.databinding.HoyLayoutDialogVgsdBindingImpl;
import com.zenmenix.staatus.databinding.HoyNativeAdCommonAkBindingImpl;
import com.zenmenix.staatus.databinding.ItemFollowingUserListPvcknBindingImpl;
import com.zenmenix.staatus.databinding.ItemTimelineKrtBindingImpl;
import com.zenmenix.staatus.databinding.ItemUserListAkBindingImpl;
import com.zenmenix.staatus.databinding.ItemsFileViewInstaAkBindingImpl;
import com.zenmenix.staatus.databinding.LayoutHeaderPvcknBindingImpl;
import com.zenmenix.staatus.databinding.NativeSingleGadVdPvcknBindingImpl;
import com.zenmenix.staatus.databinding.NewHoyNativeAdCommonAkBindingImpl;
import com.zenmenix.staatus.databinding.ProgressLoadingKrtBindingImpl;
import com.zenmenix.staatus.databinding.StkItemExploreInnerListVgsdBindingImpl;
import com.zenmenix.staatus.databinding.StkItemExploreinneritemgridadapterKrtBindingImpl;
import com.zenmenix.staatus.databinding.StkItemExplorelistPvcknBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Private indices, one per layout, numbered from 1 so that 0 can mean "not found":
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder tests for that with
   * localizedLayoutId > 0.
   */
  private static final int LAYOUT_ACTIVITYFULLVIEWINSTAKRT = 1;

  private static final int LAYOUT_ACTIVITYINSTAFEEDMAINAK = 2;

  private static final int LAYOUT_ACTIVITYSEARCHUSERPVCKN = 3;

  private static final int LAYOUT_ACTIVITYSTORYFEEDDETAILKRT = 4;

  private static final int LAYOUT_ACTIVITYWEBVIEWLOGINKRT = 5;

  private static final int LAYOUT_APPBARARTICLE = 6;

  private static final int LAYOUT_DBACTIVITYARTICLEAK = 7;

  private static final int LAYOUT_FRAGMENTSTORYVGSD = 8;

  private static final int LAYOUT_HOYBANNERADCOMMONPVCKN = 9;

  private static final int LAYOUT_HOYLAYOUTDIALOGVGSD = 10;

  private static final int LAYOUT_HOYNATIVEADCOMMONAK = 11;

  private static final int LAYOUT_ITEMFOLLOWINGUSERLISTPVCKN = 12;

  private static final int LAYOUT_ITEMTIMELINEKRT = 13;

  private static final int LAYOUT_ITEMUSERLISTAK = 14;

  private static final int LAYOUT_ITEMSFILEVIEWINSTAAK = 15;

  private static final int LAYOUT_LAYOUTHEADERPVCKN = 16;

  private static final int LAYOUT_NATIVESINGLEGADVDPVCKN = 17;

  private static final int LAYOUT_NEWHOYNATIVEADCOMMONAK = 18;

  private static final int LAYOUT_PROGRESSLOADINGKRT = 19;

  private static final int LAYOUT_STKITEMEXPLOREINNERLISTVGSD = 20;

  private static final int LAYOUT_STKITEMEXPLOREINNERITEMGRIDADAPTERKRT = 21;

  private static final int LAYOUT_STKITEMEXPLORELISTPVCKN = 22;

  /**
   * Keys are R.layout resource IDs and values are the indices above; the capacity of 22 matches
   * the number of entries put in the static block. Adding a layout needs a new index, an entry
   * here, a switch case and a tag entry in InnerLayoutIdLookup, or that layout falls through to
   * null.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // The two lookups stay consistent only while the same 22 layouts appear both in this block and
    // in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_full_view_insta_krt, LAYOUT_ACTIVITYFULLVIEWINSTAKRT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_insta_feed_main_ak, LAYOUT_ACTIVITYINSTAFEEDMAINAK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_user_pvckn, LAYOUT_ACTIVITYSEARCHUSERPVCKN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_story_feed_detail_krt, LAYOUT_ACTIVITYSTORYFEEDDETAILKRT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_webview_login_krt, LAYOUT_ACTIVITYWEBVIEWLOGINKRT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.app_bar_article, LAYOUT_APPBARARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.db_activity_article_ak, LAYOUT_DBACTIVITYARTICLEAK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_story_vgsd, LAYOUT_FRAGMENTSTORYVGSD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hoy_banner_ad_common_pvckn, LAYOUT_HOYBANNERADCOMMONPVCKN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hoy_layout_dialog_vgsd, LAYOUT_HOYLAYOUTDIALOGVGSD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hoy_native_ad_common_ak, LAYOUT_HOYNATIVEADCOMMONAK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_following_user_list_pvckn, LAYOUT_ITEMFOLLOWINGUSERLISTPVCKN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_timeline_krt, LAYOUT_ITEMTIMELINEKRT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_list_ak, LAYOUT_ITEMUSERLISTAK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.items_file_view_insta_ak, LAYOUT_ITEMSFILEVIEWINSTAAK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_header_pvckn, LAYOUT_LAYOUTHEADERPVCKN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.native_single_gad_vd_pvckn, LAYOUT_NATIVESINGLEGADVDPVCKN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.new_hoy_native_ad_common_ak, LAYOUT_NEWHOYNATIVEADCOMMONAK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.progress_loading_krt, LAYOUT_PROGRESSLOADINGKRT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stk_item_explore_inner_list_vgsd, LAYOUT_STKITEMEXPLOREINNERLISTVGSD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stk_item_exploreinneritemgridadapter_krt, LAYOUT_STKITEMEXPLOREINNERITEMGRIDADAPTERKRT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.stk_item_explorelist_pvckn, LAYOUT_STKITEMEXPLORELISTPVCKN);
  }

  /**
   * Builds the binding for a single root view. It returns null when the layout ID has no index
   * here, throws RuntimeException when the view has no tag, and throws IllegalArgumentException
   * when the tag differs from the layout's expected tag string.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.app_bar_article yields index 6 and selects the app_bar_article case,
    // while an unknown ID yields 0 and skips straight to the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the ID is known, so views of unknown layouts are never required
      // to carry a tag.
      final Object tag = view.getTag();
      // Without a tag the view cannot be matched to its layout variant, so a missing tag is
      // treated as an error rather than as a null result.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case follows one pattern. The tag must equal "layout/<layout name>_0" exactly, and
      // the check uses String.equals on the literal, so a non-String tag never matches; on a match
      // the binding is constructed from the given component and view.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFULLVIEWINSTAKRT: {
          // This is the same string stored for this layout in InnerLayoutIdLookup, so getLayoutId
          // on this tag returns the ID that selected this case.
          if ("layout/activity_full_view_insta_krt_0".equals(tag)) {
            return new ActivityFullViewInstaKrtBindingImpl(component, view);
          }
          // The message carries the received tag, so a view inflated from a different layout shows
          // up in the exception text.
          throw new IllegalArgumentException("The tag for activity_full_view_insta_krt is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINSTAFEEDMAINAK: {
          if ("layout/activity_insta_feed_main_ak_0".equals(tag)) {
            return new ActivityInstaFeedMainAkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_insta_feed_main_ak is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHUSERPVCKN: {
          if ("layout/activity_search_user_pvckn_0".equals(tag)) {
            return new ActivitySearchUserPvcknBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_user_pvckn is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSTORYFEEDDETAILKRT: {
          if ("layout/activity_story_feed_detail_krt_0".equals(tag)) {
            return new ActivityStoryFeedDetailKrtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_story_feed_detail_krt is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEBVIEWLOGINKRT: {
          if ("layout/activity_webview_login_krt_0".equals(tag)) {
            return new ActivityWebviewLoginKrtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_webview_login_krt is invalid. Received: " + tag);
        }
        case  LAYOUT_APPBARARTICLE: {
          if ("layout/app_bar_article_0".equals(tag)) {
            return new AppBarArticleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for app_bar_article is invalid. Received: " + tag);
        }
        case  LAYOUT_DBACTIVITYARTICLEAK: {
          if ("layout/db_activity_article_ak_0".equals(tag)) {
            return new DbActivityArticleAkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for db_activity_article_ak is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTORYVGSD: {
          if ("layout/fragment_story_vgsd_0".equals(tag)) {
            return new FragmentStoryVgsdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_story_vgsd is invalid. Received: " + tag);
        }
        case  LAYOUT_HOYBANNERADCOMMONPVCKN: {
          if ("layout/hoy_banner_ad_common_pvckn_0".equals(tag)) {
            return new HoyBannerAdCommonPvcknBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hoy_banner_ad_common_pvckn is invalid. Received: " + tag);
        }
        case  LAYOUT_HOYLAYOUTDIALOGVGSD: {
          if ("layout/hoy_layout_dialog_vgsd_0".equals(tag)) {
            return new HoyLayoutDialogVgsdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hoy_layout_dialog_vgsd is invalid. Received: " + tag);
        }
        case  LAYOUT_HOYNATIVEADCOMMONAK: {
          if ("layout/hoy_native_ad_common_ak_0".equals(tag)) {
            return new HoyNativeAdCommonAkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hoy_native_ad_common_ak is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMFOLLOWINGUSERLISTPVCKN: {
          if ("layout/item_following_user_list_pvckn_0".equals(tag)) {
            return new ItemFollowingUserListPvcknBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_following_user_list_pvckn is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTIMELINEKRT: {
          if ("layout/item_timeline_krt_0".equals(tag)) {
            return new ItemTimelineKrtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_timeline_krt is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERLISTAK: {
          if ("layout/item_user_list_ak_0".equals(tag)) {
            return new ItemUserListAkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_list_ak is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSFILEVIEWINSTAAK: {
          if ("layout/items_file_view_insta_ak_0".equals(tag)) {
            return new ItemsFileViewInstaAkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for items_file_view_insta_ak is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTHEADERPVCKN: {
          if ("layout/layout_header_pvckn_0".equals(tag)) {
            return new LayoutHeaderPvcknBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_header_pvckn is invalid. Received: " + tag);
        }
        case  LAYOUT_NATIVESINGLEGADVDPVCKN: {
          if ("layout/native_single_gad_vd_pvckn_0".equals(tag)) {
            return new NativeSingleGadVdPvcknBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for native_single_gad_vd_pvckn is invalid. Received: " + tag);
        }
        case  LAYOUT_NEWHOYNATIVEADCOMMONAK: {
          if ("layout/new_hoy_native_ad_common_ak_0".equals(tag)) {
            return new NewHoyNativeAdCommonAkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for new_hoy_native_ad_common_ak is invalid. Received: " + tag);
        }
        case  LAYOUT_PROGRESSLOADINGKRT: {
          if ("layout/progress_loading_krt_0".equals(tag)) {
            return new ProgressLoadingKrtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for progress_loading_krt is invalid. Received: " + tag);
        }
        case  LAYOUT_STKITEMEXPLOREINNERLISTVGSD: {
          if ("layout/stk_item_explore_inner_list_vgsd_0".equals(tag)) {
            return new StkItemExploreInnerListVgsdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stk_item_explore_inner_list_vgsd is invalid. Received: " + tag);
        }
        case  LAYOUT_STKITEMEXPLOREINNERITEMGRIDADAPTERKRT: {
          if ("layout/stk_item_exploreinneritemgridadapter_krt_0".equals(tag)) {
            return new StkItemExploreinneritemgridadapterKrtBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stk_item_exploreinneritemgridadapter_krt is invalid. Received: " + tag);
        }
        case  LAYOUT_STKITEMEXPLORELISTPVCKN: {
          if ("layout/stk_item_explorelist_pvckn_0".equals(tag)) {
            return new StkItemExplorelistPvcknBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for stk_item_explorelist_pvckn is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout ID has no index here, because for indices 1 to 22 the switch
    // either returns or throws.
    return null;
  }

  /**
   * Multi-view variant. A null or empty array gives null before any lookup, and for a known layout
   * only the first view's tag is checked, with a missing tag throwing; every path that does not
   * throw ends at return null without constructing a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      // Returning here also keeps views[0] below from throwing ArrayIndexOutOfBoundsException on
      // an empty array.
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] is inspected; tags on the later views are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder. A tag such as "layout/item_timeline_krt_0" maps to
   * R.layout.item_timeline_krt, and a null or unknown tag gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The value is unboxed only after the null check, because auto-unboxing a missing entry would
    // throw NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a binding variable ID. Any ID other than 0, 1 or 2 gives null, since
   * SparseArray.get returns null for missing keys.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new one-element list on each call, holding a fresh instance of the base adapters
   * mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table of variable ID to name, read by convertBrIdToString; ID 0 is stored as "_all". As a
   * nested static class, it is initialized only when sKeys is first accessed.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "articleModel");
      sKeys.put(2, "viewModel");
    }
  }

  /**
   * Table of tag string to layout ID, read by getLayoutId and initialized on first access of
   * sKeys. Each key is the exact tag that getDataBinder expects for the same layout, so a renamed
   * layout must be changed in both places.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

    static {
      sKeys.put("layout/activity_full_view_insta_krt_0", R.layout.activity_full_view_insta_krt);
      sKeys.put("layout/activity_insta_feed_main_ak_0", R.layout.activity_insta_feed_main_ak);
      sKeys.put("layout/activity_search_user_pvckn_0", R.layout.activity_search_user_pvckn);
      sKeys.put("layout/activity_story_feed_detail_krt_0", R.layout.activity_story_feed_detail_krt);
      sKeys.put("layout/activity_webview_login_krt_0", R.layout.activity_webview_login_krt);
      sKeys.put("layout/app_bar_article_0", R.layout.app_bar_article);
      sKeys.put("layout/db_activity_article_ak_0", R.layout.db_activity_article_ak);
      sKeys.put("layout/fragment_story_vgsd_0", R.layout.fragment_story_vgsd);
      sKeys.put("layout/hoy_banner_ad_common_pvckn_0", R.layout.hoy_banner_ad_common_pvckn);
      sKeys.put("layout/hoy_layout_dialog_vgsd_0", R.layout.hoy_layout_dialog_vgsd);
      sKeys.put("layout/hoy_native_ad_common_ak_0", R.layout.hoy_native_ad_common_ak);
      sKeys.put("layout/item_following_user_list_pvckn_0", R.layout.item_following_user_list_pvckn);
      sKeys.put("layout/item_timeline_krt_0", R.layout.item_timeline_krt);
      sKeys.put("layout/item_user_list_ak_0", R.layout.item_user_list_ak);
      sKeys.put("layout/items_file_view_insta_ak_0", R.layout.items_file_view_insta_ak);
      sKeys.put("layout/layout_header_pvckn_0", R.layout.layout_header_pvckn);
      sKeys.put("layout/native_single_gad_vd_pvckn_0", R.layout.native_single_gad_vd_pvckn);
      sKeys.put("layout/new_hoy_native_ad_common_ak_0", R.layout.new_hoy_native_ad_common_ak);
      sKeys.put("layout/progress_loading_krt_0", R.layout.progress_loading_krt);
      sKeys.put("layout/stk_item_explore_inner_list_vgsd_0", R.layout.stk_item_explore_inner_list_vgsd);
      sKeys.put("layout/stk_item_exploreinneritemgridadapter_krt_0", R.layout.stk_item_exploreinneritemgridadapter_krt);
      sKeys.put("layout/stk_item_explorelist_pvckn_0", R.layout.stk_item_explorelist_pvckn);
    }
  }
}
