/*
 * Binds the history-timbre list item layout, whose root is an RConstraintLayout, to typed view
 * fields. Both inflate overloads end in bind. bind walks nine required ids in order, keeps six
 * child views plus the root, and throws NullPointerException naming the first id that is absent.
 * The root is exposed twice: as rootView, returned by getRoot, and as root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import app.util2.ViewFinder;
import androidx.viewbinding.ViewBinding;
import com.opensource.svgaplayer.SVGAImageView;
import com.ruffian.library.widget.RConstraintLayout;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RRelativeLayout;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;

public final class HistoryTimbreItemBinding implements ViewBinding {
  public final RConstraintLayout rootView;

  public final AppCompatCheckBox cbSelect;

  public final ImageView imgDel;

  /**
   * This is the same object as rootView; both come from casting the one bound root view.
   */
  public final RConstraintLayout root;

  public final RRelativeLayout rePlay;

  public final SVGAImageView svgview;

  public final TextView tvName;

  public final RTextView tvTry;

  public HistoryTimbreItemBinding(RConstraintLayout rootView,
      AppCompatCheckBox cbSelect, ImageView imgDel,
      RConstraintLayout root, RRelativeLayout rePlay,
      SVGAImageView svgview, TextView tvName, RTextView tvTry) {
    this.rootView = rootView;
    this.cbSelect = cbSelect;
    this.imgDel = imgDel;
    this.root = root;
    this.rePlay = rePlay;
    this.svgview = svgview;
    this.tvName = tvName;
    this.tvTry = tvTry;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static HistoryTimbreItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HistoryTimbreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so inflation never attaches the root. The
    // addView below attaches it, and bind then runs on that attached root.
    View root = inflater.inflate(R.layout.item_history_timbre, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HistoryTimbreItemBinding bind(@NonNull View rootView) {
    // The first view that is missing breaks out and its resource name is reported.
    int id;
    // The checks run in the order shown. When several views are missing, only the first one is
    // reported, for example cb_select before tv_try.
    missingId: {
      id = R.id.cb_select;
      AppCompatCheckBox cbSelect = ViewFinder.find(id, rootView);
      if (cbSelect == null) {
        break missingId;
      }

      id = R.id.fl_play;
      // fl_play, iv_play and re_right must be present for binding to succeed, but the binding does
      // not keep them as fields.
      RFrameLayout flPlay = ViewFinder.find(id, rootView);
      if (flPlay == null) {
        break missingId;
      }

      id = R.id.img_del;
      ImageView imgDel = ViewFinder.find(id, rootView);
      if (imgDel == null) {
        break missingId;
      }

      id = R.id.iv_play;
      ImageView ivPlay = ViewFinder.find(id, rootView);
      if (ivPlay == null) {
        break missingId;
      }

      // The cast happens partway through, before re_play is looked up. A root of another type
      // throws ClassCastException here, before the later ids are checked.
      RConstraintLayout root = (RConstraintLayout) rootView;

      id = R.id.re_play;
      RRelativeLayout rePlay = ViewFinder.find(id, rootView);
      if (rePlay == null) {
        break missingId;
      }

      id = R.id.re_right;
      RelativeLayout reRight = ViewFinder.find(id, rootView);
      if (reRight == null) {
        break missingId;
      }

      id = R.id.svgview;
      SVGAImageView svgview = ViewFinder.find(id, rootView);
      if (svgview == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewFinder.find(id, rootView);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_try;
      RTextView tvTry = ViewFinder.find(id, rootView);
      if (tvTry == null) {
        break missingId;
      }

      // The first argument casts rootView again, giving the same instance already held in root.
      return new HistoryTimbreItemBinding((RConstraintLayout) rootView, cbSelect, imgDel, root,
          rePlay, svgview, tvName, tvTry);
    }
    // id still holds whichever lookup failed. For example, it is R.id.svgview if the six views
    // before it were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
