/*
 * Gives typed access to the views of the dialog_ai_star_customize_create layout through final
 * fields that are set once. The inflate overloads inflate the layout and, when asked, attach it to
 * a parent, then pass the root to bind. bind looks up each required ID in turn from that root and
 * builds the binding only when every lookup succeeds. On the first missing view it throws a
 * NullPointerException that names the view's resource, so a binding never exists in a partial
 * state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.util2.ViewFinder;

import com.drasalio.android.common.widget.CckRTextView;
import com.drasalio.android.common.widget.NestedScrollEditText;
import com.drasalio.android.common.widget.RadiusConstraintLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;

/**
 * The binding holds only the view references passed to its constructor and never looks them up
 * again, so it reflects the tree as it was when bind ran.
 */
public final class CustomizeCreateDialogBinding implements ViewBinding {
  /**
   * bind casts its argument to RConstraintLayout, so this layout's root element must be of that
   * type; any other type raises ClassCastException, but only after all 25 ID lookups have passed.
   */
  @NonNull
  public final RConstraintLayout rootView;

  @NonNull
  public final LinearLayout customizeCreateAICustomCard;

  @NonNull
  public final LinearLayout customizeCreateAddImageLl;

  @NonNull
  public final RTextView customizeCreateAiTab;

  /**
   * customizeCreateClearTv, customizeCreatePasteTv and customizeCreateSaveTv share the type
   * RTextView with the two tab fields, so the compiler cannot catch a mix-up between them in the
   * constructor or in the call that builds the binding.
   */
  @NonNull
  public final RTextView customizeCreateClearTv;

  @NonNull
  public final ImageView customizeCreateCloseIv;

  @NonNull
  public final CckRTextView customizeCreateCoinCostTv;

  @NonNull
  public final RTextView customizeCreateCoinCount;

  @NonNull
  public final LinearLayout customizeCreateCoinLl;

  @NonNull
  public final NestedScrollEditText customizeCreateDescriptionEt;

  @NonNull
  public final FrameLayout customizeCreateFlGenerate;

  @NonNull
  public final ImageView customizeCreateImagePreview;

  @NonNull
  public final RTextView customizeCreatePasteTv;

  @NonNull
  public final ImageView customizeCreateRandomTextIv;

  @NonNull
  public final ProgressBar customizeCreateRandomTextLoadingPb;

  @NonNull
  public final RTextView customizeCreateSaveTv;

  @NonNull
  public final SVGAImageView customizeCreateStateLoading;

  @NonNull
  public final TextView customizeCreateStateLoadingHint;

  @NonNull
  public final FrameLayout customizeCreateSwitchImageFl;

  @NonNull
  public final RecyclerView customizeCreateTypeRv;

  @NonNull
  public final RadiusConstraintLayout customizeCreateUploadCard;

  /**
   * customizeCreateUploadErrorHint and customizeCreateUploadLoadHint are both TextView, as is
   * customizeCreateStateLoadingHint, so keep their positions aligned in the constructor and in
   * bind.
   */
  @NonNull
  public final TextView customizeCreateUploadErrorHint;

  @NonNull
  public final TextView customizeCreateUploadLoadHint;

  @NonNull
  public final RTextView customizeCreateUploadLocalTab;

  @NonNull
  public final ConstraintLayout customizeCreateUploadMaskCl;

