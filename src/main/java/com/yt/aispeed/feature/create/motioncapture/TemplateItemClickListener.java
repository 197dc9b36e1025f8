/*
 * Item-click handler shared by the lip-sync, pet-dance and photo-dance screens, with mode picking
 * both the screen and the kind of list. Modes 0 and 3 handle an example image: they store its URL
 * and id on the activity, load the URL into the add-image view, swap the picker layout for the
 * image layout and refresh the bottom bar. Modes 1, 2 and 4 handle an action template. The add
 * entry passes an upload check, a VIP check and a permission request, a selected template opens a
 * preview, and an unselected one becomes the selection. Each activity builds its preview dialog
 * once and reuses it.
 */
package com.yt.aispeed.feature.create.motioncapture;

import android.view.View;
import android.widget.ImageView;

import coil3.SingletonImageLoader;
import coil3.request.ImageRequest;
import coil3.request.ImageRequests_androidKt;

import com.hjq.permissions.XXPermissions;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.yt.aispeed.R;
import com.yt.aispeed.analytics.core.AnalyticsReporter;
import com.yt.aispeed.data.entity.ActionVideoTemplate;
import com.yt.aispeed.data.entity.ExtraParams;
import com.yt.aispeed.data.entity.SizeEntity;
import com.yt.aispeed.data.entity.example.ExampleItem;
import com.yt.aispeed.pop.PelraVikSaleAnchorTemplateVipDialog;
import com.yt.aispeed.pop.VideoExamplePreviewDialog;
import com.yt.aispeed.feature.create.creativespecialeffects.PopupDismissHandler;
import com.yt.aispeed.router.FeatureType;

import com.chad.library.adapter4.BaseQuickAdapter;
import app.util.CommonUtils;
import app.databinding.ActivityPhotoDanceBinding;
import app.databinding.LipSyncBinding;
import app.thumbnail.ExampleImageDelegate;
import example.ImageExampleAdapter;
import app.session.AccountManager;
import app.ui2.ViewUtils;

public final class TemplateItemClickListener<T> implements BaseQuickAdapter.OnItemClickListener<T> {
    /**
     * Decides the branch and how first and second are cast. Mode 0 is LipSync with an
     * ExampleImageDelegate, 1 is LipSync with an adapter and 2 is PetDance with an adapter. Mode 3
     * is PhotoDance with an ImageExampleAdapter, and any other value is an adapter with
     * PhotoDance.
     */
    public final int mode;
    /**
     * Holds the activity in modes 0 to 3 but the ActionTemplateListAdapter in the default mode, so
     * callers must pass objects in the order that mode's casts expect.
     */
    public final Object first;
    public final Object second;

    /**
     * Nothing is checked here; a wrong pairing of mode and objects shows up as ClassCastException
     * on the first click.
     */
    public TemplateItemClickListener(Object obj, Object obj2, int i) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Shortcut for mode 1. It takes the adapter first but stores it in second, with the activity
     * in first, to match the casts in case 1.
     */
    public TemplateItemClickListener(ActionTemplateListAdapter templateMultiTypeAdapter, LipSyncActivity lipSyncActivity) {
        this.mode = 1;
        this.second = templateMultiTypeAdapter;
        this.first = lipSyncActivity;
    }

