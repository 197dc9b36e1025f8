/*
 * Binds the dialog_ai_watermark_confirm layout, giving typed access to the two choice buttons and
 * five description lines under an RConstraintLayout root. The inflate overloads create the tree
 * and always finish in bind. bind also requires the description area container and the title
 * before it builds the holder. The first absent id ends binding with a NullPointerException that
 * names it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;

import app.util2.ViewFinder;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class DialogAiWatermarkConfirmBinding implements ViewBinding {
  public final RConstraintLayout root;

  /**
   * Bound from aiWatermarkBtnWith, and btnWithout is bound from aiWatermarkBtnWithout; bind fills
   * both fields before any description line.
   */
  public final RTextView btnWith;

  public final RTextView btnWithout;

  public final TextView tvDescription1;

  public final TextView tvDescription2;

  public final TextView tvDescription3;

  public final TextView tvDescription4;

  public final TextView tvDescription5;

  public DialogAiWatermarkConfirmBinding(RConstraintLayout root,
      RTextView btnWith, RTextView btnWithout, TextView tvDescription1,
      TextView tvDescription2, TextView tvDescription3,
      TextView tvDescription4, TextView tvDescription5) {
    this.root = root;
    this.btnWith = btnWith;
    this.btnWithout = btnWithout;
    this.tvDescription1 = tvDescription1;
    this.tvDescription2 = tvDescription2;
    this.tvDescription3 = tvDescription3;
    this.tvDescription4 = tvDescription4;
    this.tvDescription5 = tvDescription5;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  @NonNull
  public static DialogAiWatermarkConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAiWatermarkConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching happens below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_ai_watermark_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAiWatermarkConfirmBinding bind(@NonNull View rootView) {
    // Look up each required child in turn; the first one missing is reported by its id.
    int id;
    // Nine lookups run in sequence; the first null breaks out with id pointing at that view.
    missingId: {
      id = R.id.aiWatermarkBtnWith;
      RTextView btnWith = ViewFinder.findChildViewById(id, rootView);
      if (btnWith == null) {
        break missingId;
      }

      id = R.id.aiWatermarkBtnWithout;
      RTextView btnWithout = ViewFinder.findChildViewById(id, rootView);
      if (btnWithout == null) {
        break missingId;
      }

      id = R.id.aiWatermarkDescriptionArea;
      LinearLayout aiWatermarkDescriptionArea = ViewFinder.findChildViewById(id, rootView);
      if (aiWatermarkDescriptionArea == null) {
        break missingId;
      }

      // The five description ids are checked in numeric order, so if description 3 and description
      // 4 are both missing, the error names aiWatermarkTvDescription3.
      id = R.id.aiWatermarkTvDescription1;
      TextView tvDescription1 = ViewFinder.findChildViewById(id, rootView);
      if (tvDescription1 == null) {
        break missingId;
      }

      id = R.id.aiWatermarkTvDescription2;
      TextView tvDescription2 = ViewFinder.findChildViewById(id, rootView);
      if (tvDescription2 == null) {
        break missingId;
      }

      id = R.id.aiWatermarkTvDescription3;
      TextView tvDescription3 = ViewFinder.findChildViewById(id, rootView);
      if (tvDescription3 == null) {
        break missingId;
      }

      id = R.id.aiWatermarkTvDescription4;
      TextView tvDescription4 = ViewFinder.findChildViewById(id, rootView);
      if (tvDescription4 == null) {
        break missingId;
      }

      id = R.id.aiWatermarkTvDescription5;
      TextView tvDescription5 = ViewFinder.findChildViewById(id, rootView);
      if (tvDescription5 == null) {
        break missingId;
      }

      id = R.id.aiWatermarkTvTitle;
      TextView textView = ViewFinder.findChildViewById(id, rootView);
      if (textView == null) {
        break missingId;
      }

      // Reached only when all nine lookups are non-null; the root cast to RConstraintLayout can
      // still throw ClassCastException.
      return new DialogAiWatermarkConfirmBinding((RConstraintLayout) rootView, btnWith, btnWithout,
          tvDescription1, tvDescription2, tvDescription3, tvDescription4, tvDescription5);
    }
    // Turns the stored id into its resource name; that call throws if these resources do not
    // contain the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
