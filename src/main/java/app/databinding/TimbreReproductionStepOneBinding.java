/*
 * Binds the first step of the timbre-reproduction layout, exposing its root LinearLayout and one
 * confirm button. inflate builds the layout and delegates to bind. bind requires only tv_confirm
 * and throws naming it if it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;

public final class TimbreReproductionStepOneBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final RTextView tvConfirm;

  public TimbreReproductionStepOneBinding(@NonNull LinearLayout rootView,
      @NonNull RTextView tvConfirm) {
    this.rootView = rootView;
    this.tvConfirm = tvConfirm;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static TimbreReproductionStepOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimbreReproductionStepOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false the parent only supplies layout params. With true, the parent must
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_timbre_reproduction_step_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimbreReproductionStepOneBinding bind(@NonNull View rootView) {
    // Every required view must exist; the first missing id is reported.
    int id;
    // There is a single lookup, so a failed bind always names tv_confirm.
    missingId: {
      id = R.id.tv_confirm;
      RTextView tvConfirm = (RTextView) ViewFinder.findChildViewById(R.id.tv_confirm, rootView);
      if (tvConfirm == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new TimbreReproductionStepOneBinding((LinearLayout) rootView, tvConfirm);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
