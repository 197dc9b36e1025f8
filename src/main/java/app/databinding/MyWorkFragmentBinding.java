/*
 * Wraps the inflated fragment_mywork layout so callers get typed references to its empty view,
 * loading view, refresh layout, list and three tag text views. Both inflate overloads build the
 * view tree and hand its root to bind. bind looks up each required child by ID in a fixed order
 * and builds the binding only when all of them are found; otherwise it throws, naming the first ID
 * it could not find. The fields are final, so an instance always points at the one view tree it
 * was built from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;

import com.drasalio.android.common.widget.CommonLoadingView;
import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yt.aispeed.R;
import com.yt.aispeed.widget.CommonEmptyView;

public final class MyWorkFragmentBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, cast to ConstraintLayout; getRoot returns it.
   */
  public final ConstraintLayout rootView;

  public final CommonEmptyView emptyView;

  public final CommonLoadingView loadingView;

  public final SmartRefreshLayout refreshLayout;

  public final RecyclerView recyclerView;

  public final RTextView aiImageTextView;

  public final RTextView aiVideoTextView;

  public final RTextView allTextView;

  public MyWorkFragmentBinding(ConstraintLayout rootView,
      CommonEmptyView emptyView, CommonLoadingView loadingView,
      SmartRefreshLayout refreshLayout, RecyclerView recyclerView,
      RTextView tvAiImage, RTextView tvAiVideo, RTextView tvAll) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.loadingView = loadingView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.aiImageTextView = tvAiImage;
    this.aiVideoTextView = tvAiVideo;
    this.allTextView = tvAll;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so nothing is attached and the root's layout params come from the
   * layout file alone.
   */
  @NonNull
  public static MyWorkFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyWorkFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, and bind
    // needs that root; a non-null parent still supplies the root's layout params.
    View root = inflater.inflate(R.layout.fragment_mywork, parent, false);
    // With a true flag, a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyWorkFragmentBinding bind(@NonNull View rootView) {
    // Each step sets this before its lookup, so after a break it names the view that was absent.
    int id;
    missingId: {
      id = R.id.empty_view;
      CommonEmptyView emptyView = ViewFinder.findChildViewById(id, rootView);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.ll_tag;
      LinearLayoutCompat llTag = ViewFinder.findChildViewById(id, rootView);
      if (llTag == null) {
        break missingId;
      }

      id = R.id.loading_view;
      CommonLoadingView loadingView = ViewFinder.findChildViewById(id, rootView);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = ViewFinder.findChildViewById(id, rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rv_mine_work_list;
      RecyclerView recyclerView = ViewFinder.findChildViewById(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_ai_image;
      RTextView tvAiImage = ViewFinder.findChildViewById(id, rootView);
      if (tvAiImage == null) {
        break missingId;
      }

      id = R.id.tv_ai_video;
      RTextView tvAiVideo = ViewFinder.findChildViewById(id, rootView);
      if (tvAiVideo == null) {
        break missingId;
      }

      id = R.id.tv_all;
      RTextView tvAll = ViewFinder.findChildViewById(id, rootView);
      if (tvAll == null) {
        break missingId;
      }

      id = R.id.tv_mine_work_tips;
      FontWeightValueTextView tvMineWorkTips = ViewFinder.findChildViewById(id, rootView);
      if (tvMineWorkTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new MyWorkFragmentBinding((ConstraintLayout) rootView, emptyView, loadingView,
          refreshLayout, recyclerView, tvAiImage, tvAiVideo, tvAll);
    }
    // Example: if empty_view and ll_tag are found but loading_view is not, the block breaks with
    // id set to R.id.loading_view, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
