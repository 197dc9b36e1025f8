/*
 * Binds the trial-limit popup layout (dialog_trial_limit): its left and right buttons. bind
 * throws naming the first id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;
import com.yt.aispeed.R;

/**
 * Binds the two buttons of the trial-limit popup through a labeled block instead of an id array.
 * bind stores each id in id before looking it up. Any null breaks out of the block, and the code
 * after the block reports whatever id held at that moment. Reaching the end of the block means
 * both views exist, and only then is an instance returned.
 */
public final class DialogTrialLimitBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView trialLimitTvLeftBtn;

  @NonNull
  public final TextView trialLimitTvRightBtn;

  /**
   * Public, unlike the other bindings, so a caller can also build one from views it already holds,
   * bypassing bind's checks.
   */
  public DialogTrialLimitBinding(@NonNull LinearLayout rootView,
      @NonNull TextView trialLimitTvLeftBtn,
      @NonNull TextView trialLimitTvRightBtn) {
    this.rootView = rootView;
    this.trialLimitTvLeftBtn = trialLimitTvLeftBtn;
    this.trialLimitTvRightBtn = trialLimitTvRightBtn;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTrialLimitBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTrialLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root, which bind casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.dialog_trial_limit, parent, false);
    // parent must be non-null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTrialLimitBinding bind(@NonNull View rootView) {
    // Every required view must exist; the first missing id is reported.
    int id;
    // Leaving the block with break skips the return, so control falls through to the throw with id
    // still set to the id that failed.
    missingId: {
      // id must be assigned before each lookup; otherwise a break would report the previous id.
      id = R.id.trialLimitTvLeftBtn;
      TextView trialLimitTvLeftBtn = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (trialLimitTvLeftBtn == null) {
        break missingId;
      }

      // If only this lookup fails, id now names trialLimitTvRightBtn, and that is the id the
      // message reports.
      id = R.id.trialLimitTvRightBtn;
      TextView trialLimitTvRightBtn = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (trialLimitTvRightBtn == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded; the root cast requires a LinearLayout at the top
      // of the layout.
      return new DialogTrialLimitBinding((LinearLayout) rootView, trialLimitTvLeftBtn, trialLimitTvRightBtn);
    }
    // getResourceName turns the failing numeric id into its package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
