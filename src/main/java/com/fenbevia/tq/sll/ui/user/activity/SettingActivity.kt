/*
 * Settings screen that wires each row to a navigation helper, a dialog or a presenter. The cache
 * size is read from DataCleanManager when the screen opens and again after clearing. The two
 * dialogs are created once with the activity and reused. Each dialog is given this activity as its
 * callback before it is shown, so confirmations come back through clearBtnClick and
 * outDialogBtnClick.
 */
package com.fenbevia.tq.sll.ui.user.activity

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.ui.user.dialog.ClearCacheDialog
import com.fenbevia.tq.sll.ui.user.dialog.OutLoginDialog
import com.fenbevia.tq.sll.ui.user.mvp.presenter.SettingPresenter
import com.fenbevia.tq.sll.ui.user.mvp.view.SettingView
import com.fenbevia.tq.sll.ui.user.utils.DataCleanManager
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.user.OutLogin

import kotlinx.android.synthetic.main.activity_setting.*

class SettingActivity : BaseActivity(), ClearCacheDialog.ClearCacheDialogFace,
    OutLoginDialog.OutLoginDialogFace, SettingView {

    // Created eagerly and kept for the activity's lifetime, so repeated taps reuse the same dialog
    // instances instead of building new ones.
    private val outLoginDialog = OutLoginDialog()
    private val clearCacheDialog = ClearCacheDialog()
    // Lazy, so the presenter is only created on the first tap of logoutBtn.
    private val settingPresenter by lazy { SettingPresenter(this, this, mContext) }
    override fun getActivityLayout() = R.layout.activity_setting
    override fun setActivityTitle() {
        titleText.text = "设置"
        titleLeft.setImageResource(R.mipmap.ic_return)
        titleLayout.setBackgroundColor(resources.getColor(R.color.colorAccent))
        titleText.setTextColor(resources.getColor(R.color.white))

    }


    override fun initActivityData() {
        setTotalCacheSize()
    }

    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe { finish() }
        Click.viewClick(feedBackBtn).subscribe { feedBackBtnClick() }
        Click.viewClick(outLoginBtn).subscribe { outLoginBtnClick() }
        Click.viewClick(dataSizeBtn).subscribe { showClearCacheDialog() }
        Click.viewClick(aboutUsLayout).subscribe { IntentUtils.settingIntentAboutUs() }
        Click.viewClick(accountBtn).subscribe { IntentUtils.settingIntentAccountSafety() }
        Click.viewClick(blackListBtn).subscribe { IntentUtils.settingIntentBlackList() }
        Click.viewClick(logoutBtn).subscribe { logoutBtnClick() }


    }

    private fun logoutBtnClick() {

        settingPresenter.destructionUserClick()
    }

    private fun feedBackBtnClick() {
        IntentUtils.settingIntentFeedBack()
    }

    private fun setTotalCacheSize() {
        dataSizeText.text = DataCleanManager.getTotalCacheSize(this)
    }

    @Throws(Exception::class)
    private fun showClearCacheDialog() {
        // The size is recomputed here rather than read back from dataSizeText, so the dialog shows
        // the cache as it is at the moment of the tap.
        clearCacheDialog.setDataSize(DataCleanManager.getTotalCacheSize(this), this)
        clearCacheDialog.showDialog(this)
    }

    override fun clearBtnClick() {
        DataCleanManager.clearAllCache(this)
        // Queried again after clearing so the row shows what remains, not the stale figure from
        // before the clear.
        dataSizeText.text = DataCleanManager.getTotalCacheSize(this)
    }

    private fun outLoginBtnClick() {
        // The callback is set again before every show, so the confirm button always reports back
        // to this activity.
        outLoginDialog.setOutLoginFace(this)
        outLoginDialog.showDialog(this)
    }

    override fun outDialogBtnClick() {
        OutLogin.outLogin()
    }


    override fun openEventBus() = false


}