    @Override
    public final void onClick(BaseQuickAdapter<T, ?> actionTemplateAdapter, View view, int i) {
        int mode = this.mode;
        Object second = this.second;
        // Starts at 0 and is overwritten only when the tapped example has an id, so a missing id
        // stores 0 as materialImageId in modes 0 and 3.
        int imageId = 0;
        Object first = this.first;
        // Modes 0 and 3 pick an example image; 1, 2 and 4 handle action template items.
        switch (mode) {
            case 0:
                LipSyncActivity lipSyncActivity = (LipSyncActivity) first;
                ExampleImageDelegate exampleImageDelegate = (ExampleImageDelegate) second;
                LipSyncActivity.Launcher launcher = LipSyncActivity.Launcher;
                // Here the display URL is stored as it is, even when null; mode 3 replaces null
                // with an empty string instead.
                lipSyncActivity.setImagePath(((ExampleItem) exampleImageDelegate.getItems().get(i)).getDisplayImageUrl());
                Integer id = ((ExampleItem) exampleImageDelegate.getItems().get(i)).getId();
                if (id != null) {
                    imageId = id.intValue();
                }
                lipSyncActivity.setMaterialImageId(imageId);
                ImageView addImageView = ((LipSyncBinding) lipSyncActivity.getMBinding()).addImageView;
                String imageUrl = lipSyncActivity.getImagePath();
                // Coil only enqueues the request and loads the picture later, so imagePath and
                // materialImageId are already set before the image appears.
                ImageRequest.Builder builder = new ImageRequest.Builder(addImageView.getContext());
                builder.data(imageUrl);
                ImageRequests_androidKt.target(builder, addImageView);
                SingletonImageLoader.get(addImageView.getContext()).enqueue(builder.build());
                // The layout swap and updateBottomBar come after imagePath and materialImageId are
                // set, so the bottom bar reads the new choice.
                ViewUtils.hide(((LipSyncBinding) lipSyncActivity.getMBinding()).selectImgsLayout);
                ViewUtils.show(((LipSyncBinding) lipSyncActivity.getMBinding()).imageLayout);
                lipSyncActivity.updateBottomBar();
                return;
            case 1:
                ActionTemplateListAdapter templateMultiTypeAdapter = (ActionTemplateListAdapter) second;
                LipSyncActivity lipSyncActivity2 = (LipSyncActivity) first;
                LipSyncActivity.Launcher launcher2 = LipSyncActivity.Launcher;
                // The item comes from the adapter held in second, not from the one passed to
                // onItemClick; a null item ends the click.
                ActionVideoTemplate actionVideoTemplate = (ActionVideoTemplate) templateMultiTypeAdapter.getItem(i);
                if (actionVideoTemplate != null) {
                    // The add-template entry runs three checks in order. While
                    // isLoadingTemplates() is true, a toast asks the user to wait for the template
                    // upload. A non-VIP user sees the anchor VIP dialog. Only a VIP user with
                    // nothing loading reaches the permission request.
                    if (actionVideoTemplate.isAddTemplateEntry()) {
                        if (lipSyncActivity2.isLoadingTemplates()) {
                            CommonUtils.showToast("正在上传模板，请稍后");
                            return;
                        } else if (!AccountManager.INSTANCE.isVip()) {
                            ((PelraVikSaleAnchorTemplateVipDialog) lipSyncActivity2.getAnchorVipDialog()).show();
                            return;
                        } else {
                            // Media-read and external-storage write permissions are requested
                            // together. The outcome goes to PermissionCallback mode 0, which wraps
                            // LipSyncActivityLambda mode 1.
                            com.tencent.mm.opensdk.channel.a_2.c(XXPermissions.with(lipSyncActivity2)
                                            .permission(kotlin.collections.CollectionsKt.listOf(new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.WRITE_EXTERNAL_STORAGE"})))
                                            .request(new PermissionGrantCallback(0, new LipSyncActivityLambda(lipSyncActivity2, 1)));
                            return;
                        }
                    } else if (actionVideoTemplate.isSelect()) {
                        if (templateMultiTypeAdapter.isTemplateUsable(actionVideoTemplate)) {
                            String name = actionVideoTemplate.getName();
                            String videoUrl = actionVideoTemplate.getVideoUrl();
                            Integer id2 = actionVideoTemplate.getId();
                            // The preview item copies the template's image URL into two slots,
                            // plus its id, name, video URL, video info and type. The remaining
                            // arguments are left null or false.
                            ExampleItem exampleItem = previewItem(actionVideoTemplate.getImageUrl(), id2, name, videoUrl, actionVideoTemplate.getVideoInfo(), actionVideoTemplate.getType());
                            VideoExamplePreviewDialog videoExamplePreviewDialog = lipSyncActivity2.getPreviewPopup();
                            // The dialog is built on the first preview and kept in previewPopup.
                            // Later previews reuse it, swapping in the new ExampleItem before
                            // showing it again.
                            if (videoExamplePreviewDialog == null) {
                                VideoExamplePreviewDialog videoExamplePreviewDialog2 = new VideoExamplePreviewDialog(lipSyncActivity2, exampleItem);
                                PopupInfo popupInfo = new PopupInfo();
                                // Back press and outside taps both close the preview, and the
                                // navigation bar takes the windowBackground colour.
                                popupInfo.isDismissOnBackPressed = true;
                                popupInfo.isDismissOnTouchOutside = true;
                                popupInfo.navigationBarColor = videoExamplePreviewDialog2.getContext().getColor(R.color.windowBackground);
                                videoExamplePreviewDialog2.popupInfo = popupInfo;
                                videoExamplePreviewDialog2.setDismissHandler(new PopupDismissHandler(1));
                                // PopupDismissCallback mode 0 ties the dialog's action to this
                                // LipSyncActivity; the mode must stay in step with the activity
                                // type.
                                videoExamplePreviewDialog2.setOnCloseListener(new PopupDismissCallback(videoExamplePreviewDialog2, lipSyncActivity2, 0));
                                lipSyncActivity2.setPreviewPopup(videoExamplePreviewDialog2);
                                videoExamplePreviewDialog2.show();
                                return;
                            }
                            // Reuse path: replace the shown item, then show the stored dialog
                            // again.
                            videoExamplePreviewDialog.setExampleItem(exampleItem);
                            BasePopupView basePopupView = lipSyncActivity2.getPreviewPopup();
                            if (basePopupView != null) {
                                basePopupView.show();
                                return;
                            }
                            return;
                        }
                        return;
                    } else {
                        // An unselected template becomes the selection, its id is stored and the
                        // bottom bar is refreshed. A null result or a null id leaves
                        // selectedTemplateId as it was.
                        ActionVideoTemplate selectTemplateAt = templateMultiTypeAdapter.selectTemplateAt(i);
                        if (selectTemplateAt != null) {
                            Integer id3 = selectTemplateAt.getId();
                            if (id3 != null) {
                                int intValue = id3.intValue();
                                lipSyncActivity2.setSelectedTemplateId(Integer.valueOf(intValue));
                                lipSyncActivity2.updateBottomBar();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                }
                return;
            case 2:
                PetDanceActivity petDanceActivity = (PetDanceActivity) first;
                ActionTemplateListAdapter templateMultiTypeAdapter2 = (ActionTemplateListAdapter) second;
                PetDanceActivity.Companion companion = PetDanceActivity.Companion;
                // Unlike modes 1 and 4, the item is read from the adapter passed to onItemClick,
                // while the usability and selection calls use the adapter from second.
                ActionVideoTemplate actionVideoTemplate2 = (ActionVideoTemplate) actionTemplateAdapter.getItem(i);
                if (actionVideoTemplate2 != null) {
                    if (actionVideoTemplate2.isAddTemplateEntry()) {
                        if (petDanceActivity.isAllLoading()) {
                            CommonUtils.showToast("正在上传模板，请稍后");
                            return;
                        } else if (!AccountManager.INSTANCE.isVip()) {
                            ((PelraVikSaleAnchorTemplateVipDialog) petDanceActivity.getTemplateVipDialog()).show();
                            return;
                        } else {
                            // The outcome goes to PermissionCallback mode 1, which wraps
                            // PelraVikDanceBloggerActionHandler kind 5.
                            com.tencent.mm.opensdk.channel.a_2.c(XXPermissions.with(petDanceActivity)
                                            .permission(kotlin.collections.CollectionsKt.listOf(new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.WRITE_EXTERNAL_STORAGE"})))
                                            .request(new PermissionGrantCallback(1, new PelraVikDanceBloggerActionHandler(petDanceActivity, 5)));
                            return;
                        }
                    } else if (actionVideoTemplate2.isSelect()) {
                        if (templateMultiTypeAdapter2.isTemplateUsable(actionVideoTemplate2)) {
                            String name2 = actionVideoTemplate2.getName();
                            String videoUrl2 = actionVideoTemplate2.getVideoUrl();
                            Integer id4 = actionVideoTemplate2.getId();
                            ExampleItem exampleItem2 = previewItem(actionVideoTemplate2.getImageUrl(), id4, name2, videoUrl2, actionVideoTemplate2.getVideoInfo(), actionVideoTemplate2.getType());
                            VideoExamplePreviewDialog videoExamplePreviewDialog3 = petDanceActivity.getExampleDialog();
                            if (videoExamplePreviewDialog3 == null) {
                                // Pet dance uses the constructor that takes a flag and
                                // FeatureType.PET_DANCE. PopupDismissHandler(2) and
                                // PopupDismissCallback mode 1 bind it to this activity below.
                                VideoExamplePreviewDialog videoExamplePreviewDialog4 = new VideoExamplePreviewDialog(petDanceActivity, exampleItem2, true, FeatureType.PET_DANCE);
                                PopupInfo popupInfo2 = new PopupInfo();
                                popupInfo2.isDismissOnBackPressed = true;
                                popupInfo2.isDismissOnTouchOutside = true;
                                popupInfo2.navigationBarColor = videoExamplePreviewDialog4.getContext().getColor(R.color.windowBackground);
                                videoExamplePreviewDialog4.popupInfo = popupInfo2;
                                videoExamplePreviewDialog4.setDismissHandler(new PopupDismissHandler(2));
                                videoExamplePreviewDialog4.setOnCloseListener(new PopupDismissCallback(videoExamplePreviewDialog4, petDanceActivity, 1));
                                petDanceActivity.setExampleDialog(videoExamplePreviewDialog4);
                                videoExamplePreviewDialog4.show();
                                return;
                            }
                            videoExamplePreviewDialog3.setExampleItem(exampleItem2);
                            BasePopupView basePopupView2 = petDanceActivity.getExampleDialog();
                            if (basePopupView2 != null) {
                                basePopupView2.show();
                                return;
                            }
                            return;
                        }
                        return;
                    } else {
                        // Instead of storing an id, the pet-dance screen calls updateCoinAndButtonState
                        // whenever selectTemplateAt returns a template.
                        ActionVideoTemplate selectTemplateAt2 = templateMultiTypeAdapter2.selectTemplateAt(i);
                        if (selectTemplateAt2 != null) {
                            petDanceActivity.updateCoinAndButtonState();
                            return;
                        }
                        return;
                    }
                }
                return;
            case 3:
                PhotoDanceActivity photoDanceActivity = (PhotoDanceActivity) first;
                ImageExampleAdapter exampleImageDelegate2 = (ImageExampleAdapter) second;
                PhotoDanceActivity.Companion photoDanceCompanion = PhotoDanceActivity.Companion;
                // A null display URL becomes an empty string before it is stored as imagePath.
                String displayImageUrl = ((ExampleItem) exampleImageDelegate2.getItems().get(i)).getDisplayImageUrl();
                if (displayImageUrl == null) {
                    displayImageUrl = "";
                }
                photoDanceActivity.setImagePath(displayImageUrl);
                Integer id5 = ((ExampleItem) exampleImageDelegate2.getItems().get(i)).getId();
                if (id5 != null) {
                    imageId = id5.intValue();
                }
                photoDanceActivity.setMaterialImageId(imageId);
                ImageView ivAddImg = ((ActivityPhotoDanceBinding) photoDanceActivity.getMBinding()).ivAddImg;
                String imageUrl2 = photoDanceActivity.getImagePath();
                ImageRequest.Builder builder2 = new ImageRequest.Builder(ivAddImg.getContext());
                builder2.data(imageUrl2);
                ImageRequests_androidKt.target(builder2, ivAddImg);
                SingletonImageLoader.get(ivAddImg.getContext()).enqueue(builder2.build());
                // Same view swap as mode 0, using the photo-dance binding's rllSelectImgs and
                // rllImgLayout.
                ViewUtils.hide(((ActivityPhotoDanceBinding) photoDanceActivity.getMBinding()).rllSelectImgs);
                ViewUtils.show(((ActivityPhotoDanceBinding) photoDanceActivity.getMBinding()).rllImgLayout);
                photoDanceActivity.updateGenerateButton();
                // Reports a speed_dance_Example_click event carrying the tapped example's name;
                // the other ExtraParams arguments are left null.
                AnalyticsReporter.INSTANCE.reportEvent("speed_dance_Example_click", new ExtraParams(null, ((ExampleItem) exampleImageDelegate2.getItems().get(i)).getName()));
                return;
            default:
                // The default mode reverses the order of mode 1: first is the adapter and second
                // the PhotoDanceActivity.
                ActionTemplateListAdapter templateMultiTypeAdapter3 = (ActionTemplateListAdapter) first;
                PhotoDanceActivity photoDanceActivity2 = (PhotoDanceActivity) second;
                PhotoDanceActivity.Companion photoDanceCompanion2 = PhotoDanceActivity.Companion;
                ActionVideoTemplate actionVideoTemplate3 = (ActionVideoTemplate) templateMultiTypeAdapter3.getItem(i);
                if (actionVideoTemplate3 != null) {
                    if (actionVideoTemplate3.isAddTemplateEntry()) {
                        if (photoDanceActivity2.hasLoadingTemplate()) {
                            CommonUtils.showToast("正在上传模板，请稍后");
                            return;
                        } else if (!AccountManager.INSTANCE.isVip()) {
                            ((PelraVikSaleAnchorTemplateVipDialog) photoDanceActivity2.getVipTemplateDialog()).show();
                            return;
                        } else {
                            // The outcome goes to PermissionCallback mode 2, which wraps
                            // PhotoDancePopupFactory mode 0.
                            com.tencent.mm.opensdk.channel.a_2.c(XXPermissions.with(photoDanceActivity2)
                                            .permission(kotlin.collections.CollectionsKt.listOf(new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.WRITE_EXTERNAL_STORAGE"})))
                                            .request(new PermissionGrantCallback(2, new PhotoDancePopupFactory(photoDanceActivity2, 0)));
                            return;
                        }
                    } else if (actionVideoTemplate3.isSelect()) {
                        if (templateMultiTypeAdapter3.isTemplateUsable(actionVideoTemplate3)) {
                            String name3 = actionVideoTemplate3.getName();
                            String videoUrl3 = actionVideoTemplate3.getVideoUrl();
                            Integer id6 = actionVideoTemplate3.getId();
                            ExampleItem exampleItem3 = previewItem(actionVideoTemplate3.getImageUrl(), id6, name3, videoUrl3, actionVideoTemplate3.getVideoInfo(), actionVideoTemplate3.getType());
                            VideoExamplePreviewDialog videoExamplePreviewDialog5 = photoDanceActivity2.getPreviewPopup();
                            if (videoExamplePreviewDialog5 == null) {
                                VideoExamplePreviewDialog videoExamplePreviewDialog6 = new VideoExamplePreviewDialog(photoDanceActivity2, exampleItem3);
                                PopupInfo popupInfo3 = new PopupInfo();
                                popupInfo3.isDismissOnBackPressed = true;
                                popupInfo3.isDismissOnTouchOutside = true;
                                popupInfo3.navigationBarColor = videoExamplePreviewDialog6.getContext().getColor(R.color.windowBackground);
                                videoExamplePreviewDialog6.popupInfo = popupInfo3;
                                // PopupDismissHandler(3) and PopupDismissCallback mode 2 bind this
                                // dialog to the photo-dance activity.
                                videoExamplePreviewDialog6.setDismissHandler(new PopupDismissHandler(3));
                                videoExamplePreviewDialog6.setOnCloseListener(new PopupDismissCallback(videoExamplePreviewDialog6, photoDanceActivity2, 2));
                                photoDanceActivity2.setPreviewPopup(videoExamplePreviewDialog6);
                                videoExamplePreviewDialog6.show();
                                return;
                            }
                            videoExamplePreviewDialog5.setExampleItem(exampleItem3);
                            BasePopupView basePopupView3 = photoDanceActivity2.getPreviewPopup();
                            if (basePopupView3 != null) {
                                basePopupView3.show();
                                return;
                            }
                            return;
                        }
                        return;
                    } else {
                        // As in mode 1, a returned template with an id becomes selectedTemplateId
                        // and the bottom bar is refreshed. A null result or a null id changes
                        // nothing.
                        ActionVideoTemplate selectTemplateAt3 = templateMultiTypeAdapter3.selectTemplateAt(i);
                        if (selectTemplateAt3 != null) {
                            Integer id7 = selectTemplateAt3.getId();
                            if (id7 != null) {
                                int intValue2 = id7.intValue();
                                photoDanceActivity2.setMaterialVideoId(intValue2);
                                photoDanceActivity2.updateGenerateButton();
                                return;
                            }
                            return;
                        }
                        return;
                    }
                }
                return;
        }
    }

    /**
     * The preview's item for a template: its image URL as cover and image, its id, name, video URL
     * and video size, and its type as the item's create type; everything else keeps its default.
     */
    private static ExampleItem previewItem(String imageUrl, Integer id, String name, String videoUrl, SizeEntity videoInfo, Integer type) {
        ExampleItem item = new ExampleItem();
        item.setCover(imageUrl);
        item.setImageUrl(imageUrl);
        item.setId(id);
        item.setName(name);
        item.setVideoUrl(videoUrl);
        item.setVideoInfo(videoInfo);
        item.setUserCreateType(type);
        return item;
    }
}
