/*
 * Binds the dialog_ai_star_user_ip_edit layout: a name input with a character-count label, a
 * description area with a placeholder view, a delete control and a save button. inflate creates
 * the layout and passes its root to bind. bind requires nine children in a fixed order and throws,
 * naming the first missing one. The bottom container is among the required children but is not
 * stored, so bind fails if the layout lacks it. A constructed binding has all eight stored
 * references non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasalio.android.common.widget.CckREditText;
import com.drasalio.android.common.widget.CckRTextView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RFrameLayout;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

public final class PelraVikUserIpEditDialogBinding implements ViewBinding {
  public final RConstraintLayout rootView;

  public final RFrameLayout deleteFl;

  public final LinearLayout descContainer;

  public final View descGonePlaceholder;

  public final CckRTextView descTv;

  public final RConstraintLayout nameContainer;

  public final CckRTextView nameCountTv;

  public final CckREditText nameEt;

  public final CckRTextView saveTv;

  public PelraVikUserIpEditDialogBinding(RConstraintLayout rootView,
      RFrameLayout deleteFl, LinearLayout descContainer,
      View descGonePlaceholder, CckRTextView descTv,
      RConstraintLayout nameContainer, CckRTextView nameCountTv,
      CckREditText nameEt, CckRTextView saveTv) {
    this.rootView = rootView;
    this.deleteFl = deleteFl;
    this.descContainer = descContainer;
    this.descGonePlaceholder = descGonePlaceholder;
    this.descTv = descTv;
    this.nameContainer = nameContainer;
    this.nameCountTv = nameCountTv;
    this.nameEt = nameEt;
    this.saveTv = saveTv;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static PelraVikUserIpEditDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is created unattached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PelraVikUserIpEditDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the dialog's own root, which bind casts and
    // searches.
    View root = inflater.inflate(R.layout.dialog_ai_star_user_ip_edit, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PelraVikUserIpEditDialogBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its resource name.
    int id;
    // The bottom container is checked first. If it and any later view are missing,
    // userIpEditBottomContainer is the ID reported.
    missingId: {
      id = R.id.userIpEditBottomContainer;
      LinearLayout userIpEditBottomContainer = ViewFinder.findChildViewById(id, rootView);
      if (userIpEditBottomContainer == null) {
        break missingId;
      }

      id = R.id.userIpEditDeleteFl;
      RFrameLayout deleteFl = ViewFinder.findChildViewById(id, rootView);
      if (deleteFl == null) {
        break missingId;
      }

      id = R.id.userIpEditDescContainer;
      LinearLayout descContainer = ViewFinder.findChildViewById(id, rootView);
      if (descContainer == null) {
        break missingId;
      }

      // This child is declared only as a View, so any view type with this ID satisfies the lookup.
      id = R.id.userIpEditDescGonePlaceholder;
      View descGonePlaceholder = ViewFinder.findChildViewById(id, rootView);
      if (descGonePlaceholder == null) {
        break missingId;
      }

      id = R.id.userIpEditDescTv;
      CckRTextView descTv = ViewFinder.findChildViewById(id, rootView);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.userIpEditNameContainer;
      RConstraintLayout nameContainer = ViewFinder.findChildViewById(id, rootView);
      if (nameContainer == null) {
        break missingId;
      }

      id = R.id.userIpEditNameCountTv;
      CckRTextView nameCountTv = ViewFinder.findChildViewById(id, rootView);
      if (nameCountTv == null) {
        break missingId;
      }

      id = R.id.userIpEditNameEt;
      CckREditText nameEt = ViewFinder.findChildViewById(id, rootView);
      if (nameEt == null) {
        break missingId;
      }

      id = R.id.userIpEditSaveTv;
      CckRTextView saveTv = ViewFinder.findChildViewById(id, rootView);
      if (saveTv == null) {
        break missingId;
      }

      // The root must be an RConstraintLayout or the cast throws ClassCastException. That check
      // happens only after all nine children are found.
      return new PelraVikUserIpEditDialogBinding((RConstraintLayout) rootView, deleteFl, descContainer,
          descGonePlaceholder, descTv, nameContainer, nameCountTv, nameEt, saveTv);
    }
    // Reached only by a break, so id is always the last ID tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
