/*
 * Routes observed values and click events for PetDanceActivity through one function type, and each
 * caseIndex casts the single argument to what that case expects. Observer cases (0–3 and 9–11)
 * toggle loading, open the finished work or fill the category and template adapters. Click cases
 * (4–8) show the notice popup, pick an image, validate and start generation, clear the image or
 * open ModelDataActivity. Template results are cached per category but shown only while that
 * category is still selected, so a late response for an earlier category does not replace the
 * visible list. Every path returns Unit.
 */
package com.yt.aispeed.feature.create.motioncapture

import app.session.AccountManager
import android.graphics.Color
import com.lxj.xpopup.XPopup
import com.yt.aispeed.data.entity.TemplateCategory
import com.yt.aispeed.data.entity.works.MyWorks
import com.yt.aispeed.feature.create.creativespecialeffects.ModelDataActivity
import com.yt.aispeed.feature.generated.works.MyWorksDetailsActivity
import com.yt.aispeed.feature.login.BindingType
import com.yt.aispeed.feature.login.LoginActivity
import com.yt.aispeed.feature.login.LoginMode
import com.yt.aispeed.pop.MotionCaptureNoticePopup
import com.yt.aispeed.router.FeatureType
import toast.ToastUtils
import app.ui2.ViewUtils
import state.ErrorState
import state.LoadState
import com.yt.aispeed.pop.vip.VipProductPopup
import state.LoadingState
import state.SuccessState

