/*
 * Binds a layout whose root is a LinearLayout to nineteen typed child views, so callers reach them
 * through fields instead of repeated lookups. Either inflate overload inflates the layout resource
 * and hands its root to bind. bind looks up each child by id in a fixed order and builds the
 * object only once all of them are found. Any missing child ends binding with a
 * NullPointerException that names the resource, so a returned instance never holds a null field
 * and keeps no other state.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasalio.android.common.widget.fwtv.FontWeightValueTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.ruffian.library.widget.RFrameLayout;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

/**
 * Instances come from bind or the inflate overloads; the public constructor stores the views it is
 * given and checks nothing itself.
 */
public final class TimbreReproductionStepTwoBinding implements ViewBinding {
    /**
     * The layout's outermost view and the value of getRoot; bind casts the passed root to
     * LinearLayout, so any other root class fails with ClassCastException.
     */
    @NonNull
    public final LinearLayout rootView;

    /**
     * Every child field is final and set once in the constructor, and bind reaches the constructor
     * only after each lookup has returned non-null.
     */
    @NonNull
    public final RFrameLayout flPlay;

    @NonNull
    public final SVGAImageView imageVoice;

    @NonNull
    public final ImageView ivCloseRecord;

    @NonNull
    public final ImageView ivCommit;

    @NonNull
    public final ImageView ivPlay;

    @NonNull
    public final LinearLayout llContent;

    @NonNull
    public final RLinearLayout llRecode;

    @NonNull
    public final RLinearLayout llRecodeFinish;

    @NonNull
    public final RelativeLayout re;

    @NonNull
    public final SeekBar sbRecord;

    @NonNull
    public final TextView second;

    @NonNull
    public final RTextView tvCancel;

    @NonNull
    public final RTextView tvConfirm;

    @NonNull
    public final FontWeightValueTextView tvContent;

    @NonNull
    public final FontWeightValueTextView tvCurrentTime;

    @NonNull
    public final FontWeightValueTextView tvState;

    @NonNull
    public final FontWeightValueTextView tvTime;

    @NonNull
    public final FontWeightValueTextView tvTop;

    @NonNull
    public final FontWeightValueTextView tvTotal;

    /**
     * bind passes the views by position, so this parameter order must match that call; several
     * parameters share a type, so a swap would still compile yet wire the wrong view.
     */
    public TimbreReproductionStepTwoBinding(@NonNull LinearLayout rootView, @NonNull RFrameLayout flPlay,
            @NonNull SVGAImageView imageVoice, @NonNull ImageView ivCloseRecord,
            @NonNull ImageView ivCommit, @NonNull ImageView ivPlay, @NonNull LinearLayout llContent,
            @NonNull RLinearLayout llRecode, @NonNull RLinearLayout llRecodeFinish,
            @NonNull RelativeLayout re, @NonNull SeekBar sbRecord, @NonNull TextView second,
            @NonNull RTextView tvCancel, @NonNull RTextView tvConfirm,
            @NonNull FontWeightValueTextView tvContent, @NonNull FontWeightValueTextView tvCurrentTime,
            @NonNull FontWeightValueTextView tvState, @NonNull FontWeightValueTextView tvTime,
            @NonNull FontWeightValueTextView tvTop, @NonNull FontWeightValueTextView tvTotal) {
        this.rootView = rootView;
        this.flPlay = flPlay;
        this.imageVoice = imageVoice;
        this.ivCloseRecord = ivCloseRecord;
        this.ivCommit = ivCommit;
        this.ivPlay = ivPlay;
        this.llContent = llContent;
        this.llRecode = llRecode;
        this.llRecodeFinish = llRecodeFinish;
        this.re = re;
        this.sbRecord = sbRecord;
        this.second = second;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvCurrentTime = tvCurrentTime;
        this.tvState = tvState;
        this.tvTime = tvTime;
        this.tvTop = tvTop;
        this.tvTotal = tvTotal;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the same LinearLayout the children were found under, so the caller can attach or
        // show it.
        return rootView;
    }

    @NonNull
    public static TimbreReproductionStepTwoBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater has no parent to build layout params from, so the
        // root's own layout_ attributes go unused until it is added to a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TimbreReproductionStepTwoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater derive the root's layout params
        // from parent without adding it, and the returned view is the layout root rather than
        // parent; attaching, if asked, happens next.
        View root = inflater.inflate(R.layout.fragment_timbre_reproduction_step_two, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after attaching, so if a child is missing the exception is thrown while the
        // root is already inside parent.
        return bind(root);
    }

