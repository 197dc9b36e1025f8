/*
 * Holds typed references to the views of the activity_sale_hot_replica layout, so callers can
 * reach them without repeated lookups. A caller gets an instance from one of the inflate
 * overloads, or calls bind directly on a root it has already inflated. The inflate overloads
 * inflate the layout and hand its root to bind. bind resolves every required child by ID through
 * ViewFinder and throws with the resource name of the first one that comes back null. Otherwise it
 * passes the found views to the constructor, which only stores them in final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.drasalio.android.common.widget.CommonTitleBar;
import com.drasalio.android.common.widget.NestedScrollEditText;
import com.drasalio.android.common.widget.RadiusBotton;
import com.drasalio.android.common.widget.RadiusFrameLayout;
import com.drasalio.android.common.widget.RadiusImageView;
import com.ruffian.library.widget.RLinearLayout;
import com.ruffian.library.widget.RTextView;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

public final class ActivitySaleHotReplicaBinding implements ViewBinding {
   /**
    * Root of the inflated layout and the same object getRoot returns. bind casts the root to
    * ConstraintLayout, so the layout's top-level element must be one.
    */
   @NonNull
   public final ConstraintLayout rootLayout;

   /**
    * Every field in this class is final. Each holds a non-null view once construction completes,
    * because bind returns a binding only after all of these views were found.
    */
   @NonNull
   public final RLinearLayout addGoodsContainer;

   @NonNull
   public final RLinearLayout addReferenceVideoContainer;

   @NonNull
   public final LinearLayout bottomGoldContainer;

   @NonNull
   public final TextView clearShortUrlTv;

   @NonNull
   public final TextView consumeCoinTv;

   /**
    * Filled from the view with ID saleHotReplicaCreateBtnTv, so searching the layout for an ID
    * named after this field will not find it.
    */
   @NonNull
   public final RadiusBotton createBtn;

   @NonNull
   public final RLinearLayout durationLayout;

   @NonNull
   public final TextView durationValueTv;

   @NonNull
   public final RecyclerView exampleRv;

   @NonNull
   public final RadiusImageView goodsImageIv;

   @NonNull
   public final ConstraintLayout goodsPreviewContainer;

   @NonNull
   public final FrameLayout goodsSwitchImageBtn;

   @NonNull
   public final TextView goodsUploadHintTv;

   @NonNull
   public final RLinearLayout goodsUploadMask;

   @NonNull
   public final LottieAnimationView goodsUploadProgressView;

   @NonNull
   public final LinearLayout langLayout;

   @NonNull
   public final TextView langValueTv;

   @NonNull
   public final RTextView localVideoTabTv;

   @NonNull
   public final RTextView mineCoinTv;

   @NonNull
   public final RLinearLayout modelLayout;

   @NonNull
   public final TextView modelValueTv;

   @NonNull
   public final RTextView pasteShortUrlTv;

   @NonNull
   public final ImageView referencePlayIv;

   /**
    * Holds only the view reference. No player is created, attached or released anywhere in this
    * class, so that lifecycle belongs to the code using the binding.
    */
   @NonNull
   public final PlayerView referencePlayerView;

   @NonNull
   public final TextView referenceReselectTv;

   @NonNull
   public final RadiusImageView referenceVideoCoverIv;

   @NonNull
   public final AppCompatImageView referenceVideoDeleteBtn;

   @NonNull
   public final ConstraintLayout referenceVideoPreviewContainer;

   /**
    * Requires an AppCompatSeekBar at saleHotReplicaReferenceVideoSeekBar. The binding keeps no
    * listener or progress state for it.
    */
   @NonNull
   public final AppCompatSeekBar referenceVideoSeekBar;

   @NonNull
   public final TextView referenceVideoTimeTv;

   @NonNull
   public final TextView referenceVideoUploadHintTv;

   @NonNull
   public final RLinearLayout referenceVideoUploadMask;

   @NonNull
   public final LottieAnimationView referenceVideoUploadProgressView;

   @NonNull
   public final LinearLayout regionLayout;

   /**
    * Declared as AppCompatTextView, unlike the TextView used for the other value labels. The view
    * with ID saleHotReplicaRegionValueTv must therefore be that class or a subclass, or bind fails
    * with a ClassCastException.
    */
   @NonNull
   public final AppCompatTextView regionValueTv;

   @NonNull
   public final ConstraintLayout shortUrlContainer;

   @NonNull
   public final NestedScrollEditText shortUrlEt;

   @NonNull
   public final RTextView shortUrlTabTv;

   @NonNull
   public final RLinearLayout sizeLayout;

   @NonNull
   public final TextView sizeValueTv;

   /**
    * Resolved last in bind, since its ID sorts after every other saleHotReplica ID in the lookup
    * order.
    */
   @NonNull
   public final CommonTitleBar titleBar;

   /**
    * Stores each argument in its field and does nothing else. Arguments are positional and many
    * share a type, such as the TextView and RLinearLayout ones, so swapping two of them still
    * compiles but silently wires the wrong views.
    */
   public ActivitySaleHotReplicaBinding(@NonNull ConstraintLayout rootView,
       @NonNull RLinearLayout addGoodsContainer, @NonNull RLinearLayout addReferenceVideoContainer,
       @NonNull LinearLayout bottomGoldContainer, @NonNull TextView clearShortUrlTv,
       @NonNull TextView consumeCoinTv, @NonNull RadiusBotton createBtn,
       @NonNull RLinearLayout durationLayout, @NonNull TextView durationValueTv,
       @NonNull RecyclerView exampleRv, @NonNull RadiusImageView goodsImageIv,
       @NonNull ConstraintLayout goodsPreviewContainer, @NonNull FrameLayout goodsSwitchImageBtn,
       @NonNull TextView goodsUploadHintTv, @NonNull RLinearLayout goodsUploadMask,
       @NonNull LottieAnimationView goodsUploadProgressView, @NonNull LinearLayout langLayout,
       @NonNull TextView langValueTv, @NonNull RTextView localVideoTabTv,
       @NonNull RTextView mineCoinTv, @NonNull RLinearLayout modelLayout,
       @NonNull TextView modelValueTv, @NonNull RTextView pasteShortUrlTv,
       @NonNull ImageView referencePlayIv, @NonNull PlayerView referencePlayerView,
       @NonNull TextView referenceReselectTv, @NonNull RadiusImageView referenceVideoCoverIv,
       @NonNull AppCompatImageView referenceVideoDeleteBtn,
       @NonNull ConstraintLayout referenceVideoPreviewContainer,
       @NonNull AppCompatSeekBar referenceVideoSeekBar, @NonNull TextView referenceVideoTimeTv,
       @NonNull TextView referenceVideoUploadHintTv, @NonNull RLinearLayout referenceVideoUploadMask,
       @NonNull LottieAnimationView referenceVideoUploadProgressView,
       @NonNull LinearLayout regionLayout, @NonNull AppCompatTextView regionValueTv,
       @NonNull ConstraintLayout shortUrlContainer, @NonNull NestedScrollEditText shortUrlEt,
       @NonNull RTextView shortUrlTabTv, @NonNull RLinearLayout sizeLayout,
       @NonNull TextView sizeValueTv, @NonNull CommonTitleBar titleBar) {
      // The parameter is named rootView while the field is rootLayout; getRoot reads the field.
      this.rootLayout = rootView;
      this.addGoodsContainer = addGoodsContainer;
      this.addReferenceVideoContainer = addReferenceVideoContainer;
      this.bottomGoldContainer = bottomGoldContainer;
      this.clearShortUrlTv = clearShortUrlTv;
      this.consumeCoinTv = consumeCoinTv;
      this.createBtn = createBtn;
      this.durationLayout = durationLayout;
      this.durationValueTv = durationValueTv;
      this.exampleRv = exampleRv;
      this.goodsImageIv = goodsImageIv;
      this.goodsPreviewContainer = goodsPreviewContainer;
      this.goodsSwitchImageBtn = goodsSwitchImageBtn;
      this.goodsUploadHintTv = goodsUploadHintTv;
      this.goodsUploadMask = goodsUploadMask;
      this.goodsUploadProgressView = goodsUploadProgressView;
      this.langLayout = langLayout;
      this.langValueTv = langValueTv;
      this.localVideoTabTv = localVideoTabTv;
      this.mineCoinTv = mineCoinTv;
      this.modelLayout = modelLayout;
      this.modelValueTv = modelValueTv;
      this.pasteShortUrlTv = pasteShortUrlTv;
      this.referencePlayIv = referencePlayIv;
      this.referencePlayerView = referencePlayerView;
      this.referenceReselectTv = referenceReselectTv;
      this.referenceVideoCoverIv = referenceVideoCoverIv;
      this.referenceVideoDeleteBtn = referenceVideoDeleteBtn;
      this.referenceVideoPreviewContainer = referenceVideoPreviewContainer;
      this.referenceVideoSeekBar = referenceVideoSeekBar;
      this.referenceVideoTimeTv = referenceVideoTimeTv;
      this.referenceVideoUploadHintTv = referenceVideoUploadHintTv;
      this.referenceVideoUploadMask = referenceVideoUploadMask;
      this.referenceVideoUploadProgressView = referenceVideoUploadProgressView;
      this.regionLayout = regionLayout;
      this.regionValueTv = regionValueTv;
      this.shortUrlContainer = shortUrlContainer;
      this.shortUrlEt = shortUrlEt;
      this.shortUrlTabTv = shortUrlTabTv;
      this.sizeLayout = sizeLayout;
      this.sizeValueTv = sizeValueTv;
      this.titleBar = titleBar;
   }

   @Override
   @NonNull
   public View getRoot() {
      // Returns the same instance on every call, and it is the layout root, not one of the child
      // fields.
      return rootLayout;
   }

   @NonNull
   public static ActivitySaleHotReplicaBinding inflate(@NonNull LayoutInflater inflater) {
      // With a null parent the inflater has no container to build LayoutParams from, so layout
      // attributes on the root element are not applied. Code that will add the root to a container
      // later should use the three-argument overload and pass that container.
      return inflate(inflater, null, false);
   }

   @NonNull
   public static ActivitySaleHotReplicaBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
      // The inflater is never asked to attach, even when attachToParent is true; parent is passed
      // only so the root's layout attributes become LayoutParams for that parent type. Attaching
      // by hand below keeps root as the inflated layout itself, whereas an attaching inflate would
      // return the parent instead.
      View root = inflater.inflate(R.layout.activity_sale_hot_replica, parent, false);
      // When attachToParent is true, parent must not be null, because addView is called on it
      // directly. The one-argument overload always passes false, so it never reaches this branch.
      if (attachToParent) {
         parent.addView(root);
      }
      // bind runs after addView, so if a required child is missing the layout is already attached
      // to parent when the exception is thrown.
      return bind(root);
   }

   /**
    * Takes a view that must be the root of this layout. Each lookup result is cast to its field's
    * type inside the same statement, before the null check. A view that exists but has the wrong
    * class therefore fails with ClassCastException rather than with the missing-view message.
    */
   @NonNull
   public static ActivitySaleHotReplicaBinding bind(@NonNull View rootView) {
      // Every required child is looked up in turn; the first missing one is reported by its ID.
      int id;
      // The labeled block lets any null lookup jump straight past the return to the error code. id
      // always holds the ID that failed, because it is assigned just before each lookup. Returning
      // from inside the block is the only way to avoid the throw.
      missingId: {
        // Lookups run in alphabetical order of ID name, so when several views are missing the
        // error names the first one in that order. For example, with both
        // saleHotReplicaDurationValueTv and saleHotReplicaTitleBar absent, the message reports the
        // duration value ID.
        id = R.id.saleHotReplicaAddGoodsContainer;
        RLinearLayout addGoodsContainer = (RLinearLayout) ViewFinder.findChildViewById(id, rootView);
        if (addGoodsContainer == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaAddReferenceVideoContainer;
        RLinearLayout addReferenceVideoContainer = (RLinearLayout) ViewFinder.findChildViewById(id, rootView);
        if (addReferenceVideoContainer == null) {
          break missingId;
        }

        // This view is checked but not passed to the constructor, yet bind still throws if the
        // layout lacks it. The same holds for the other section, area and container IDs looked up
        // here without a matching field, so removing any of them from the layout breaks binding.
        id = R.id.saleHotReplicaBottomArea;
        RLinearLayout saleHotReplicaBottomArea = (RLinearLayout) ViewFinder.findChildViewById(id, rootView);
        if (saleHotReplicaBottomArea == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaBottomGoldContainer;
        LinearLayout bottomGoldContainer = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
        if (bottomGoldContainer == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaClearShortUrlTv;
        TextView clearShortUrlTv = (TextView) ViewFinder.findChildViewById(id, rootView);
        if (clearShortUrlTv == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaConsumeCoinTv;
        TextView consumeCoinTv = (TextView) ViewFinder.findChildViewById(id, rootView);
        if (consumeCoinTv == null) {
          break missingId;
        }

        // The cast requires the view at this ID to be a RadiusBotton, although its ID name ends in
        // Tv.
        id = R.id.saleHotReplicaCreateBtnTv;
        RadiusBotton createBtn = (RadiusBotton) ViewFinder.findChildViewById(id, rootView);
        if (createBtn == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaDurationLayout;
        RLinearLayout durationLayout = (RLinearLayout) ViewFinder.findChildViewById(id, rootView);
        if (durationLayout == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaDurationValueTv;
        TextView durationValueTv = (TextView) ViewFinder.findChildViewById(id, rootView);
        if (durationValueTv == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaExampleGoodsSection;
        LinearLayout saleHotReplicaExampleGoodsSection = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
        if (saleHotReplicaExampleGoodsSection == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaExampleRv;
        RecyclerView exampleRv = (RecyclerView) ViewFinder.findChildViewById(id, rootView);
        if (exampleRv == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaExampleTitleIv;
        ImageView saleHotReplicaExampleTitleIv = (ImageView) ViewFinder.findChildViewById(id, rootView);
        if (saleHotReplicaExampleTitleIv == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaGoodsImageIv;
        RadiusImageView goodsImageIv = (RadiusImageView) ViewFinder.findChildViewById(id, rootView);
        if (goodsImageIv == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaGoodsPreviewArea;
        RadiusFrameLayout saleHotReplicaGoodsPreviewArea = (RadiusFrameLayout) ViewFinder.findChildViewById(id, rootView);
        if (saleHotReplicaGoodsPreviewArea == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaGoodsPreviewContainer;
        ConstraintLayout goodsPreviewContainer = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
        if (goodsPreviewContainer == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaGoodsSwitchImageBtn;
        FrameLayout goodsSwitchImageBtn = (FrameLayout) ViewFinder.findChildViewById(id, rootView);
        if (goodsSwitchImageBtn == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaGoodsUploadContainer;
        RLinearLayout saleHotReplicaGoodsUploadContainer = (RLinearLayout) ViewFinder.findChildViewById(id, rootView);
        if (saleHotReplicaGoodsUploadContainer == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaGoodsUploadHintTv;
        TextView goodsUploadHintTv = (TextView) ViewFinder.findChildViewById(id, rootView);
        if (goodsUploadHintTv == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaGoodsUploadMask;
        RLinearLayout goodsUploadMask = (RLinearLayout) ViewFinder.findChildViewById(id, rootView);
        if (goodsUploadMask == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaGoodsUploadProgressView;
        LottieAnimationView goodsUploadProgressView = (LottieAnimationView) ViewFinder.findChildViewById(id, rootView);
        if (goodsUploadProgressView == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaGoodsUploadTitleTv;
        TextView saleHotReplicaGoodsUploadTitleTv = (TextView) ViewFinder.findChildViewById(id, rootView);
        if (saleHotReplicaGoodsUploadTitleTv == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaLangLayout;
        LinearLayout langLayout = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
        if (langLayout == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaLangValueTv;
        TextView langValueTv = (TextView) ViewFinder.findChildViewById(id, rootView);
        if (langValueTv == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaLocalVideoTabTv;
        RTextView localVideoTabTv = (RTextView) ViewFinder.findChildViewById(id, rootView);
        if (localVideoTabTv == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaMineCoinTv;
        RTextView mineCoinTv = (RTextView) ViewFinder.findChildViewById(id, rootView);
        if (mineCoinTv == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaModelLayout;
        RLinearLayout modelLayout = (RLinearLayout) ViewFinder.findChildViewById(id, rootView);
        if (modelLayout == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaModelValueTv;
        TextView modelValueTv = (TextView) ViewFinder.findChildViewById(id, rootView);
        if (modelValueTv == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaPasteShortUrlTv;
        RTextView pasteShortUrlTv = (RTextView) ViewFinder.findChildViewById(id, rootView);
        if (pasteShortUrlTv == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaReferencePlayIv;
        ImageView referencePlayIv = (ImageView) ViewFinder.findChildViewById(id, rootView);
        if (referencePlayIv == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaReferencePlayerView;
        PlayerView referencePlayerView = (PlayerView) ViewFinder.findChildViewById(id, rootView);
        if (referencePlayerView == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaReferenceReselectTv;
        TextView referenceReselectTv = (TextView) ViewFinder.findChildViewById(id, rootView);
        if (referenceReselectTv == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaReferenceVideoContainer;
        RLinearLayout saleHotReplicaReferenceVideoContainer = (RLinearLayout) ViewFinder.findChildViewById(id, rootView);
        if (saleHotReplicaReferenceVideoContainer == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaReferenceVideoControlContainer;
        LinearLayout saleHotReplicaReferenceVideoControlContainer = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
        if (saleHotReplicaReferenceVideoControlContainer == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaReferenceVideoCoverIv;
        RadiusImageView referenceVideoCoverIv = (RadiusImageView) ViewFinder.findChildViewById(id, rootView);
        if (referenceVideoCoverIv == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaReferenceVideoDeleteBtn;
        AppCompatImageView referenceVideoDeleteBtn = (AppCompatImageView) ViewFinder.findChildViewById(id, rootView);
        if (referenceVideoDeleteBtn == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaReferenceVideoPreviewArea;
        RadiusFrameLayout saleHotReplicaReferenceVideoPreviewArea = (RadiusFrameLayout) ViewFinder.findChildViewById(id, rootView);
        if (saleHotReplicaReferenceVideoPreviewArea == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaReferenceVideoPreviewContainer;
        ConstraintLayout referenceVideoPreviewContainer = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
        if (referenceVideoPreviewContainer == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaReferenceVideoSeekBar;
        AppCompatSeekBar referenceVideoSeekBar = (AppCompatSeekBar) ViewFinder.findChildViewById(id, rootView);
        if (referenceVideoSeekBar == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaReferenceVideoTimeTv;
        TextView referenceVideoTimeTv = (TextView) ViewFinder.findChildViewById(id, rootView);
        if (referenceVideoTimeTv == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaReferenceVideoTitleTv;
        TextView saleHotReplicaReferenceVideoTitleTv = (TextView) ViewFinder.findChildViewById(id, rootView);
        if (saleHotReplicaReferenceVideoTitleTv == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaReferenceVideoUploadHintTv;
        TextView referenceVideoUploadHintTv = (TextView) ViewFinder.findChildViewById(id, rootView);
        if (referenceVideoUploadHintTv == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaReferenceVideoUploadMask;
        RLinearLayout referenceVideoUploadMask = (RLinearLayout) ViewFinder.findChildViewById(id, rootView);
        if (referenceVideoUploadMask == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaReferenceVideoUploadProgressView;
        LottieAnimationView referenceVideoUploadProgressView = (LottieAnimationView) ViewFinder.findChildViewById(id, rootView);
        if (referenceVideoUploadProgressView == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaRegionLangContainer;
        RLinearLayout saleHotReplicaRegionLangContainer = (RLinearLayout) ViewFinder.findChildViewById(id, rootView);
        if (saleHotReplicaRegionLangContainer == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaRegionLayout;
        LinearLayout regionLayout = (LinearLayout) ViewFinder.findChildViewById(id, rootView);
        if (regionLayout == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaRegionValueTv;
        AppCompatTextView regionValueTv = (AppCompatTextView) ViewFinder.findChildViewById(id, rootView);
        if (regionValueTv == null) {
          break missingId;
        }

        // If a view with this ID exists but is a plain ScrollView, the cast throws on this line
        // before the null check is reached. The resulting error does not carry the ID's resource
        // name.
        id = R.id.saleHotReplicaScrollView;
        NestedScrollView saleHotReplicaScrollView = (NestedScrollView) ViewFinder.findChildViewById(id, rootView);
        if (saleHotReplicaScrollView == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaSettingSection;
        RLinearLayout saleHotReplicaSettingSection = (RLinearLayout) ViewFinder.findChildViewById(id, rootView);
        if (saleHotReplicaSettingSection == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaShortUrlContainer;
        ConstraintLayout shortUrlContainer = (ConstraintLayout) ViewFinder.findChildViewById(id, rootView);
        if (shortUrlContainer == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaShortUrlEt;
        NestedScrollEditText shortUrlEt = (NestedScrollEditText) ViewFinder.findChildViewById(id, rootView);
        if (shortUrlEt == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaShortUrlTabTv;
        RTextView shortUrlTabTv = (RTextView) ViewFinder.findChildViewById(id, rootView);
        if (shortUrlTabTv == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaShortUrlToolsContainer;
        RelativeLayout saleHotReplicaShortUrlToolsContainer = (RelativeLayout) ViewFinder.findChildViewById(id, rootView);
        if (saleHotReplicaShortUrlToolsContainer == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaSizeLayout;
        RLinearLayout sizeLayout = (RLinearLayout) ViewFinder.findChildViewById(id, rootView);
        if (sizeLayout == null) {
          break missingId;
        }

        id = R.id.saleHotReplicaSizeValueTv;
        TextView sizeValueTv = (TextView) ViewFinder.findChildViewById(id, rootView);
        if (sizeValueTv == null) {
          break missingId;
        }

        // Reaching the return below means every required ID, including those with no field,
        // resolved to a non-null view of the expected class.
        id = R.id.saleHotReplicaTitleBar;
        CommonTitleBar titleBar = (CommonTitleBar) ViewFinder.findChildViewById(id, rootView);
        if (titleBar == null) {
          break missingId;
        }

        // The root itself is cast only here, after all children are found, so a root that is not a
        // ConstraintLayout throws ClassCastException instead of the missing-view error. Arguments
        // must follow the constructor's parameter order exactly, since the compiler cannot catch a
        // swap between two views of the same type.
        return new ActivitySaleHotReplicaBinding((ConstraintLayout) rootView, addGoodsContainer,
            addReferenceVideoContainer, bottomGoldContainer, clearShortUrlTv, consumeCoinTv,
            createBtn, durationLayout, durationValueTv, exampleRv, goodsImageIv,
            goodsPreviewContainer, goodsSwitchImageBtn, goodsUploadHintTv, goodsUploadMask,
            goodsUploadProgressView, langLayout, langValueTv, localVideoTabTv, mineCoinTv,
            modelLayout, modelValueTv, pasteShortUrlTv, referencePlayIv, referencePlayerView,
            referenceReselectTv, referenceVideoCoverIv, referenceVideoDeleteBtn,
            referenceVideoPreviewContainer, referenceVideoSeekBar, referenceVideoTimeTv,
            referenceVideoUploadHintTv, referenceVideoUploadMask, referenceVideoUploadProgressView,
            regionLayout, regionValueTv, shortUrlContainer, shortUrlEt, shortUrlTabTv, sizeLayout,
            sizeValueTv, titleBar);
      }
      // getResourceName turns the failed ID into its full name in package:type/entry form, so a
      // missing title bar yields a message ending in id/saleHotReplicaTitleBar. getResourceName
      // itself throws Resources.NotFoundException if the ID is not in the root's resources.
      String missingId = rootView.getResources().getResourceName(id);
      // Throwing instead of returning null is how the method keeps its @NonNull return. Callers
      // that must tolerate a layout without these views have to catch this exception.
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