  public CustomizeCreateDialogBinding(@NonNull RConstraintLayout rootView,
      @NonNull LinearLayout customizeCreateAICustomCard,
      @NonNull LinearLayout customizeCreateAddImageLl, @NonNull RTextView customizeCreateAiTab,
      @NonNull RTextView customizeCreateClearTv, @NonNull ImageView customizeCreateCloseIv,
      @NonNull CckRTextView customizeCreateCoinCostTv,
      @NonNull RTextView customizeCreateCoinCount, @NonNull LinearLayout customizeCreateCoinLl,
      @NonNull NestedScrollEditText customizeCreateDescriptionEt,
      @NonNull FrameLayout customizeCreateFlGenerate,
      @NonNull ImageView customizeCreateImagePreview, @NonNull RTextView customizeCreatePasteTv,
      @NonNull ImageView customizeCreateRandomTextIv,
      @NonNull ProgressBar customizeCreateRandomTextLoadingPb,
      @NonNull RTextView customizeCreateSaveTv,
      @NonNull SVGAImageView customizeCreateStateLoading,
      @NonNull TextView customizeCreateStateLoadingHint,
      @NonNull FrameLayout customizeCreateSwitchImageFl, @NonNull RecyclerView customizeCreateTypeRv,
      @NonNull RadiusConstraintLayout customizeCreateUploadCard,
      @NonNull TextView customizeCreateUploadErrorHint,
      @NonNull TextView customizeCreateUploadLoadHint,
      @NonNull RTextView customizeCreateUploadLocalTab,
      @NonNull ConstraintLayout customizeCreateUploadMaskCl) {
    this.rootView = rootView;
    this.customizeCreateAICustomCard = customizeCreateAICustomCard;
    this.customizeCreateAddImageLl = customizeCreateAddImageLl;
    this.customizeCreateAiTab = customizeCreateAiTab;
    this.customizeCreateClearTv = customizeCreateClearTv;
    this.customizeCreateCloseIv = customizeCreateCloseIv;
    this.customizeCreateCoinCostTv = customizeCreateCoinCostTv;
    this.customizeCreateCoinCount = customizeCreateCoinCount;
    this.customizeCreateCoinLl = customizeCreateCoinLl;
    this.customizeCreateDescriptionEt = customizeCreateDescriptionEt;
    this.customizeCreateFlGenerate = customizeCreateFlGenerate;
    this.customizeCreateImagePreview = customizeCreateImagePreview;
    this.customizeCreatePasteTv = customizeCreatePasteTv;
    this.customizeCreateRandomTextIv = customizeCreateRandomTextIv;
    this.customizeCreateRandomTextLoadingPb = customizeCreateRandomTextLoadingPb;
    this.customizeCreateSaveTv = customizeCreateSaveTv;
    this.customizeCreateStateLoading = customizeCreateStateLoading;
    this.customizeCreateStateLoadingHint = customizeCreateStateLoadingHint;
    this.customizeCreateSwitchImageFl = customizeCreateSwitchImageFl;
    this.customizeCreateTypeRv = customizeCreateTypeRv;
    this.customizeCreateUploadCard = customizeCreateUploadCard;
    this.customizeCreateUploadErrorHint = customizeCreateUploadErrorHint;
    this.customizeCreateUploadLoadHint = customizeCreateUploadLoadHint;
    this.customizeCreateUploadLocalTab = customizeCreateUploadLocalTab;
    this.customizeCreateUploadMaskCl = customizeCreateUploadMaskCl;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the same object that bind received as its root.
    return rootView;
  }

