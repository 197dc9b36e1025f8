/*
 * Binds the AI star user works screen: a header with avatar, name, description, count and edit
 * icon, a row of tab texts, and a refresh layout around a RecyclerView with loading and empty
 * views, under a title bar. inflate produces the view tree and bind resolves eighteen child ids in
 * alphabetical order of id name, stopping at the first absent one. Only fifteen become fields; the
 * header container, tab container and top glow view must exist but are held only as locals.
 * Callers reach the tree through getRoot once bind has returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drasalio.android.common.widget.CckRTextView;
import com.drasalio.android.common.widget.CommonLoadingView;
import com.drasalio.android.common.widget.CommonTitleBar;
import com.drasalio.android.common.widget.RadiusImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yt.aispeed.R;
import com.yt.aispeed.widget.CommonEmptyView;

import app.util2.ViewFinder;

public final class ActivityPelraVikUserIpWorksBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final CckRTextView allTabText;

  public final RadiusImageView avatarImage;

  public final CckRTextView countText;

  public final CckRTextView danceTabText;

  public final CckRTextView descText;

  /**
   * Typed as plain View because bind applies no cast to this lookup, so a view of any class
   * carrying the divider id is accepted.
   */
  public final View dividerView;

  public final ImageView editIcon;

  public final CommonEmptyView emptyView;

  public final CommonLoadingView loadingView;

  public final AppCompatTextView nameText;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView recyclerView;

  public final CckRTextView saleTabText;

  public final CckRTextView storeVisitTabText;

  public final CommonTitleBar topBar;

  /**
   * Only stores references; arguments are positional and five share the CckRTextView type, so
   * swapping two tab texts still compiles but wires the wrong views.
   */
  public ActivityPelraVikUserIpWorksBinding(ConstraintLayout rootView,
      CckRTextView allTabText, RadiusImageView avatarImage,
      CckRTextView countText, CckRTextView danceTabText,
      CckRTextView descText, View dividerView, ImageView editIcon,
      CommonEmptyView emptyView, CommonLoadingView loadingView,
      AppCompatTextView nameText, SmartRefreshLayout refreshLayout,
      RecyclerView recyclerView, CckRTextView saleTabText,
      CckRTextView storeVisitTabText, CommonTitleBar topBar) {
    this.rootView = rootView;
    this.allTabText = allTabText;
    this.avatarImage = avatarImage;
    this.countText = countText;
    this.danceTabText = danceTabText;
    this.descText = descText;
    this.dividerView = dividerView;
    this.editIcon = editIcon;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.nameText = nameText;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.saleTabText = saleTabText;
    this.storeVisitTabText = storeVisitTabText;
    this.topBar = topBar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPelraVikUserIpWorksBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPelraVikUserIpWorksBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the new root for bind, while parent still supplies
    // layout params; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_ai_star_user_ip_works, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPelraVikUserIpWorksBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one that is missing is reported.
    int id;
    // Each failed check breaks out of this labeled block with id still set, so one shared error
    // path after the block serves all eighteen lookups.
    missingId: {
      id = R.id.userIpWorksAllTabTv;
      CckRTextView allTabText = (CckRTextView) ViewFinder.findChildView(id, rootView);
      if (allTabText == null) {
        break missingId;
      }

      id = R.id.userIpWorksAvatarIv;
      RadiusImageView avatarImage = (RadiusImageView) ViewFinder.findChildView(id, rootView);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.userIpWorksCountTv;
      CckRTextView countText = (CckRTextView) ViewFinder.findChildView(id, rootView);
      if (countText == null) {
        break missingId;
      }

      id = R.id.userIpWorksDanceTabTv;
      CckRTextView danceTabText = (CckRTextView) ViewFinder.findChildView(id, rootView);
      if (danceTabText == null) {
        break missingId;
      }

      id = R.id.userIpWorksDescTv;
      CckRTextView descText = (CckRTextView) ViewFinder.findChildView(id, rootView);
      if (descText == null) {
        break missingId;
      }

      id = R.id.userIpWorksDividerView;
      View dividerView = ViewFinder.findChildView(id, rootView);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.userIpWorksEditIv;
      ImageView editIcon = (ImageView) ViewFinder.findChildView(id, rootView);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.userIpWorksEmptyView;
      CommonEmptyView emptyView = (CommonEmptyView) ViewFinder.findChildView(id, rootView);
      if (emptyView == null) {
        break missingId;
      }

      // Presence check only, like the tab container and top glow view below: the layout must
      // contain it or bind throws, yet the constructor receives no reference to it.
      id = R.id.userIpWorksHeaderContainer;
      ConstraintLayout headerContainer = (ConstraintLayout) ViewFinder.findChildView(id, rootView);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.userIpWorksLoadingView;
      CommonLoadingView loadingView = (CommonLoadingView) ViewFinder.findChildView(id, rootView);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.userIpWorksNameTv;
      AppCompatTextView nameText = (AppCompatTextView) ViewFinder.findChildView(id, rootView);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.userIpWorksRefreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewFinder.findChildView(id,
          rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.userIpWorksRv;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildView(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.userIpWorksSaleTabTv;
      CckRTextView saleTabText = (CckRTextView) ViewFinder.findChildView(id, rootView);
      if (saleTabText == null) {
        break missingId;
      }

      id = R.id.userIpWorksStoreVisitTabTv;
      CckRTextView storeVisitTabText = (CckRTextView) ViewFinder.findChildView(id, rootView);
      if (storeVisitTabText == null) {
        break missingId;
      }

      id = R.id.userIpWorksTabContainer;
      LinearLayout tabContainer = (LinearLayout) ViewFinder.findChildView(id, rootView);
      if (tabContainer == null) {
        break missingId;
      }

      id = R.id.userIpWorksTopBar;
      CommonTitleBar topBar = (CommonTitleBar) ViewFinder.findChildView(id, rootView);
      if (topBar == null) {
        break missingId;
      }

      // Last check in the sequence, so a layout missing only this view fails after seventeen
      // successful lookups and no binding is returned.
      id = R.id.userIpWorksTopGlowView;
      ImageView topGlowView = (ImageView) ViewFinder.findChildView(id, rootView);
      if (topGlowView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a ConstraintLayout, otherwise a
      // ClassCastException is thrown here.
      return new ActivityPelraVikUserIpWorksBinding((ConstraintLayout) rootView, allTabText,
          avatarImage, countText, danceTabText, descText, dividerView, editIcon, emptyView,
          loadingView, nameText, refreshLayout, recyclerView, saleTabText, storeVisitTabText,
          topBar);
    }
    // If both the avatar and the title bar are missing, the avatar check runs first and breaks, so
    // the message names userIpWorksAvatarIv and the title bar is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
