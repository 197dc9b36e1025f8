/*
 * Binds the common loading dialog layout (R.layout.common_loading_dialog): a FrameLayout root
 * holding the Lottie loading animation. bind throws with the id's resource name when the animation
 * view is missing.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

/**
 * Instances come only from bind, because the constructor is private, and each holds the root plus
 * both child views once every lookup has succeeded.
 */
public final class LoadingDialogBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LottieAnimationView loadingAnimation;

  public final TextView tipsText;

  private LoadingDialogBinding(FrameLayout rootView, LottieAnimationView loadingAnimation,
      TextView tipsText) {
    this.rootView = rootView;
    this.loadingAnimation = loadingAnimation;
    this.tipsText = tipsText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a failed check it still holds the id that was
    // not found. For example, if the animation resolves but tips_text is null, id is
    // R.id.tips_text and the message names tips_text.
    int id = R.id.loading_animation;
    LottieAnimationView loadingAnimation = ViewFinder.findChildViewById(id, rootView);
    // The tips text is required too, and it is searched only after the animation was found.
    if (loadingAnimation != null) {
      id = R.id.tips_text;
      TextView tipsText = ViewFinder.findChildViewById(id, rootView);
      if (tipsText != null) {
        // The root must be a FrameLayout; any other class passed in fails this cast with a
        // ClassCastException instead of the missing-view exception.
        return new LoadingDialogBinding((FrameLayout) rootView, loadingAnimation, tipsText);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