  @NonNull
  public static CustomizeCreateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root element's XML layout parameters are not resolved against any
    // container, and the view is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomizeCreateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the call returns the inflated root instead of parent.
    // Parent, when given, still supplies layout parameters, and attachment is done by hand below.
    View root = inflater.inflate(R.layout.dialog_ai_star_customize_create, parent, false);
    // A true attachToParent with a null parent ends in a NullPointerException from addView before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before binding, so if bind throws, the root stays added to parent.
    return bind(root);
  }

  @NonNull
  public static CustomizeCreateDialogBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block, so after a break it still names the lookup that failed,
    // which the error path below reads.
    int id;
    // Lookups run top to bottom, and the first null leaves the block at once, so later IDs are
    // never checked and only one missing view is reported.
    missingId: {
      id = R.id.customizeCreateAICustomCard;
      LinearLayout customizeCreateAICustomCard = ViewFinder.findChildView(id, rootView);
      // A null from ViewFinder is taken to mean that the ID is not present under rootView.
      if (customizeCreateAICustomCard == null) {
        break missingId;
      }

      id = R.id.customizeCreateAddImageLl;
      LinearLayout customizeCreateAddImageLl = ViewFinder.findChildView(id, rootView);
      if (customizeCreateAddImageLl == null) {
        break missingId;
      }

      id = R.id.customizeCreateAiTab;
      RTextView customizeCreateAiTab = ViewFinder.findChildView(id, rootView);
      if (customizeCreateAiTab == null) {
        break missingId;
      }

      id = R.id.customizeCreateClearTv;
      RTextView customizeCreateClearTv = ViewFinder.findChildView(id, rootView);
      if (customizeCreateClearTv == null) {
        break missingId;
      }

      id = R.id.customizeCreateCloseIv;
      ImageView customizeCreateCloseIv = ViewFinder.findChildView(id, rootView);
      if (customizeCreateCloseIv == null) {
        break missingId;
      }

      id = R.id.customizeCreateCoinCostTv;
      CckRTextView customizeCreateCoinCostTv = ViewFinder.findChildView(id, rootView);
      if (customizeCreateCoinCostTv == null) {
        break missingId;
      }

      id = R.id.customizeCreateCoinCount;
      RTextView customizeCreateCoinCount = ViewFinder.findChildView(id, rootView);
      if (customizeCreateCoinCount == null) {
        break missingId;
      }

      id = R.id.customizeCreateCoinLl;
      LinearLayout customizeCreateCoinLl = ViewFinder.findChildView(id, rootView);
      if (customizeCreateCoinLl == null) {
        break missingId;
      }

      id = R.id.customizeCreateDescriptionEt;
      NestedScrollEditText customizeCreateDescriptionEt = ViewFinder.findChildView(id, rootView);
      if (customizeCreateDescriptionEt == null) {
        break missingId;
      }

      id = R.id.customizeCreateFlGenerate;
      FrameLayout customizeCreateFlGenerate = ViewFinder.findChildView(id, rootView);
      if (customizeCreateFlGenerate == null) {
        break missingId;
      }

      id = R.id.customizeCreateImagePreview;
      ImageView customizeCreateImagePreview = ViewFinder.findChildView(id, rootView);
      if (customizeCreateImagePreview == null) {
        break missingId;
      }

      id = R.id.customizeCreatePasteTv;
      RTextView customizeCreatePasteTv = ViewFinder.findChildView(id, rootView);
      if (customizeCreatePasteTv == null) {
        break missingId;
      }

      id = R.id.customizeCreateRandomTextIv;
      ImageView customizeCreateRandomTextIv = ViewFinder.findChildView(id, rootView);
      if (customizeCreateRandomTextIv == null) {
        break missingId;
      }

      id = R.id.customizeCreateRandomTextLoadingPb;
      ProgressBar customizeCreateRandomTextLoadingPb = ViewFinder.findChildView(id, rootView);
      if (customizeCreateRandomTextLoadingPb == null) {
        break missingId;
      }

      id = R.id.customizeCreateSaveTv;
      RTextView customizeCreateSaveTv = ViewFinder.findChildView(id, rootView);
      if (customizeCreateSaveTv == null) {
        break missingId;
      }

      id = R.id.customizeCreateStateLoading;
      SVGAImageView customizeCreateStateLoading = ViewFinder.findChildView(id, rootView);
      if (customizeCreateStateLoading == null) {
        break missingId;
      }

      id = R.id.customizeCreateStateLoadingHint;
      TextView customizeCreateStateLoadingHint = ViewFinder.findChildView(id, rootView);
      if (customizeCreateStateLoadingHint == null) {
        break missingId;
      }

      id = R.id.customizeCreateSwitchImageFl;
      FrameLayout customizeCreateSwitchImageFl = ViewFinder.findChildView(id, rootView);
      if (customizeCreateSwitchImageFl == null) {
        break missingId;
      }

      // Required like every other lookup, so a layout without this ID makes bind throw; the
      // constructor below has no parameter for this view.
      id = R.id.customizeCreateTabContainer;
      LinearLayout customizeCreateTabContainer = ViewFinder.findChildView(id, rootView);
      if (customizeCreateTabContainer == null) {
        break missingId;
      }

      id = R.id.customizeCreateTypeRv;
      RecyclerView customizeCreateTypeRv = ViewFinder.findChildView(id, rootView);
      if (customizeCreateTypeRv == null) {
        break missingId;
      }

      id = R.id.customizeCreateUploadCard;
      RadiusConstraintLayout customizeCreateUploadCard = ViewFinder.findChildView(id, rootView);
      if (customizeCreateUploadCard == null) {
        break missingId;
      }

      id = R.id.customizeCreateUploadErrorHint;
      TextView customizeCreateUploadErrorHint = ViewFinder.findChildView(id, rootView);
      if (customizeCreateUploadErrorHint == null) {
        break missingId;
      }

      id = R.id.customizeCreateUploadLoadHint;
      TextView customizeCreateUploadLoadHint = ViewFinder.findChildView(id, rootView);
      if (customizeCreateUploadLoadHint == null) {
        break missingId;
      }

      id = R.id.customizeCreateUploadLocalTab;
      RTextView customizeCreateUploadLocalTab = ViewFinder.findChildView(id, rootView);
      if (customizeCreateUploadLocalTab == null) {
        break missingId;
      }

      id = R.id.customizeCreateUploadMaskCl;
      ConstraintLayout customizeCreateUploadMaskCl = ViewFinder.findChildView(id, rootView);
      if (customizeCreateUploadMaskCl == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded; the 24 views after the root must be passed in
      // the constructor's parameter order.
      return new CustomizeCreateDialogBinding((RConstraintLayout) rootView,
          customizeCreateAICustomCard, customizeCreateAddImageLl, customizeCreateAiTab,
          customizeCreateClearTv, customizeCreateCloseIv, customizeCreateCoinCostTv,
          customizeCreateCoinCount, customizeCreateCoinLl, customizeCreateDescriptionEt,
          customizeCreateFlGenerate, customizeCreateImagePreview, customizeCreatePasteTv,
          customizeCreateRandomTextIv, customizeCreateRandomTextLoadingPb, customizeCreateSaveTv,
          customizeCreateStateLoading, customizeCreateStateLoadingHint, customizeCreateSwitchImageFl,
          customizeCreateTypeRv, customizeCreateUploadCard, customizeCreateUploadErrorHint,
          customizeCreateUploadLoadHint, customizeCreateUploadLocalTab, customizeCreateUploadMaskCl);
    }
    // Resolves the stored ID to a name of the form package:id/entry. For example, if only
    // customizeCreateTypeRv is missing, the first nineteen lookups (customizeCreateTabContainer
    // among them) pass, id holds R.id.customizeCreateTypeRv, and the message ends with
    // id/customizeCreateTypeRv.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing, rather than returning null, keeps the @NonNull promise on bind and ensures callers
    // never get a binding with absent views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
