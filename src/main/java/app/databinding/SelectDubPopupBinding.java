/*
 * Wraps select_dub_popup, whose root is an RConstraintLayout, exposing the empty view, background
 * and close images, a text view, the RecyclerView, the commit button and a separator view. inflate
 * creates the tree and passes it to bind, which checks eight child ids in order and then builds
 * the object. bind can also be used alone on an already inflated tree. All fields are final, so
 * the binding never changes which views it points to.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;
import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;
import com.yt.aispeed.widget.CommonEmptyView;

/** @noinspection ALL*/
public final class SelectDubPopupBinding implements ViewBinding {
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final CommonEmptyView emptyView;

  @NonNull
  public final ImageView imgBg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView rightTv;

  @NonNull
  public final RecyclerView rv;

  @NonNull
  public final RTextView tvCommit;

  @NonNull
  public final View separatorView;

  public SelectDubPopupBinding(@NonNull RConstraintLayout rootView,
      @NonNull CommonEmptyView emptyView, @NonNull ImageView imgBg, @NonNull ImageView ivClose,
      @NonNull TextView rightTv, @NonNull RecyclerView rv, @NonNull RTextView tvCommit,
      @NonNull View separatorView) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.imgBg = imgBg;
    this.ivClose = ivClose;
    this.rightTv = rightTv;
    this.rv = rv;
    this.tvCommit = tvCommit;
    this.separatorView = separatorView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectDubPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectDubPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; the manual addView below needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.select_dub_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectDubPopupBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported.
    int id;
    // Each id is stored before its lookup so that, on failure, the shared error path reports
    // exactly that id; e.g. a missing rv leaves id at R.id.rv, and tv_commit, tv_title and view
    // are never searched.
    missingId: {
      id = R.id.empty_view;
      CommonEmptyView emptyView = ViewFinder.findChildViewById(id, rootView);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.img_bg;
      ImageView imgBg = ViewFinder.findChildViewById(id, rootView);
      if (imgBg == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewFinder.findChildViewById(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rightTv;
      TextView rightTv = ViewFinder.findChildViewById(id, rootView);
      if (rightTv == null) {
        break missingId;
      }

      id = R.id.rv;
      RecyclerView rv = ViewFinder.findChildViewById(id, rootView);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      RTextView tvCommit = ViewFinder.findChildViewById(id, rootView);
      if (tvCommit == null) {
        break missingId;
      }

      // tv_title must exist for bind to succeed, but the binding does not keep it.
      id = R.id.tv_title;
      FontWeightValueTextView tvTitle = ViewFinder.findChildViewById(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The view found under R.id.view is what the separatorView field ends up holding.
      id = R.id.view;
      View view = ViewFinder.findChildViewById(id, rootView);
      if (view == null) {
        break missingId;
      }

      // Argument order must follow the constructor: the local view goes last, into separatorView,
      // and the cast requires an RConstraintLayout root.
      return new SelectDubPopupBinding((RConstraintLayout) rootView, emptyView, imgBg, ivClose,
          rightTv, rv, tvCommit, view);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
