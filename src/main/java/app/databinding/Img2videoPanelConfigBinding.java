/*
 * Binds the layout_img2video_panel_config layout, a ConstraintLayout root holding option groups,
 * several RecyclerView lists, titles and a switch, to typed fields. inflate creates the tree
 * detached and passes its root to bind. bind resolves twelve IDs in a fixed order through
 * ViewFinder.findView, casting each result to its widget type. A null lookup breaks out to a
 * NullPointerException that names the missing resource, so every returned binding has all its
 * fields non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drasalio.android.common.widget.CckRTextView;
import com.kyleduo.switchbutton.SwitchButton;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

public final class Img2videoPanelConfigBinding implements ViewBinding {
  /**
   * Set from the view passed to bind, which casts it partway through the lookups rather than at
   * the end.
   */
  public final ConstraintLayout rootView;

  public final LinearLayout clarityGroup;

  public final LinearLayout durationGroup;

  public final LinearLayout outputSoundGroup;

  public final RecyclerView rvClarity;

  public final RecyclerView rvDuration;

  public final RecyclerView rvOutputSound;

  public final RecyclerView rvRatio;

  public final RecyclerView rvVersion;

  public final CckRTextView tvRatioTitle;

  public final CckRTextView tvVersionDesc;

  public final CckRTextView tvVersionTitle;

  /**
   * Bound from R.id.img2videoWordSuggestionSw, which lacks the img2videoConfig prefix that the
   * other IDs share.
   */
  public final SwitchButton wordSuggestionSwitch;

  /**
   * Arguments follow field order and are stored unchecked, so only bind guarantees that the views
   * are non-null.
   */
  public Img2videoPanelConfigBinding(ConstraintLayout rootView,
      LinearLayout clarityGroup, LinearLayout durationGroup,
      LinearLayout outputSoundGroup, RecyclerView rvClarity,
      RecyclerView rvDuration, RecyclerView rvOutputSound,
      RecyclerView rvRatio, RecyclerView rvVersion,
      CckRTextView tvRatioTitle, CckRTextView tvVersionDesc,
      CckRTextView tvVersionTitle, SwitchButton wordSuggestionSwitch) {
    this.rootView = rootView;
    this.clarityGroup = clarityGroup;
    this.durationGroup = durationGroup;
    this.outputSoundGroup = outputSoundGroup;
    this.rvClarity = rvClarity;
    this.rvDuration = rvDuration;
    this.rvOutputSound = rvOutputSound;
    this.rvRatio = rvRatio;
    this.rvVersion = rvVersion;
    this.tvRatioTitle = tvRatioTitle;
    this.tvVersionDesc = tvVersionDesc;
    this.tvVersionTitle = tvVersionTitle;
    this.wordSuggestionSwitch = wordSuggestionSwitch;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static Img2videoPanelConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to the inflater keeps its return value the layout root even when a parent is
   * given; the parent then only supplies layout params. Attaching is done by addView, which
   * requires parent to be non-null.
   */
  @NonNull
  public static Img2videoPanelConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_img2video_panel_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Img2videoPanelConfigBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // For example, if R.id.img2videoConfigRvRatio is absent, the six lookups before it have
    // already succeeded and the message names that ID's resource.
    missingId: {
      id = R.id.img2videoConfigLlClarityGroup;
      LinearLayout clarityGroup = (LinearLayout) ViewFinder.findView(id, rootView);
      if (clarityGroup == null) {
        break missingId;
      }

      id = R.id.img2videoConfigLlDurationGroup;
      LinearLayout durationGroup = (LinearLayout) ViewFinder.findView(id, rootView);
      if (durationGroup == null) {
        break missingId;
      }

      id = R.id.img2videoConfigLlOutputSoundGroup;
      LinearLayout outputSoundGroup = (LinearLayout) ViewFinder.findView(id, rootView);
      if (outputSoundGroup == null) {
        break missingId;
      }

      // The cast runs after the three group lookups, so when a group view is missing, the
      // NullPointerException is thrown before a ClassCastException from a wrongly typed root can
      // occur.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;
      id = R.id.img2videoConfigRvClarity;
      RecyclerView rvClarity = (RecyclerView) ViewFinder.findView(id, rootView);
      if (rvClarity == null) {
        break missingId;
      }

      id = R.id.img2videoConfigRvDuration;
      RecyclerView rvDuration = (RecyclerView) ViewFinder.findView(id, rootView);
      if (rvDuration == null) {
        break missingId;
      }

      id = R.id.img2videoConfigRvOutputSound;
      RecyclerView rvOutputSound = (RecyclerView) ViewFinder.findView(id, rootView);
      if (rvOutputSound == null) {
        break missingId;
      }

      id = R.id.img2videoConfigRvRatio;
      RecyclerView rvRatio = (RecyclerView) ViewFinder.findView(id, rootView);
      if (rvRatio == null) {
        break missingId;
      }

      id = R.id.img2videoConfigRvVersion;
      RecyclerView rvVersion = (RecyclerView) ViewFinder.findView(id, rootView);
      if (rvVersion == null) {
        break missingId;
      }

      id = R.id.img2videoConfigTvRatioTitle;
      CckRTextView tvRatioTitle = (CckRTextView) ViewFinder.findView(id, rootView);
      if (tvRatioTitle == null) {
        break missingId;
      }

      id = R.id.img2videoConfigTvVersionDesc;
      CckRTextView tvVersionDesc = (CckRTextView) ViewFinder.findView(id, rootView);
      if (tvVersionDesc == null) {
        break missingId;
      }

      id = R.id.img2videoConfigTvVersionTitle;
      CckRTextView tvVersionTitle = (CckRTextView) ViewFinder.findView(id, rootView);
      if (tvVersionTitle == null) {
        break missingId;
      }

      // Cast to SwitchButton; a view of another type under this ID throws ClassCastException, not
      // the missing-view exception.
      id = R.id.img2videoWordSuggestionSw;
      SwitchButton wordSuggestionSwitch = (SwitchButton) ViewFinder.findView(id, rootView);
      if (wordSuggestionSwitch == null) {
        break missingId;
      }

      return new Img2videoPanelConfigBinding(rootView2, clarityGroup,
          durationGroup, outputSoundGroup, rvClarity, rvDuration, rvOutputSound, rvRatio, rvVersion,
          tvRatioTitle, tvVersionDesc, tvVersionTitle, wordSuggestionSwitch);
    }
    // If the ID is not part of these resources, getResourceName throws
    // Resources.NotFoundException, and that exception replaces the missing-view message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
