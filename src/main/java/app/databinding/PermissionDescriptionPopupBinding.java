/*
 * Binds the popup_permission_description layout: a FrameLayout root holding one text view for the
 * permission message. inflate creates the layout and bind confirms the message view exists. bind
 * either returns a binding with a non-null message or throws naming the missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

public final class PermissionDescriptionPopupBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final FontWeightValueTextView message;

  public PermissionDescriptionPopupBinding(FrameLayout rootView,
      FontWeightValueTextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionDescriptionPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionDescriptionPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the popup's own FrameLayout root is what bind receives.
    View root = inflater.inflate(R.layout.popup_permission_description, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionDescriptionPopupBinding bind(@NonNull View rootView) {
    // The required child is looked up; if it is missing it is reported by its resource name.
    int id;
    missingId: {
      id = R.id.tv_permission_description_message;
      FontWeightValueTextView message = ViewFinder.findChildView(id, rootView);
      if (message == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws ClassCastException.
      return new PermissionDescriptionPopupBinding((FrameLayout) rootView, message);
    }
    // Reached only when the message lookup returned null, so id always names
    // tv_permission_description_message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
