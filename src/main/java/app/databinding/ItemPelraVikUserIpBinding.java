/*
 * Binds item_ai_star_user_ip, a ConstraintLayout row with an avatar, a current-choice marker, a
 * description and a name. bind looks up four ids that start with userIp, in order, and maps them
 * to shorter field names: userIpAvatarIv to avatar, userIpCurrentChoiceIv to currentChoiceImage,
 * userIpDescTv to descText and userIpNameTv to nameText. The first null lookup stops binding with
 * an exception naming that id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;
import com.drasalio.android.common.widget.CckRTextView;
import com.drasalio.android.common.widget.RadiusImageView;
import com.yt.aispeed.R;

public final class ItemPelraVikUserIpBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RadiusImageView avatar;

  @NonNull
  public final ImageView currentChoiceImage;

  @NonNull
  public final CckRTextView descText;

  @NonNull
  public final AppCompatTextView nameText;

  /**
   * The parameter order matches the field order, and bind supplies the four userIp views in that
   * same sequence.
   */
  public ItemPelraVikUserIpBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadiusImageView avatar, @NonNull ImageView currentChoiceImage,
      @NonNull CckRTextView descText, @NonNull AppCompatTextView nameText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.currentChoiceImage = currentChoiceImage;
    this.descText = descText;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPelraVikUserIpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPelraVikUserIpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached. It is attached below only on request, and then parent must be
    // non-null.
    View root = inflater.inflate(R.layout.item_ai_star_user_ip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPelraVikUserIpBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so it still holds the failing id when control leaves
    // the block.
    missingId: {
      id = R.id.userIpAvatarIv;
      RadiusImageView userIpAvatarIv = (RadiusImageView) ViewFinder.findChildViewById(id, rootView);
      if (userIpAvatarIv == null) {
        break missingId;
      }

      id = R.id.userIpCurrentChoiceIv;
      ImageView userIpCurrentChoiceIv = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (userIpCurrentChoiceIv == null) {
        break missingId;
      }

      id = R.id.userIpDescTv;
      CckRTextView userIpDescTv = (CckRTextView) ViewFinder.findChildViewById(id, rootView);
      if (userIpDescTv == null) {
        break missingId;
      }

      id = R.id.userIpNameTv;
      AppCompatTextView userIpNameTv =
          (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
      if (userIpNameTv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException after all four
      // views were found.
      return new ItemPelraVikUserIpBinding((ConstraintLayout) rootView, userIpAvatarIv,
          userIpCurrentChoiceIv, userIpDescTv, userIpNameTv);
    }
    // Example: if userIpDescTv is missing, avatar and choice lookups pass, id stays at
    // R.id.userIpDescTv, and the message reports that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
