/*
 * Binds the activity_sale_video_direction layout to a holder with a RecyclerView and a title bar
 * under a ConstraintLayout root. inflate creates the view tree and passes it to bind, which looks
 * up both children and throws a NullPointerException naming the first one that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalio.android.common.widget.CommonTitleBar;
import com.yt.aispeed.R;

import app.util2.ViewFinder;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class ActivitySaleVideoDirectionBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final RecyclerView sceneRv;

  public final CommonTitleBar titleBar;

  public ActivitySaleVideoDirectionBinding(ConstraintLayout root,
      RecyclerView sceneRv, CommonTitleBar titleBar) {
    this.root = root;
    this.sceneRv = sceneRv;
    this.titleBar = titleBar;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static ActivitySaleVideoDirectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaleVideoDirectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sale_video_direction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaleVideoDirectionBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing is reported by its id.
    int id;
    missingId: {
      // sceneRv is checked first, so when both children are absent the message names
      // saleVideoDirectionSceneRv.
      id = R.id.saleVideoDirectionSceneRv;
      RecyclerView sceneRv = ViewFinder.findChildViewById(id, rootView);
      if (sceneRv == null) {
        break missingId;
      }

      id = R.id.saleVideoDirectionTitleBar;
      CommonTitleBar titleBar = ViewFinder.findChildViewById(id, rootView);
      if (titleBar == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed; a root of another type throws
      // ClassCastException here.
      return new ActivitySaleVideoDirectionBinding((ConstraintLayout) rootView, sceneRv, titleBar);
    }
    // id still holds the lookup that broke out of the block, and its resource name becomes part of
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
