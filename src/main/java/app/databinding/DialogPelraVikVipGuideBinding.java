/*
 * Gives typed access to the views of the dialog_ai_star_vip_guide layout. The two inflate methods
 * build the tree and pass its root to bind. bind looks up nine ids, requires all of them, keeps
 * six and passes them to the constructor with the root. A missing id throws instead of producing a
 * partial binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.drasalio.android.common.widget.CckRTextView;
import com.drasalio.android.common.widget.RadiusTextView;
import com.ruffian.library.widget.RConstraintLayout;
import com.yt.aispeed.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util2.ViewFinder;
import androidx.viewbinding.ViewBinding;

public final class DialogPelraVikVipGuideBinding implements ViewBinding {
  /**
   * This is the view given to bind, cast to RConstraintLayout, so the layout's top element must be
   * that type.
   */
  public final RConstraintLayout rootView;

  public final ImageView vipGuideCloseIv;

  public final CckRTextView vipGuideDescTv;

  public final ImageView vipGuideImageIv;

  public final RadiusTextView vipGuideOpenMemberTv;

  public final CckRTextView vipGuideTitleTv;

  public final CckRTextView vipGuideUseFreeTv;

  /**
   * Stores its arguments without checks; bind is the path that ensures they are non-null. Field
   * names match their ids directly here, with no prefix.
   */
  public DialogPelraVikVipGuideBinding(RConstraintLayout rootView,
      ImageView vipGuideCloseIv, CckRTextView vipGuideDescTv,
      ImageView vipGuideImageIv, RadiusTextView vipGuideOpenMemberTv,
      CckRTextView vipGuideTitleTv, CckRTextView vipGuideUseFreeTv) {
    this.rootView = rootView;
    this.vipGuideCloseIv = vipGuideCloseIv;
    this.vipGuideDescTv = vipGuideDescTv;
    this.vipGuideImageIv = vipGuideImageIv;
    this.vipGuideOpenMemberTv = vipGuideOpenMemberTv;
    this.vipGuideTitleTv = vipGuideTitleTv;
    this.vipGuideUseFreeTv = vipGuideUseFreeTv;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPelraVikVipGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPelraVikVipGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets LayoutInflater derive layout params from it
    // while still returning the layout root. If attachToParent is true, parent must be non-null or
    // the addView call throws.
    View root = inflater.inflate(R.layout.dialog_ai_star_vip_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run alphabetically by id name. The first missing id is the one reported, because id is
   * reassigned before every lookup.
   */
  @NonNull
  public static DialogPelraVikVipGuideBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // vipGuideButtonContainer, vipGuideContentContainer and vipGuideTopBg are required but not
      // kept in fields, so the layout must still contain them or bind throws.
      id = R.id.vipGuideButtonContainer;
      LinearLayout vipGuideButtonContainer = (LinearLayout) ViewFinder.findView(id, rootView);
      if (vipGuideButtonContainer == null) {
        break missingId;
      }

      id = R.id.vipGuideCloseIv;
      ImageView vipGuideCloseIv = (ImageView) ViewFinder.findView(id, rootView);
      if (vipGuideCloseIv == null) {
        break missingId;
      }

      id = R.id.vipGuideContentContainer;
      LinearLayout vipGuideContentContainer = (LinearLayout) ViewFinder.findView(id, rootView);
      if (vipGuideContentContainer == null) {
        break missingId;
      }

      id = R.id.vipGuideDescTv;
      CckRTextView vipGuideDescTv = (CckRTextView) ViewFinder.findView(id, rootView);
      if (vipGuideDescTv == null) {
        break missingId;
      }

      id = R.id.vipGuideImageIv;
      ImageView vipGuideImageIv = (ImageView) ViewFinder.findView(id, rootView);
      if (vipGuideImageIv == null) {
        break missingId;
      }

      id = R.id.vipGuideOpenMemberTv;
      RadiusTextView vipGuideOpenMemberTv = (RadiusTextView) ViewFinder.findView(id, rootView);
      if (vipGuideOpenMemberTv == null) {
        break missingId;
      }

      id = R.id.vipGuideTitleTv;
      CckRTextView vipGuideTitleTv = (CckRTextView) ViewFinder.findView(id, rootView);
      if (vipGuideTitleTv == null) {
        break missingId;
      }

      id = R.id.vipGuideTopBg;
      ImageView vipGuideTopBg = (ImageView) ViewFinder.findView(id, rootView);
      if (vipGuideTopBg == null) {
        break missingId;
      }

      id = R.id.vipGuideUseFreeTv;
      CckRTextView vipGuideUseFreeTv = (CckRTextView) ViewFinder.findView(id, rootView);
      if (vipGuideUseFreeTv == null) {
        break missingId;
      }

      // This point is reached only when all nine lookups succeed. The root cast happens last, so a
      // wrong root type gives ClassCastException rather than the missing-id error.
      return new DialogPelraVikVipGuideBinding((RConstraintLayout) rootView, vipGuideCloseIv,
          vipGuideDescTv, vipGuideImageIv, vipGuideOpenMemberTv, vipGuideTitleTv,
          vipGuideUseFreeTv);
    }
    // Entered only by break. For example, if vipGuideTopBg is absent, the message ends with
    // id/vipGuideTopBg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
