/*
 * Binds the refund application screen: a ConstraintLayout root holding a title bar and a refresh
 * layout with the refund RecyclerView. bind checks three ids, list then refresh layout then title
 * bar, and builds the binding or throws naming the first id not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drasalio.android.common.widget.CommonTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

public final class ActivityRefundApplyBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final RecyclerView refundList;

  public final SmartRefreshLayout refreshLayout;

  public final CommonTitleBar titleBar;

  /**
   * Parameter order is refundList, titleBar, refreshLayout, which differs from both the field
   * order and the lookup order in bind; the types differ, so a swapped call fails to compile
   * rather than miswiring.
   */
  public ActivityRefundApplyBinding(ConstraintLayout rootView,
      RecyclerView refundList, CommonTitleBar titleBar,
      SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.refundList = refundList;
    this.refreshLayout = refreshLayout;
    this.titleBar = titleBar;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRefundApplyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefundApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached so bind receives it directly; a true attachToParent needs a
    // non-null parent for the addView below.
    View root = inflater.inflate(R.layout.activity_refund_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefundApplyBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one that is missing is reported.
    int id;
    missingId: {
      id = R.id.refundListRv;
      RecyclerView refundList = (RecyclerView) ViewFinder.findChildView(id, rootView);
      if (refundList == null) {
        break missingId;
      }

      id = R.id.refundRefreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewFinder.findChildView(id,
          rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.refundTitleBar;
      CommonTitleBar titleBar = (CommonTitleBar) ViewFinder.findChildView(id, rootView);
      if (titleBar == null) {
        break missingId;
      }

      // titleBar is passed before refreshLayout to match the constructor, even though it was
      // looked up last.
      return new ActivityRefundApplyBinding((ConstraintLayout) rootView, refundList, titleBar,
          refreshLayout);
    }
    // If the refresh layout is absent, id holds R.id.refundRefreshLayout here and the title bar
    // lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
