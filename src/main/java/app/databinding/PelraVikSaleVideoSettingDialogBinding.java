/*
 * Binds the sale-video setting dialog layout, an RConstraintLayout with these children: four
 * option groups (duration, model, output sound and size), each a LinearLayout paired with a
 * RecyclerView; loading and retry containers; a retry button and hint; a save button; a scroll
 * view; and a title. inflate loads the layout and passes the root to bind. bind checks fifteen ids
 * in order and keeps every view it finds, so every field is non-null once bind returns. A missing
 * id stops binding with a NullPointerException naming that id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util2.ViewFinder;
import androidx.viewbinding.ViewBinding;
import com.drasalio.android.common.widget.RadiusBotton;
import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;

/**
 * Each field refers to a view inside one inflated hierarchy. The binding holds no state beyond
 * these final references, so one instance corresponds to exactly one inflated root.
 */
public final class PelraVikSaleVideoSettingDialogBinding implements ViewBinding {
  public final RConstraintLayout rootView;

  /**
   * Each Group and Rv pair is the LinearLayout and RecyclerView for one option list. The binding
   * itself sets no adapter or layout manager on them.
   */
  public final LinearLayout saleVideoSettingDurationGroup;

  public final RecyclerView saleVideoSettingDurationRv;

  /**
   * The loading and retry containers, along with the retry button and hint, are plain references;
   * the binding sets no visibility on them.
   */
  public final LinearLayout saleVideoSettingLoadingContainer;

  public final LinearLayout saleVideoSettingModelGroup;

  public final RecyclerView saleVideoSettingModelRv;

  public final LinearLayout saleVideoSettingOutputSoundGroup;

  public final RecyclerView saleVideoSettingOutputSoundRv;

  public final RTextView saleVideoSettingRetryBtn;

  public final LinearLayout saleVideoSettingRetryContainer;

  public final TextView saleVideoSettingRetryHintTv;

  public final RadiusBotton saleVideoSettingSaveBtn;

  public final NestedScrollView saleVideoSettingScrollView;

  public final LinearLayout saleVideoSettingSizeGroup;

  public final RecyclerView saleVideoSettingSizeRv;

  public final FontWeightValueTextView saleVideoSettingTitleTv;

