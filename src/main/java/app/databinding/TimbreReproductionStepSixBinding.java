/*
 * Binds step six of the timbre reproduction flow and exposes its list and commit button. inflate
 * builds the layout and routes it through bind, which throws if either view is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

public final class TimbreReproductionStepSixBinding implements androidx.viewbinding.ViewBinding {
  public final LinearLayout rootView;

  public final RecyclerView list;

  public final RTextView commitTv;

  public TimbreReproductionStepSixBinding(LinearLayout rootView,
      RecyclerView list, RTextView commitTv) {
    this.rootView = rootView;
    this.list = list;
    this.commitTv = commitTv;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static TimbreReproductionStepSixBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @androidx.annotation.NonNull
  public static TimbreReproductionStepSixBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_timbre_reproduction_step_six, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @androidx.annotation.NonNull
  public static TimbreReproductionStepSixBinding bind(@androidx.annotation.NonNull View rootView) {
    int id;
    missingId: {
      // The list is looked up first, so if both views are missing the error names R.id.rv, not the
      // commit button.
      id = R.id.rv;
      RecyclerView rv = ViewFinder.findChildViewById(R.id.rv, rootView);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tv_commit;
      RTextView tvCommit = ViewFinder.findChildViewById(R.id.tv_commit, rootView);
      if (tvCommit == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to succeed. The fields list and
      // commitTv receive the views found by the IDs rv and tv_commit.
      return new TimbreReproductionStepSixBinding((LinearLayout) rootView, rv, tvCommit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
