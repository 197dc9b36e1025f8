/*
 * Gives typed access to the views of the request_audio_premisson_popup layout. inflate builds the
 * view tree and passes its root to bind, which looks up each required child by id and hands the
 * close icon and both buttons to the constructor. The title and subtitle must also be present for
 * bind to succeed. getRoot returns the same root that bind received.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import app.util2.ViewFinder;

public final class RequestAudioPermissionPopupBinding implements ViewBinding {
  public final RConstraintLayout rootView;

  public final ImageView closeIcon;

  public final RTextView cancelButton;

  public final RTextView confirmButton;

  public RequestAudioPermissionPopupBinding(RConstraintLayout rootView,
      ImageView closeIcon, RTextView cancelButton,
      RTextView confirmButton) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RequestAudioPermissionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RequestAudioPermissionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout params, and
    // the attach step below then adds the root exactly once.
    View root = inflater.inflate(R.layout.request_audio_premisson_popup, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here; the one-argument inflate passes null
      // with false, so it never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RequestAudioPermissionPopupBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its resource name.
    int id;
    // Each failed check breaks out while id still holds the id just tried, so the message names
    // that view. The checks run in this order, so if iv_close and tv_title are both absent, only
    // iv_close is reported.
    missingId: {
      id = R.id.iv_close;
      ImageView closeIcon = (ImageView) ViewFinder.findView(id, rootView);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      RTextView cancelButton = (RTextView) ViewFinder.findView(id, rootView);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tv_confirm;
      RTextView confirmButton = (RTextView) ViewFinder.findView(id, rootView);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      FontWeightValueTextView subtitleText = (FontWeightValueTextView) ViewFinder.findView(id, rootView);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontWeightValueTextView titleText = (FontWeightValueTextView) ViewFinder.findView(id, rootView);
      if (titleText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top view is an
      // RConstraintLayout.
      return new RequestAudioPermissionPopupBinding((RConstraintLayout) rootView, closeIcon,
          cancelButton, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
