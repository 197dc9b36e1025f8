/*
 * Binds the confirm-face popup layout: two face images, a close icon, a save button, a title and
 * a subtitle on a ConstraintLayout root. bind looks each child up in layout order and throws with
 * the name of the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

/**
 * Built through bind in normal use; the public constructor stores the views it receives without
 * looking anything up.
 */
public final class PopupConfirmFaceBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView imgFace1;

  public final ImageView imgFace2;

  public final ImageView ivClose;

  public final RTextView save;

  public final TextView tvSubTitle;

  public final FontWeightValueTextView tvTitle;

  public PopupConfirmFaceBinding(ConstraintLayout rootView, ImageView imgFace1, ImageView imgFace2,
      ImageView ivClose, RTextView save, TextView tvSubTitle, FontWeightValueTextView tvTitle) {
    this.rootView = rootView;
    this.imgFace1 = imgFace1;
    this.imgFace2 = imgFace2;
    this.ivClose = ivClose;
    this.save = save;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupConfirmFaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupConfirmFaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only gives layout parameters; the attach step below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.popup_confirm_face, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupConfirmFaceBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is img_face_1, img_face_2, iv_close, save, tv_sub_title, tv_title; this order
    // decides which ID the exception names when more than one is missing.
    missingId: {
      id = R.id.img_face_1;
      // Lookups here go through ViewFinder.findChildView; a null return is treated as the view
      // being absent.
      ImageView imgFace1 = (ImageView) ViewFinder.findChildView(id, rootView);
      if (imgFace1 == null) {
        break missingId;
      }

      id = R.id.img_face_2;
      ImageView imgFace2 = (ImageView) ViewFinder.findChildView(id, rootView);
      if (imgFace2 == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewFinder.findChildView(id, rootView);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.save;
      // save and tvTitle are cast to library view classes, so the layout must declare those
      // classes or subclasses at these IDs; a plain TextView there throws ClassCastException.
      RTextView save = (RTextView) ViewFinder.findChildView(id, rootView);
      if (save == null) {
        break missingId;
      }

      id = R.id.tv_sub_title;
      TextView tvSubTitle = (TextView) ViewFinder.findChildView(id, rootView);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      FontWeightValueTextView tvTitle = (FontWeightValueTextView) ViewFinder.findChildView(id,
          rootView);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast last, after every child check, so a missing child is reported before a
      // wrong root type would be.
      return new PopupConfirmFaceBinding((ConstraintLayout) rootView, imgFace1, imgFace2, ivClose,
          save, tvSubTitle, tvTitle);
    }
    // id still holds the ID whose lookup broke out of the block, so the message names exactly that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
