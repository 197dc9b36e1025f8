/*
 * Binds the common loading dialog layout (R.layout.common_loading_dialog): a FrameLayout root
 * holding the Lottie loading animation. bind throws with the id's resource name when the animation
 * view is missing.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

public final class LoadingDialogBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LottieAnimationView loadingAnimation;

  private LoadingDialogBinding(FrameLayout rootView, LottieAnimationView loadingAnimation) {
    this.rootView = rootView;
    this.loadingAnimation = loadingAnimation;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingDialogBinding bind(@NonNull View rootView) {
    int id = R.id.loading_animation;
    LottieAnimationView loadingAnimation = ViewFinder.findChildViewById(id, rootView);
    if (loadingAnimation != null) {
      return new LoadingDialogBinding((FrameLayout) rootView, loadingAnimation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
