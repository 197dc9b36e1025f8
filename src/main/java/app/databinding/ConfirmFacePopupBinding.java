/*
 * Binds the confirm-face popup layout. It checks six child views but exposes only the close image
 * and the save view. inflate loads the layout and hands the root to bind. bind fails with
 * NullPointerException naming the first missing id. So if a layout edit drops any of the six ids,
 * binding breaks, even for views the binding does not keep.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util2.ViewFinder;
import androidx.viewbinding.ViewBinding;
import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;

/**
 * Only ivClose and save remain after binding. The two face images and both title views are checked
 * for presence and then dropped.
 */
public final class ConfirmFacePopupBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView ivClose;

  public final RTextView save;

  public ConfirmFacePopupBinding(ConstraintLayout rootView, ImageView ivClose,
      RTextView save) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.save = save;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmFacePopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmFacePopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If parent is null and attachToParent is true, the call reaches parent.addView and throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.popup_confirm_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmFacePopupBinding bind(@NonNull View rootView) {
    // The first view that is missing breaks out and its resource name is reported.
    int id;
    // The order is face images first, then close, save, subtitle and title. With img_face_1
    // missing, the message names img_face_1 and the other five ids are never looked up.
    missingId: {
      id = R.id.img_face_1;
      ImageView imgFace1 = ViewFinder.find(id, rootView);
      if (imgFace1 == null) {
        break missingId;
      }

      id = R.id.img_face_2;
      ImageView imgFace2 = ViewFinder.find(id, rootView);
      if (imgFace2 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewFinder.find(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.save;
      RTextView save = ViewFinder.find(id, rootView);
      if (save == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = ViewFinder.find(id, rootView);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      // This view is checked last, so it is reported only when all five earlier views were found.
      FontWeightValueTextView tvTitle = ViewFinder.find(id, rootView);
      if (tvTitle == null) {
        break missingId;
      }

      return new ConfirmFacePopupBinding((ConstraintLayout) rootView, ivClose, save);
    }
    // If the id is not a known resource, getResourceName throws Resources.NotFoundException, and
    // that exception replaces this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
