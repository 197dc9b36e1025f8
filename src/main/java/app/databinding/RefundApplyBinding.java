/*
 * Binds a refund application list item so that seven order detail labels can be filled from code.
 * inflate builds the item_refund_apply tree and passes it to bind. bind requires eight IDs in
 * order and throws a NullPointerException naming the first one missing. The copy label is among
 * the required views but is not kept, so the binding exposes only the seven labels besides the
 * root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drasalio.android.common.widget.CckRTextView;
import com.drasalio.android.common.widget.RadiusConstraintLayout;
import com.yt.aispeed.R;

import app.util2.ViewFinder;

public final class RefundApplyBinding implements ViewBinding {
    public final RadiusConstraintLayout rootLayout;

    public final CckRTextView expireDateText;

    public final CckRTextView openTimeText;

    public final CckRTextView orderNoText;

    public final CckRTextView packageNameText;

    public final CckRTextView payTypeText;

    public final CckRTextView priceText;

    public final CckRTextView statusText;

    /**
     * Parameter order matches field order here. All seven labels share the CckRTextView type, so a
     * swapped argument would compile and put text in the wrong view.
     */
    public RefundApplyBinding(RadiusConstraintLayout rootLayout,
        CckRTextView expireDateText, CckRTextView openTimeText,
        CckRTextView orderNoText, CckRTextView packageNameText,
        CckRTextView payTypeText, CckRTextView priceText,
        CckRTextView statusText) {
        this.rootLayout = rootLayout;
        this.expireDateText = expireDateText;
        this.openTimeText = openTimeText;
        this.orderNoText = orderNoText;
        this.packageNameText = packageNameText;
        this.payTypeText = payTypeText;
        this.priceText = priceText;
        this.statusText = statusText;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    @NonNull
    public static RefundApplyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefundApplyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The root is inflated without attaching and added to parent only when asked, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.item_refund_apply, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefundApplyBinding bind(@NonNull View rootView) {
        // Breaks out at the first required view that is missing.
        int id;
        missingId: {
            // The copy label is checked first; a layout without it fails binding with its ID even
            // though the binding never references it.
            id = R.id.refundCopyTv;
            CckRTextView copyText = (CckRTextView) ViewFinder.findChildViewById(id, rootView);
            if (copyText == null) {
                break missingId;
            }

            id = R.id.refundExpireDateTv;
            CckRTextView expireDateText = (CckRTextView) ViewFinder.findChildViewById(id, rootView);
            if (expireDateText == null) {
                break missingId;
            }

            id = R.id.refundOpenTimeTv;
            CckRTextView openTimeText = (CckRTextView) ViewFinder.findChildViewById(id, rootView);
            if (openTimeText == null) {
                break missingId;
            }

            id = R.id.refundOrderNoTv;
            CckRTextView orderNoText = (CckRTextView) ViewFinder.findChildViewById(id, rootView);
            if (orderNoText == null) {
                break missingId;
            }

            id = R.id.refundPackageNameTv;
            CckRTextView packageNameText = (CckRTextView) ViewFinder.findChildViewById(id, rootView);
            if (packageNameText == null) {
                break missingId;
            }

            id = R.id.refundPayTypeTv;
            CckRTextView payTypeText = (CckRTextView) ViewFinder.findChildViewById(id, rootView);
            if (payTypeText == null) {
                break missingId;
            }

            id = R.id.refundPriceTv;
            CckRTextView priceText = (CckRTextView) ViewFinder.findChildViewById(id, rootView);
            if (priceText == null) {
                break missingId;
            }

            id = R.id.refundStatusTv;
            CckRTextView statusText = (CckRTextView) ViewFinder.findChildViewById(id, rootView);
            if (statusText == null) {
                break missingId;
            }

            // The root must be a RadiusConstraintLayout; any other type throws ClassCastException
            // here, after every lookup has succeeded.
            return new RefundApplyBinding((RadiusConstraintLayout) rootView, expireDateText,
                    openTimeText, orderNoText, packageNameText, payTypeText, priceText, statusText);
        }
        // id still holds the ID of the lookup that broke out, so a missing price label yields a
        // message naming refundPriceTv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