    @NonNull
    public static TimbreReproductionStepTwoBinding bind(@NonNull View rootView) {
        // Looks up every required child; breaks out with the id of the first one missing.
        int id;
        // The labeled block lets every failed lookup jump past the return to the single throw
        // below; id always holds the last id tried.
        missingId: {
            id = R.id.fl_play;
            // The cast runs before the null check: a view with this id but another class throws
            // ClassCastException here, while a null result breaks out.
            RFrameLayout flPlay = (RFrameLayout) ViewFinder.findChildViewById(id, rootView);
            if (flPlay == null) {
                break missingId;
            }

            id = R.id.image_voice;
            SVGAImageView imageVoice = (SVGAImageView) ViewFinder.findChildViewById(id, rootView);
            if (imageVoice == null) {
                break missingId;
            }

            // Example: if fl_play and image_voice are found but this lookup returns null, id still
            // equals R.id.iv_close_record at the break, so the message names iv_close_record.
            id = R.id.iv_close_record;
            ImageView ivCloseRecord = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivCloseRecord == null) {
                break missingId;
            }

            id = R.id.iv_commit;
            ImageView ivCommit = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivCommit == null) {
                break missingId;
            }

            id = R.id.iv_play;
            ImageView ivPlay = (ImageView) ViewFinder.findChildViewById(id, rootView);
            if (ivPlay == null) {
                break missingId;
            }

            id = R.id.ll_content;
            LinearLayout llContent = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (llContent == null) {
                break missingId;
            }

            id = R.id.ll_recode;
            RLinearLayout llRecode = (RLinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (llRecode == null) {
                break missingId;
            }

            id = R.id.ll_recode_finish;
            RLinearLayout llRecodeFinish = (RLinearLayout) ViewFinder.findChildViewById(id, rootView);
            if (llRecodeFinish == null) {
                break missingId;
            }

            id = R.id.re;
            RelativeLayout re = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
            if (re == null) {
                break missingId;
            }

            id = R.id.sb_record;
            SeekBar sbRecord = (SeekBar) ViewFinder.findChildViewById(id, rootView);
            if (sbRecord == null) {
                break missingId;
            }

            id = R.id.second;
            TextView second = (TextView) ViewFinder.findChildViewById(id, rootView);
            if (second == null) {
                break missingId;
            }

            id = R.id.tv_cancel;
            RTextView tvCancel = (RTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            RTextView tvConfirm = (RTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_content;
            FontWeightValueTextView tvContent = (FontWeightValueTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_current_time;
            FontWeightValueTextView tvCurrentTime = (FontWeightValueTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvCurrentTime == null) {
                break missingId;
            }

            id = R.id.tv_state;
            FontWeightValueTextView tvState = (FontWeightValueTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvState == null) {
                break missingId;
            }

            id = R.id.tv_time;
            FontWeightValueTextView tvTime = (FontWeightValueTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvTime == null) {
                break missingId;
            }

            id = R.id.tv_top;
            FontWeightValueTextView tvTop = (FontWeightValueTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvTop == null) {
                break missingId;
            }

            id = R.id.tv_total;
            FontWeightValueTextView tvTotal = (FontWeightValueTextView) ViewFinder.findChildViewById(id, rootView);
            if (tvTotal == null) {
                break missingId;
            }

            // Reached only when all nineteen lookups succeeded; the root is cast here, after them,
            // so a wrong root class shows up only for an otherwise complete layout.
            return new TimbreReproductionStepTwoBinding((LinearLayout) rootView, flPlay, imageVoice,
                    ivCloseRecord, ivCommit, ivPlay, llContent, llRecode, llRecodeFinish, re,
                    sbRecord, second, tvCancel, tvConfirm, tvContent, tvCurrentTime, tvState,
                    tvTime, tvTop, tvTotal);
        }
        // getResourceName turns the numeric id into its full resource name, so the message shows a
        // readable id; an id these Resources don't know would raise Resources.NotFoundException
        // instead.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked exception, so callers need no try block; binding either returns a fully
        // filled object or nothing.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
