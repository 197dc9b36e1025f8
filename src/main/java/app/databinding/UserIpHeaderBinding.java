/*
 * Wraps an already inflated user header view and holds typed references to its eight child views,
 * so callers do not have to repeat lookups. The only way shown to build it is bind, which looks up
 * each child by ID in a fixed order, stops at the first one absent, and throws an error that names
 * that ID. It has no inflate method and keeps the root as a plain View with no cast, so any root
 * type is accepted as long as the children exist.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.drasalio.android.common.widget.CckRTextView;
import com.drasalio.android.common.widget.RadiusImageView;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

public final class UserIpHeaderBinding implements androidx.viewbinding.ViewBinding {
  public final View rootView;

  public final RadiusImageView avatarIv;

  public final CckRTextView descTv;

  public final RadiusImageView ipAddIv;

  public final CckRTextView ipCountTv;

  public final ConstraintLayout imageMoreContainer;

  public final RadiusImageView imageSwitchIv;

  public final AppCompatTextView nameTv;

  public final CckRTextView workCountTv;

  public UserIpHeaderBinding(View rootView, RadiusImageView avatarIv,
      CckRTextView descTv, RadiusImageView ipAddIv,
      CckRTextView ipCountTv, ConstraintLayout imageMoreContainer,
      RadiusImageView imageSwitchIv, AppCompatTextView nameTv,
      CckRTextView workCountTv) {
    this.rootView = rootView;
    this.avatarIv = avatarIv;
    this.descTv = descTv;
    this.ipAddIv = ipAddIv;
    this.ipCountTv = ipCountTv;
    this.imageMoreContainer = imageMoreContainer;
    this.imageSwitchIv = imageSwitchIv;
    this.nameTv = nameTv;
    this.workCountTv = workCountTv;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @androidx.annotation.NonNull
  public static UserIpHeaderBinding bind(@androidx.annotation.NonNull View rootView) {
    // Holds the ID of the lookup in progress. After a break it still names the view that was
    // missing, and the error message below reads it.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the constructor and falls
    // through to the throw. The block returns only when all eight views have been found.
    missingId: {
      id = R.id.userIpHeaderAvatarIv;
      RadiusImageView avatarIv = ViewFinder.findChildViewById(R.id.userIpHeaderAvatarIv, rootView);
      if (avatarIv == null) {
        break missingId;
      }

      id = R.id.userIpHeaderDescTv;
      CckRTextView descTv = ViewFinder.findChildViewById(R.id.userIpHeaderDescTv, rootView);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.userIpHeaderIpAddIv;
      RadiusImageView ipAddIv = ViewFinder.findChildViewById(R.id.userIpHeaderIpAddIv, rootView);
      if (ipAddIv == null) {
        break missingId;
      }

      id = R.id.userIpHeaderIpCount;
      CckRTextView ipCountTv = ViewFinder.findChildViewById(R.id.userIpHeaderIpCount, rootView);
      if (ipCountTv == null) {
        break missingId;
      }

      id = R.id.userIpHeaderIpImageMoreContainerCl;
      ConstraintLayout imageMoreContainer = ViewFinder.findChildViewById(R.id.userIpHeaderIpImageMoreContainerCl, rootView);
      if (imageMoreContainer == null) {
        break missingId;
      }

      id = R.id.userIpHeaderIpImageSwitchIv;
      RadiusImageView imageSwitchIv = ViewFinder.findChildViewById(R.id.userIpHeaderIpImageSwitchIv, rootView);
      if (imageSwitchIv == null) {
        break missingId;
      }

      id = R.id.userIpHeaderNameTv;
      AppCompatTextView nameTv = ViewFinder.findChildViewById(R.id.userIpHeaderNameTv, rootView);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.userIpHeaderWorkCountTv;
      CckRTextView workCountTv = ViewFinder.findChildViewById(R.id.userIpHeaderWorkCountTv, rootView);
      if (workCountTv == null) {
        break missingId;
      }

      return new UserIpHeaderBinding(rootView, avatarIv, descTv, ipAddIv,
          ipCountTv, imageMoreContainer, imageSwitchIv, nameTv, workCountTv);
    }
    // Worked example: if the description view is absent, id is still R.id.userIpHeaderDescTv, so
    // the message ends with that resource's full name, in the form package:id/userIpHeaderDescTv.
    // Views later in the order are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
