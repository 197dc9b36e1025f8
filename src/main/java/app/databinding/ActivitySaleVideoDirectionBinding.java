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
import e.o0_2;
import e.q0_2;
import i4.a_2;

public final class ActivitySaleVideoDirectionBinding implements a_2 {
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

  @o0_2
  public static ActivitySaleVideoDirectionBinding inflate(@o0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @o0_2
  public static ActivitySaleVideoDirectionBinding inflate(@o0_2 LayoutInflater inflater,
      @q0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sale_video_direction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @o0_2
  public static ActivitySaleVideoDirectionBinding bind(@o0_2 View rootView) {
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