class PetDanceActionLambda(
  val activity: PetDanceActivity,
  val caseIndex: Int
) : (Any?) -> Unit {

  override operator fun invoke(p1: Any?) {
    when (caseIndex) {
      0 -> {
        // The cast throws if p1 is null or not a Boolean.
        if (p1 as Boolean) {
          activity.showLoading(null)
        } else {
          activity.dismissLoading()
        }
      }
      1 -> {
        // Loading, success and error each switch the generating indicator. A success with null
        // data only stops the indicator.
        val uiState = p1 as LoadState
        if (uiState is LoadingState) {
          activity.showLoading(null)
        }
        if (uiState is SuccessState) {
          activity.dismissLoading()
          val works = uiState.data as MyWorks?
          if (works != null) {
            MyWorksDetailsActivity.startWorksDetail(activity, works, true, false)
          }
        }
        if (uiState is ErrorState) {
          activity.dismissLoading()
        }
      }
      2 -> {
        val failure = p1 as TemplateLoadFailed
        // mActionTemplateAdapter is lateinit and may not be set yet
        val adapterReady = try {
          activity.mActionTemplateAdapter
          true
        } catch (e: UninitializedPropertyAccessException) {
          false
        }
        if (adapterReady) {
          val categoryId = failure.categoryId
          // A failure with no category id is always shown. One with an id is shown only while that
          // category is selected; for example, a failure for category 7 is dropped once category 9
          // is selected.
          if (categoryId != null) {
            val selectedId = activity.categoryAdapter.getSelectedCategory()?.id
            if (selectedId == null || selectedId != categoryId) {
              return Unit
            }
          }
          activity.showContent()
          activity.updateCoinAndButtonState()
        }
      }
      3 -> {
        val items = p1 as List<TemplateCategory>
        activity.categoryAdapter.submitData(items, null)
      }
      4 -> {
        XPopup.Builder(activity)
          .dismissOnTouchOutside(false)
          .dismissOnBackPressed(false)
          .isDestroyOnDismiss(true)
          .navigationBarColor(Color.parseColor("#121315"))
          .asCustom(
            MotionCaptureNoticePopup(
              activity,
              "上传一张宠物图片",
              3,
              "上传照片",
              PetDanceCallback(activity, 4)
            )
          )
          .show()
      }
      5 -> {
        activity.checkPermissionAndRequest()
      }
      6 -> {
        if (activity.isAllLoading()) {
          ToastUtils.show("正在上传模板，请稍后")
        } else {
          // An empty imageUrl means no image has been uploaded yet, and the flow ends with the
          // upload-image toast.
          if (activity.imagePath.length != 0) {
            if (activity.mActionTemplateAdapter.items.firstOrNull { it.isSelect } == null) {
              ToastUtils.show("请选择萌宠模板")
              return Unit
            }
            // A refreshCost result of -1 is treated the same as having no selected template.
            if (activity.updateCoinAndButtonState() == -1) {
              ToastUtils.show("请选择萌宠模板")
              return Unit
            }
            // Checks run in this order: phone binding, then the coin balance in coin pay mode, or
            // VIP status otherwise. The first check that fails shows its prompt and stops the
            // flow.
            if (AccountManager.needBindPhone()) {
              LoginActivity.startLogin(LoginMode.Binding(BindingType.PHONE))
              return Unit
            }
            if (AccountManager.isVip()) {
              val template = activity.mActionTemplateAdapter.items.firstOrNull { it.isSelect }
              // The template's consumeGoldNum wins. Only when it is null is the cost computed, and
              // a missing or empty duration is passed as "0".
              val cost = template?.consumeGoldNum
                ?: AccountManager.getGoldCost(
                  FeatureType.PET_DANCE,
                  resolution = template?.duration?.takeIf { it.isNotEmpty() } ?: "0"
                )
              val totalGoldCoin = AccountManager.currentAccount()?.totalGoldCoin ?: 0
              // A zero or negative balance always blocks. Otherwise the cost must not exceed the
              // balance; for example, a balance of 50 against a cost of 80 opens the coin popup.
              if (totalGoldCoin <= 0 || cost > totalGoldCoin) {
                activity.coinNotEnoughPopup.show()
                return Unit
              }
            } else if (AccountManager.needVip(FeatureType.PET_DANCE)) {
              (activity.vipPopup as VipProductPopup).show()
              return Unit
            }
            activity.onCreateClick()
            return Unit
          }
          ToastUtils.show("请上传萌宠图片")
        }
      }
      7 -> {
        // Resets the image and material id and restores the empty picker layout, so the next
        // generate tap asks for an image again.
        activity.imagePath = ""
        activity.materialImageId = 0
        ViewUtils.show(activity.mBinding.layoutUpload)
        ViewUtils.hide(activity.mBinding.layoutImagePreview)
        activity.updateCoinAndButtonState()
      }
      8 -> {
        if (activity.isAllLoading()) {
          ToastUtils.show("正在上传模板，请稍后")
        } else {
          val featureTypeId = activity.routeParam?.featureTypeId ?: FeatureType.PET_DANCE.typeId
          // With no selected category, 0 is passed as the category id.
          val categoryId = activity.categoryAdapter.getSelectedCategory()?.id ?: 0
          activity.resultLauncher.launch(
            ModelDataActivity.createIntent(activity, featureTypeId, categoryId, "跳舞模版")
          )
        }
      }
      9 -> {
        val loadResult = p1 as TemplateListState
        val templates = loadResult.templates
        val categoryId = loadResult.categoryId
        // mActionTemplateAdapter is lateinit and may not be set yet
        val adapterReady = try {
          activity.mActionTemplateAdapter
          true
        } catch (e: UninitializedPropertyAccessException) {
          false
        }
        if (adapterReady) {
          if (categoryId != null) {
            // The cache is written before the selection check, so templates are stored even for a
            // category that is no longer selected.
            activity.categoryTemplateMap.put(categoryId, templates)
          }
          if (categoryId != null) {
            val selectedId = activity.categoryAdapter.getSelectedCategory()?.id
            if (selectedId == null || selectedId != categoryId) {
              return Unit
            }
          }
          activity.applyTemplateList(templates)
        }
      }
      10 -> {
        val url = p1 as String
        // An empty url is ignored. A non-empty one replaces imageUrl and starts generation
        // straight away.
        if (url.length > 0) {
          activity.imagePath = url
          activity.onCreateClick()
        }
      }
      11 -> {
        val items = p1 as List<TemplateCategory>
        // Category lists go to the category tabs.
        activity.categoryAdapter.submitData(items, null)
      }
      else -> {
        // Any caseIndex above 11 only recalculates the cost.
        activity.updateCoinAndButtonState()
      }
    }
    return Unit
  }
}
