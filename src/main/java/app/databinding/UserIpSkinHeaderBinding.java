/*
 * Collects the child views of a header tree that the caller has already inflated. There is no
 * inflate method: bind takes an existing root, checks that eleven child ids are present in order,
 * and throws, naming the first one missing. Eight of those views plus the root go into final
 * fields. The root is never cast, so this binding accepts a root of any view type.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.drasalio.android.common.widget.RadiusImageView;
import com.qmdeve.blurview.widget.BlurView;
import com.yt.aispeed.R;

import app.util2.ViewFinder;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class UserIpSkinHeaderBinding implements ViewBinding {
  /**
   * Typed as a plain View, unlike the other bindings here, because bind stores the root as given
   * without a cast.
   */
  public final View rootView;

  public final RadiusImageView addSkinButton;

  public final RadiusImageView avatarImage;

  public final ImageView blurBackgroundImage;

  public final TextView descText;

  public final AppCompatTextView nameText;

  public final TextView promptText;

  /**
   * Only the view reference is kept; nothing here sets an adapter or layout manager.
   */
  public final RecyclerView skinRecyclerView;

  public final AppCompatTextView workCountText;

  public UserIpSkinHeaderBinding(View rootView,
      RadiusImageView addSkinButton, RadiusImageView avatarImage,
      ImageView blurBackgroundImage, TextView descText,
      AppCompatTextView nameText, TextView promptText,
      RecyclerView skinRecyclerView,
      AppCompatTextView workCountText) {
    this.rootView = rootView;
    this.addSkinButton = addSkinButton;
    this.avatarImage = avatarImage;
    this.blurBackgroundImage = blurBackgroundImage;
    this.descText = descText;
    this.nameText = nameText;
    this.promptText = promptText;
    this.skinRecyclerView = skinRecyclerView;
    this.workCountText = workCountText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static UserIpSkinHeaderBinding bind(@NonNull View rootView) {
    // Leaving this block reports the id of the first missing view.
    int id;
    // Each step records its id before the lookup, so a break leaves id naming the missing view;
    // for example, a missing userIpSkinHeaderDescTv stops binding there, and the later ids are not
    // checked.
    missingId: {
      id = R.id.userIpSkinHeaderAddSkinBtn;
      RadiusImageView addSkinButton = (RadiusImageView) ViewFinder.findChildViewById(id, rootView);
      if (addSkinButton == null) {
        break missingId;
      }

      id = R.id.userIpSkinHeaderAvatarIv;
      RadiusImageView avatarImage = (RadiusImageView) ViewFinder.findChildViewById(id, rootView);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.userIpSkinHeaderBlurBgIv;
      ImageView blurBackgroundImage = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (blurBackgroundImage == null) {
        break missingId;
      }

      // The BlurView, the info container and the skin column are required to exist but are not
      // passed to the constructor.
      id = R.id.userIpSkinHeaderBlurView;
      BlurView userIpSkinHeaderBlurView = (BlurView) ViewFinder.findChildViewById(id, rootView);
      if (userIpSkinHeaderBlurView == null) {
        break missingId;
      }

      id = R.id.userIpSkinHeaderDescTv;
      TextView descText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (descText == null) {
        break missingId;
      }

      id = R.id.userIpSkinHeaderInfoContainer;
      LinearLayout userIpSkinHeaderInfoContainer = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (userIpSkinHeaderInfoContainer == null) {
        break missingId;
      }

      id = R.id.userIpSkinHeaderNameTv;
      AppCompatTextView nameText = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.userIpSkinHeaderPromptTv;
      TextView promptText = (TextView) ViewFinder.findChildViewById(id, rootView);
      if (promptText == null) {
        break missingId;
      }

      id = R.id.userIpSkinHeaderSkinColumn;
      LinearLayout userIpSkinHeaderSkinColumn = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (userIpSkinHeaderSkinColumn == null) {
        break missingId;
      }

      id = R.id.userIpSkinHeaderSkinRv;
      RecyclerView skinRecyclerView = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
      if (skinRecyclerView == null) {
        break missingId;
      }

      id = R.id.userIpSkinHeaderWorkCountTv;
      AppCompatTextView workCountText = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (workCountText == null) {
        break missingId;
      }

      // The root is passed unchanged, so a null root would already have failed at the first lookup
      // or at getResources.
      return new UserIpSkinHeaderBinding(rootView, addSkinButton, avatarImage, blurBackgroundImage,
          descText, nameText, promptText, skinRecyclerView, workCountText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