  /**
   * The parameter order must match the bind call exactly. Several parameters share a type (six
   * LinearLayouts and four RecyclerViews), so a swapped argument would compile and bind the wrong
   * view.
   */
  public PelraVikSaleVideoSettingDialogBinding(RConstraintLayout rootView,
      LinearLayout saleVideoSettingDurationGroup,
      RecyclerView saleVideoSettingDurationRv,
      LinearLayout saleVideoSettingLoadingContainer,
      LinearLayout saleVideoSettingModelGroup,
      RecyclerView saleVideoSettingModelRv,
      LinearLayout saleVideoSettingOutputSoundGroup,
      RecyclerView saleVideoSettingOutputSoundRv,
      RTextView saleVideoSettingRetryBtn,
      LinearLayout saleVideoSettingRetryContainer,
      TextView saleVideoSettingRetryHintTv,
      RadiusBotton saleVideoSettingSaveBtn,
      NestedScrollView saleVideoSettingScrollView,
      LinearLayout saleVideoSettingSizeGroup, RecyclerView saleVideoSettingSizeRv,
      FontWeightValueTextView saleVideoSettingTitleTv) {
    this.rootView = rootView;
    this.saleVideoSettingDurationGroup = saleVideoSettingDurationGroup;
    this.saleVideoSettingDurationRv = saleVideoSettingDurationRv;
    this.saleVideoSettingLoadingContainer = saleVideoSettingLoadingContainer;
    this.saleVideoSettingModelGroup = saleVideoSettingModelGroup;
    this.saleVideoSettingModelRv = saleVideoSettingModelRv;
    this.saleVideoSettingOutputSoundGroup = saleVideoSettingOutputSoundGroup;
    this.saleVideoSettingOutputSoundRv = saleVideoSettingOutputSoundRv;
    this.saleVideoSettingRetryBtn = saleVideoSettingRetryBtn;
    this.saleVideoSettingRetryContainer = saleVideoSettingRetryContainer;
    this.saleVideoSettingRetryHintTv = saleVideoSettingRetryHintTv;
    this.saleVideoSettingSaveBtn = saleVideoSettingSaveBtn;
    this.saleVideoSettingScrollView = saleVideoSettingScrollView;
    this.saleVideoSettingSizeGroup = saleVideoSettingSizeGroup;
    this.saleVideoSettingSizeRv = saleVideoSettingSizeRv;
    this.saleVideoSettingTitleTv = saleVideoSettingTitleTv;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PelraVikSaleVideoSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is not attached to any view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PelraVikSaleVideoSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given to the inflater only for layout params. When attaching is requested, addView
    // does it, so bind always receives the dialog's own root and never the parent.
    View root = inflater.inflate(R.layout.dialog_ai_star_sale_video_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PelraVikSaleVideoSettingDialogBinding bind(@NonNull View rootView) {
    // The first view that is missing breaks out and its resource name is reported.
    int id;
    // The fifteen checks run alphabetically by id name, from DurationGroup to TitleTv. The first
    // null ends the block, so the ids after it are never looked up.
    missingId: {
      id = R.id.saleVideoSettingDurationGroup;
      LinearLayout saleVideoSettingDurationGroup = ViewFinder.find(id, rootView);
      if (saleVideoSettingDurationGroup == null) {
        break missingId;
      }

      id = R.id.saleVideoSettingDurationRv;
      RecyclerView saleVideoSettingDurationRv = ViewFinder.find(id, rootView);
      if (saleVideoSettingDurationRv == null) {
        break missingId;
      }

      id = R.id.saleVideoSettingLoadingContainer;
      LinearLayout saleVideoSettingLoadingContainer = ViewFinder.find(id, rootView);
      if (saleVideoSettingLoadingContainer == null) {
        break missingId;
      }

      id = R.id.saleVideoSettingModelGroup;
      LinearLayout saleVideoSettingModelGroup = ViewFinder.find(id, rootView);
      if (saleVideoSettingModelGroup == null) {
        break missingId;
      }

      id = R.id.saleVideoSettingModelRv;
      RecyclerView saleVideoSettingModelRv = ViewFinder.find(id, rootView);
      if (saleVideoSettingModelRv == null) {
        break missingId;
      }

      id = R.id.saleVideoSettingOutputSoundGroup;
      LinearLayout saleVideoSettingOutputSoundGroup = ViewFinder.find(id, rootView);
      if (saleVideoSettingOutputSoundGroup == null) {
        break missingId;
      }

      // Example: if only saleVideoSettingOutputSoundRv is missing, the six checks before it pass,
      // id is set here, the break skips the remaining eight, and the message names this id.
      id = R.id.saleVideoSettingOutputSoundRv;
      RecyclerView saleVideoSettingOutputSoundRv = ViewFinder.find(id, rootView);
      if (saleVideoSettingOutputSoundRv == null) {
        break missingId;
      }

      id = R.id.saleVideoSettingRetryBtn;
      RTextView saleVideoSettingRetryBtn = ViewFinder.find(id, rootView);
      if (saleVideoSettingRetryBtn == null) {
        break missingId;
      }

      id = R.id.saleVideoSettingRetryContainer;
      LinearLayout saleVideoSettingRetryContainer = ViewFinder.find(id, rootView);
      if (saleVideoSettingRetryContainer == null) {
        break missingId;
      }

      id = R.id.saleVideoSettingRetryHintTv;
      TextView saleVideoSettingRetryHintTv = ViewFinder.find(id, rootView);
      if (saleVideoSettingRetryHintTv == null) {
        break missingId;
      }

      id = R.id.saleVideoSettingSaveBtn;
      RadiusBotton saleVideoSettingSaveBtn = ViewFinder.find(id, rootView);
      if (saleVideoSettingSaveBtn == null) {
        break missingId;
      }

      id = R.id.saleVideoSettingScrollView;
      NestedScrollView saleVideoSettingScrollView = ViewFinder.find(id, rootView);
      if (saleVideoSettingScrollView == null) {
        break missingId;
      }

      id = R.id.saleVideoSettingSizeGroup;
      LinearLayout saleVideoSettingSizeGroup = ViewFinder.find(id, rootView);
      if (saleVideoSettingSizeGroup == null) {
        break missingId;
      }

      id = R.id.saleVideoSettingSizeRv;
      RecyclerView saleVideoSettingSizeRv = ViewFinder.find(id, rootView);
      if (saleVideoSettingSizeRv == null) {
        break missingId;
      }

      id = R.id.saleVideoSettingTitleTv;
      FontWeightValueTextView saleVideoSettingTitleTv = ViewFinder.find(id, rootView);
      if (saleVideoSettingTitleTv == null) {
        break missingId;
      }

      // This is reached only when all fifteen lookups returned non-null. The cast to
      // RConstraintLayout throws ClassCastException if the layout's root type changes.
      return new PelraVikSaleVideoSettingDialogBinding((RConstraintLayout) rootView,
          saleVideoSettingDurationGroup, saleVideoSettingDurationRv,
          saleVideoSettingLoadingContainer, saleVideoSettingModelGroup, saleVideoSettingModelRv,
          saleVideoSettingOutputSoundGroup, saleVideoSettingOutputSoundRv, saleVideoSettingRetryBtn,
          saleVideoSettingRetryContainer, saleVideoSettingRetryHintTv, saleVideoSettingSaveBtn,
          saleVideoSettingScrollView, saleVideoSettingSizeGroup, saleVideoSettingSizeRv,
          saleVideoSettingTitleTv);
    }
    // The name comes from getResourceName on the root's Resources, so the message shows the
    // resource entry rather than the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
