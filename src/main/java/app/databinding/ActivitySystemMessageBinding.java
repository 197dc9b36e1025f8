/*
 * Wraps activity_system_message, whose ConstraintLayout root holds a SmartRefreshLayout, a
 * RecyclerView and a CommonTitleBar, and keeps all three as fields. inflate builds the tree and
 * passes it to bind. bind looks the three ids up, fails on the first absent one, and otherwise
 * constructs the binding.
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

import app.util2.ViewFinder;
import com.drasalio.android.common.widget.CommonTitleBar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yt.aispeed.R;

/** @noinspection ALL*/
public final class ActivitySystemMessageBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * 智能刷新布局
   */
  @NonNull
  public final SmartRefreshLayout refreshLayout;

  /**
   * 列表
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CommonTitleBar titleBar;

  /**
   * Parameter order differs from field order: refreshLayout comes last here though it is declared
   * first, so callers must pass arguments by this signature, not by the field layout.
   */
  public ActivitySystemMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull CommonTitleBar titleBar,
      @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is manual, so a true attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_system_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemMessageBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      // The refresh layout is looked up first but handed to the constructor last; e.g. if
      // systemMessageRv is missing, the error names that id even though refreshLayout was already
      // found.
      id = R.id.systemMessageRefreshLayout;
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) ViewFinder.findView(id, rootView);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.systemMessageRv;
      RecyclerView recyclerView = (RecyclerView) ViewFinder.findView(id, rootView);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.systemMessageTitleBar;
      CommonTitleBar titleBar = (CommonTitleBar) ViewFinder.findView(id, rootView);
      if (titleBar == null) {
        break missingId;
      }

      // Arguments follow the constructor's order, with refreshLayout last; the cast requires a
      // ConstraintLayout root.
      return new ActivitySystemMessageBinding((ConstraintLayout) rootView, recyclerView, titleBar,
          refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
