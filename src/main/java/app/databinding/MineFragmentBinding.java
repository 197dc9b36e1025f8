/*
 * Gives typed access to the views of the fragment_mine layout. inflate builds the tree and hands
 * its root to bind. bind looks up twenty-one children in a fixed order and throws a
 * NullPointerException naming the first absent one. On success, the CoordinatorLayout root and
 * twenty of the found views are passed to the constructor, whose final fields callers use after
 * binding. A guideline, two linear layouts and the system-message text view must also be present
 * but are not kept in fields. getRoot returns the same root that bind received.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.allen.library.CircleImageView;
import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.util2.ViewFinder;

public final class MineFragmentBinding implements ViewBinding {
  /**
   * bind requires this to be the layout's top view and casts it to CoordinatorLayout.
   */
  public final CoordinatorLayout rootView;

  public final AppBarLayout appBarLayout;

  public final CollapsingToolbarLayout collapsingToolbar;

  public final FrameLayout systemMessageContainer;

  public final CircleImageView avatar;

  public final ImageView topBackground;

  public final ImageView vipEntrance;

  public final LinearLayout headerLayout;

  public final LinearLayout myWorkManagerLayout;

  public final ImageView myWorkManagerButton;

  public final LinearLayout settingContainer;

  public final FontWeightValueTextView customService;

  public final FontWeightValueTextView myCollection;

  public final FontWeightValueTextView myWork;

  public final FontWeightValueTextView myWorkManager;

  public final FontWeightValueTextView userName;

  public final LinearLayout userNameLayout;

  public final FontWeightValueTextView setting;

  /**
   * spaceLine and systemMessageRedDot are plain View fields because bind applies no cast to them,
   * so their layout views may be of any class.
   */
  public final View spaceLine;

  public final RTextView userGoldCoin;

  public final FontWeightValueTextView vipExpirationDate;

  public final View systemMessageRedDot;

  public final ViewPager2 viewPager;

  /**
   * Values are stored exactly as given. bind passes the root followed by twenty views in this
   * parameter order, and several neighbours share a type, such as the FontWeightValueTextView run,
   * so a reorder would not be caught by the compiler.
   */
  public MineFragmentBinding(CoordinatorLayout rootView,
      AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbar,
      FrameLayout systemMessageContainer, CircleImageView avatar,
      ImageView topBackground, ImageView vipEntrance,
      LinearLayout headerLayout, LinearLayout myWorkManagerLayout,
      ImageView myWorkManagerButton, LinearLayout userNameLayout,
      LinearLayout settingContainer, FontWeightValueTextView customService,
      FontWeightValueTextView myCollection, FontWeightValueTextView myWork,
      FontWeightValueTextView myWorkManager, FontWeightValueTextView userName,
      FontWeightValueTextView setting, View spaceLine,
      RTextView userGoldCoin, FontWeightValueTextView vipExpirationDate,
      View systemMessageRedDot, ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.collapsingToolbar = collapsingToolbar;
    this.systemMessageContainer = systemMessageContainer;
    this.avatar = avatar;
    this.topBackground = topBackground;
    this.vipEntrance = vipEntrance;
    this.headerLayout = headerLayout;
    this.myWorkManagerLayout = myWorkManagerLayout;
    this.myWorkManagerButton = myWorkManagerButton;
    this.userNameLayout = userNameLayout;
    this.settingContainer = settingContainer;
    this.customService = customService;
    this.myCollection = myCollection;
    this.myWork = myWork;
    this.myWorkManager = myWorkManager;
    this.userName = userName;
    this.setting = setting;
    this.spaceLine = spaceLine;
    this.userGoldCoin = userGoldCoin;
    this.vipExpirationDate = vipExpirationDate;
    this.systemMessageRedDot = systemMessageRedDot;
    this.viewPager = viewPager;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent, and with attachToParent
    // false it is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MineFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching happens next and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MineFragmentBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // The block runs twenty-one checks. Each null result breaks out while id still holds the id
    // that failed. For example, if only vp is absent, the twenty earlier checks pass and the
    // message names vp. If several are absent, the earliest in this order wins.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findView(id, rootView);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar;
      CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewFinder.findView(id, rootView);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = R.id.fl_system_message;
      FrameLayout systemMessageContainer = (FrameLayout) ViewFinder.findView(id, rootView);
      if (systemMessageContainer == null) {
        break missingId;
      }

      // The guideline is checked for presence only. If the layout drops this id, bind throws even
      // though no field holds the guideline.
      id = R.id.guideline_vertical_55;
      Guideline guideline = (Guideline) ViewFinder.findView(id, rootView);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_mine_avatar;
      CircleImageView avatar = (CircleImageView) ViewFinder.findView(id, rootView);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.iv_mine_top_bg;
      ImageView topBackground = (ImageView) ViewFinder.findView(id, rootView);
      if (topBackground == null) {
        break missingId;
      }

      id = R.id.iv_mine_vip_entrance;
      ImageView vipEntrance = (ImageView) ViewFinder.findView(id, rootView);
      if (vipEntrance == null) {
        break missingId;
      }

      id = R.id.ll_header;
      LinearLayout headerLayout = (LinearLayout) ViewFinder.findView(id, rootView);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.ll_mine_my_work_manager;
      LinearLayout myWorkManagerLayout = (LinearLayout) ViewFinder.findView(id, rootView);
      if (myWorkManagerLayout == null) {
        break missingId;
      }

      id = R.id.iv_mine_my_work_manager;
      ImageView myWorkManagerButton = (ImageView) ViewFinder.findView(id, rootView);
      if (myWorkManagerButton == null) {
        break missingId;
      }

      id = R.id.ll_mine_setting_container;
      LinearLayout settingContainer = (LinearLayout) ViewFinder.findView(id, rootView);
      if (settingContainer == null) {
        break missingId;
      }

      // ll_mine_work is likewise checked for presence only; ll_top_user_container, the box around
      // the name, becomes userNameLayout. Both must remain in the layout for bind to return.
      id = R.id.ll_mine_work;
      LinearLayout llMineWork = (LinearLayout) ViewFinder.findView(id, rootView);
      if (llMineWork == null) {
        break missingId;
      }

      id = R.id.ll_top_user_container;
      LinearLayout llTopUserContainer = (LinearLayout) ViewFinder.findView(id, rootView);
      if (llTopUserContainer == null) {
        break missingId;
      }

      id = R.id.tv_custom_service;
      FontWeightValueTextView customService = (FontWeightValueTextView) ViewFinder.findView(id, rootView);
      if (customService == null) {
        break missingId;
      }

      id = R.id.tv_mine_my_collection;
      FontWeightValueTextView myCollection = (FontWeightValueTextView) ViewFinder.findView(id, rootView);
      if (myCollection == null) {
        break missingId;
      }

      id = R.id.tv_mine_my_work;
      FontWeightValueTextView myWork = (FontWeightValueTextView) ViewFinder.findView(id, rootView);
      if (myWork == null) {
        break missingId;
      }

      id = R.id.tv_mine_my_work_manager;
      FontWeightValueTextView myWorkManager = (FontWeightValueTextView) ViewFinder.findView(id, rootView);
      if (myWorkManager == null) {
        break missingId;
      }

      id = R.id.tv_mine_name;
      FontWeightValueTextView userName = (FontWeightValueTextView) ViewFinder.findView(id, rootView);
      if (userName == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      FontWeightValueTextView setting = (FontWeightValueTextView) ViewFinder.findView(id, rootView);
      if (setting == null) {
        break missingId;
      }

      id = R.id.tv_space_line_1;
      // No cast is applied, so any view class registered under tv_space_line_1 satisfies this
      // check despite the tv prefix.
      View spaceLine = ViewFinder.findView(id, rootView);
      if (spaceLine == null) {
        break missingId;
      }

      id = R.id.tv_system_message;
      // The system message text view must exist for bind to succeed, but it is not passed to the
      // constructor.
      FontWeightValueTextView tvSystemMessage = (FontWeightValueTextView) ViewFinder.findView(id, rootView);
      if (tvSystemMessage == null) {
        break missingId;
      }

      id = R.id.tv_user_gold_coin;
      RTextView userGoldCoin = (RTextView) ViewFinder.findView(id, rootView);
      if (userGoldCoin == null) {
        break missingId;
      }

      id = R.id.tv_vip_expiration_date;
      FontWeightValueTextView vipExpirationDate = (FontWeightValueTextView) ViewFinder.findView(id, rootView);
      if (vipExpirationDate == null) {
        break missingId;
      }

      id = R.id.view_system_message_red_dot;
      // Like spaceLine, this is looked up as a plain View, so changing its class in the layout
      // cannot cause a cast failure here.
      View systemMessageRedDot = ViewFinder.findView(id, rootView);
      if (systemMessageRedDot == null) {
        break missingId;
      }

      id = R.id.vp;
      ViewPager2 viewPager = (ViewPager2) ViewFinder.findView(id, rootView);
      if (viewPager == null) {
        break missingId;
      }

      // The rootView cast throws ClassCastException unless the fragment layout's top element is a
      // CoordinatorLayout. The argument order must match the constructor exactly.
      return new MineFragmentBinding((CoordinatorLayout) rootView, appBarLayout, collapsingToolbar, systemMessageContainer, avatar, topBackground, vipEntrance, headerLayout, myWorkManagerLayout, myWorkManagerButton, llTopUserContainer, settingContainer, customService, myCollection, myWork, myWorkManager, userName, setting, spaceLine, userGoldCoin, vipExpirationDate, systemMessageRedDot, viewPager);
    }
    // This is reached only through a break. The resource name of the failing id is appended to the
    // prefix, so the message identifies which of the twenty-one views is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
