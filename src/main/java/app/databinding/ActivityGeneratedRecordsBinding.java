/*
 * Binds the activity_generated_records layout, a ConstraintLayout root that holds a back image,
 * empty and loading views, a SmartRefreshLayout, a RecyclerView, a title area and delete and
 * right-title text views. inflate creates the view tree and hands it to bind. bind resolves ten
 * child ids one after another, stops at the first absent one and turns its id into the exception
 * message. The fields are final, so a binding always refers to the views of the one tree it was
 * built from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;
import com.allen.library.SuperTextView;
import com.drasalio.android.common.widget.CommonLoadingView;
import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yt.aispeed.R;
import com.yt.aispeed.widget.CommonEmptyView;

public final class ActivityGeneratedRecordsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final CommonEmptyView emptyView;

  @NonNull
  public final CommonLoadingView loadingView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FontWeightValueTextView rightTitle;

  @NonNull
  public final SuperTextView tvDelete;

  @NonNull
  public final View titleBg;

  /**
   * The parameter order differs from the field declaration order, with titleBg, tvDelete and
   * rightTitle last, so every call must follow this list rather than the fields.
   */
  public ActivityGeneratedRecordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backImage, @NonNull CommonEmptyView emptyView,
      @NonNull CommonLoadingView loadingView, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RecyclerView recyclerView, @NonNull View titleBg, @NonNull SuperTextView tvDelete,
      @NonNull FontWeightValueTextView rightTitle) {
    this.rootView = rootView;
    this.backImage = backImage;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.titleBg = titleBg;
    this.tvDelete = tvDelete;
    this.rightTitle = rightTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGeneratedRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGeneratedRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added to it below only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_generated_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGeneratedRecordsBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so the code after the labeled block can report which view was
    // missing.
    int id;
    missingId: {
      id = R.id.back_iv;
      ImageView backImage = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.empty_view;
      CommonEmptyView emptyView = (CommonEmptyView) ViewFinder.findChildViewById(id, rootView);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      CommonLoadingView loadingView =
          (CommonLoadingView) ViewFinder.findChildViewById(id, rootView);
      if (loadingView == null) {
        break missingId;
      }

      // The cast sits between lookups. A root that is not a ConstraintLayout therefore throws
      // ClassCastException only after back_iv, empty_view and loading_view were found. If any of
      // those three is missing, the NullPointerException for it comes first.
      ConstraintLayout rootView_ = (ConstraintLayout) rootView;
      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout =
          (SmartRefreshLayout) ViewFinder.findChildViewById(id, rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      // This id comes from com.lxj.xpopup's R class, not the app's R. The view it finds must be a
      // FontWeightValueTextView and must be present for bind to succeed, although it is not passed
      // to the constructor.
      id = com.lxj.xpopup.R.id.title;
      FontWeightValueTextView title =
          (FontWeightValueTextView) ViewFinder.findChildViewById(id, rootView);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_bg;
      View titleBg = ViewFinder.findChildViewById(id, rootView);
      if (titleBg == null) {
        break missingId;
      }

      id = R.id.tv_delete;
      SuperTextView tvDelete = (SuperTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.tv_right_title;
      FontWeightValueTextView rightTitle =
          (FontWeightValueTextView) ViewFinder.findChildViewById(id, rootView);
      if (rightTitle == null) {
        break missingId;
      }

      // tv_tips is also required: if it is absent, bind throws even though no field holds it.
      id = R.id.tv_tips;
      FontWeightValueTextView tvTips =
          (FontWeightValueTextView) ViewFinder.findChildViewById(id, rootView);
      if (tvTips == null) {
        break missingId;
      }

      // The arguments follow the constructor's order, with titleBg before tvDelete and rightTitle.
      return new ActivityGeneratedRecordsBinding(rootView_, backImage, emptyView,
          loadingView, refreshLayout, recyclerView, titleBg, tvDelete, rightTitle);
    }
    // Example: if every view is present except tv_delete, id equals R.id.tv_delete here and the
    // message reports that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
