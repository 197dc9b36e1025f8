/*
 * Keeps direct references to the views of one audio record list item so callers can reach them
 * without repeated lookups. The inflate methods build the item layout and pass the tree to bind,
 * which finds each required child by id and throws, naming the first id it could not find. Every
 * field is set once in the constructor, so a binding reflects only the tree it was built from. The
 * root view and the content layout field end up referring to the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.yt.aispeed.R;

import app.util2.ViewFinder;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class AudioRecordItemBinding implements ViewBinding {
  public final RConstraintLayout rootView;

  public final AppCompatCheckBox selectCheckBox;

  public final ImageView deleteImage;

  /**
   * bind passes the root view here, so anything done through this field also affects rootView.
   */
  public final RConstraintLayout contentLayout;

  public final ImageView playImage;

  public final FontWeightValueTextView createdAtText;

  public final FontWeightValueTextView nameText;

  public final FontWeightValueTextView voiceLengthText;

  /**
   * The parameters put playImage before contentLayout, unlike the field order, so positional calls
   * must follow the parameter list.
   */
  public AudioRecordItemBinding(RConstraintLayout rootView,
      AppCompatCheckBox selectCheckBox, ImageView deleteImage,
      ImageView playImage, RConstraintLayout contentLayout,
      FontWeightValueTextView createdAtText, FontWeightValueTextView nameText,
      FontWeightValueTextView voiceLengthText) {
    this.rootView = rootView;
    this.selectCheckBox = selectCheckBox;
    this.deleteImage = deleteImage;
    this.contentLayout = contentLayout;
    this.playImage = playImage;
    this.createdAtText = createdAtText;
    this.nameText = nameText;
    this.voiceLengthText = voiceLengthText;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioRecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioRecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create fitting layout params; attaching
    // happens separately below, and a true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_audio_generated_records, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioRecordItemBinding bind(@NonNull View rootView) {
    // Leaving this block reports the id of the first missing view.
    int id;
    // Each lookup stores its id before searching, so after a break id still names the missing
    // view; for example, if cb_select is absent, the message reports that resource name and later
    // lookups are never tried.
    missingId: {
      // This view and the edit image below must be present for binding to succeed, but no field
      // keeps them.
      id = R.id.RLinearLayout;
      RLinearLayout RLinearLayout = (RLinearLayout) ViewFinder.findChildViewById(id, rootView);
      if (RLinearLayout == null) {
        break missingId;
      }

      id = R.id.cb_select;
      AppCompatCheckBox selectCheckBox = (AppCompatCheckBox) ViewFinder.findChildViewById(id, rootView);
      if (selectCheckBox == null) {
        break missingId;
      }

      id = R.id.img_del;
      ImageView deleteImage = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.iv_edit;
      ImageView editImage = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (editImage == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView playImage = (ImageView) ViewFinder.findChildViewById(id, rootView);
      if (playImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not an RConstraintLayout, before the
      // text views are checked.
      RConstraintLayout rootLayout = (RConstraintLayout) rootView;

      id = R.id.tv_created_at;
      FontWeightValueTextView createdAtText = (FontWeightValueTextView) ViewFinder.findChildViewById(id, rootView);
      if (createdAtText == null) {
        break missingId;
      }

      id = R.id.tv_name;
      FontWeightValueTextView nameText = (FontWeightValueTextView) ViewFinder.findChildViewById(id, rootView);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tv_voice_length;
      FontWeightValueTextView voiceLengthText = (FontWeightValueTextView) ViewFinder.findChildViewById(id, rootView);
      if (voiceLengthText == null) {
        break missingId;
      }

      return new AudioRecordItemBinding(rootLayout, selectCheckBox, deleteImage,
          playImage, rootLayout, createdAtText, nameText, voiceLengthText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
