/*
 * A screen shown after registration that lets the user record a registration video or skip and log
 * in with the stored account and password. Recording first asks for permissions, then opens the
 * recording flow tagged REGISTER. When a SendVideoEvent arrives on the event bus, it opens the
 * main send flow and finishes every activity except MainActivity. Skipping shows loading, fills
 * loginBody and calls loginData, which answers through loginDataRequest or loginDataError.
 */
package com.fenbevia.tq.sll.ui.video.activity

import com.blankj.utilcode.util.ActivityUtils
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.event.SendVideoEvent
import com.fenbevia.tq.sll.ui.home.activity.MainActivity
import com.fenbevia.tq.sll.ui.login.mvp.bean.LoginBean
import com.fenbevia.tq.sll.ui.login.mvp.body.LoginBody
import com.fenbevia.tq.sll.ui.login.mvp.data.LoginData
import com.fenbevia.tq.sll.ui.video.utils.VideoPlayEnum
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.sp.SpGet
import com.fenbevia.tq.sll.utils.sp.SpPut
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.ShowApiErrorLayout
import com.fenbevia.tq.sll.utils.tool.Toast
import com.fenbevia.tq.sll.utils.tool.UserPermissions

import kotlinx.android.synthetic.main.activity_register_video.*

import org.greenrobot.eventbus.Subscribe

/**
 * @ClassFunction: 上传注册视频
 */
class RegisterVideoActivity : BaseActivity(), UserPermissions.MemoryReadPermissionsFace,
    LoginData.LoginDataCallBack, ShowApiErrorLayout.RetryCallBack {

    /**
     * Kept as a field so the password put in at skip time can be read back and stored after a
     * successful login.
     */
    private val loginBody = LoginBody()
    private val loginData = LoginData(this)

    override fun openEventBus(): Boolean { return true }
    override fun getActivityLayout(): Int { return R.layout.activity_register_video }
    override fun setActivityTitle() {}
    override fun initActivityData() {}

    override fun clickListener() {
        Click.viewClick(videoBtn).subscribe { UserPermissions.recordingPermissions(this, this) }
        Click.viewClick(skipBtn).subscribe { skipBtnClick() }
    }

    /**
     * 注册成功跳过，调用登录接口
     */
    private fun skipBtnClick(){
        showLoading()
        // Both credentials come from values stored earlier, not from input on this screen.
        loginBody.setRegisterVideoBody(SpGet.account, SpGet.password)
        loginData.apiData(loginBody)
    }

    // ------- 录制视频权限申请回调 --------------------------------------------------------------------------
    override fun requestPermissionsFaceSucceed() { IntentUtils.intentWoManRecording(VideoPlayEnum.REGISTER) }

    /**
     * Receives events only while registered on the bus, which openEventBus returning true asks
     * for.
     */
    @Subscribe
    fun getSendVideoEvent(event: SendVideoEvent) {
        IntentUtils.intentVideoPlaySendMain()
        ActivityUtils.finishOtherActivities(MainActivity::class.java)
    }

    // ------- 登录接口回调  ----------------------------------------------------------------------------------
    override fun loginDataRequest(data: LoginBean) {
        // After success it opens main, saves the login data and the password from loginBody, then
        // finishes every activity except MainActivity.
        dismissLoading()
        IntentUtils.intentWoManMain()
        SpPut.putLogin(data.data)
        SpPut.putPassword(loginBody.getPassword())
        ActivityUtils.finishOtherActivities(MainActivity::class.java)
    }
    override fun loginDataError(msg: String) {
        // Loading is dismissed on failure as well, so skip can be pressed again.
        Toast.Tips(msg)
        dismissLoading()
    }

    // ------ API报错回调  -----------------------------------------------------------------------------------
    override fun retryApiClick() = initActivityData()
}
