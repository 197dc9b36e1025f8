/*
 * Inflates or wraps the second guide step screen and exposes its three option texts and the next
 * button as typed fields. inflate builds the view tree from the layout and hands it to bind. bind
 * checks that six IDs are present, in order, and throws for the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

public final class GuideStep2Binding implements androidx.viewbinding.ViewBinding {
  public final ConstraintLayout rootView;

  public final RTextView tv1;

  public final RTextView tv2;

  public final RTextView tv3;

  public final TextView nextTv;

  public GuideStep2Binding(ConstraintLayout rootView, RTextView tv1,
      RTextView tv2, RTextView tv3, TextView nextTv) {
    this.rootView = rootView;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.nextTv = nextTv;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static GuideStep2Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static GuideStep2Binding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root by itself. Passing parent lets the root's layout
    // parameters be taken from it, and when attachToParent is true the root is added afterwards
    // with addView.
    View root = inflater.inflate(R.layout.activity_guide_step_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static GuideStep2Binding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_list;
      LinearLayout rvList = ViewFinder.findChildViewById(R.id.rv_list, rootView);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tv_1;
      RTextView tv1 = ViewFinder.findChildViewById(R.id.tv_1, rootView);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_2;
      RTextView tv2 = ViewFinder.findChildViewById(R.id.tv_2, rootView);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv_3;
      RTextView tv3 = ViewFinder.findChildViewById(R.id.tv_3, rootView);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView nextTv = ViewFinder.findChildViewById(R.id.tv_next, rootView);
      if (nextTv == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = ViewFinder.findChildViewById(R.id.tv_tip, rootView);
      if (tvTip == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout. Any other root type fails with
      // ClassCastException, and only after all the lookups have passed.
      return new GuideStep2Binding((ConstraintLayout) rootView, tv1, tv2, tv3, nextTv);
    }
    // id still holds the ID whose lookup returned null, so the message names the first missing
    // view. For example, if only the next button is absent, the message names the tv_next ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
