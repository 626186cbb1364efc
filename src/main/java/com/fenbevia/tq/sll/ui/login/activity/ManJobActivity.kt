/*
 * Registration step where the user becomes VIP by paying and is then logged in automatically. A
 * pay tap either opens the presenter's payment dialog or, when the auditing flag is stored, goes
 * straight to the success handler. The presenter's order comes back to registerPayRequest, which
 * starts Alipay or WeChat Pay. A PaySucceedEvent from EventBus then triggers a login with the
 * stored account and password. That login's result either enters the main screen or signs the user
 * out, and Back also signs out.
 */
package com.fenbevia.tq.sll.ui.login.activity

import com.blankj.utilcode.util.ActivityUtils
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.event.PaySucceedEvent
import com.fenbevia.tq.sll.pay.AliPayUtils
import com.fenbevia.tq.sll.pay.RegisterPayBean
import com.fenbevia.tq.sll.pay.WxPayUtils
import com.fenbevia.tq.sll.ui.home.activity.MainActivity
import com.fenbevia.tq.sll.ui.login.dialog.WhyVipDialog
import com.fenbevia.tq.sll.ui.login.mvp.bean.LoginBean
import com.fenbevia.tq.sll.ui.login.mvp.body.LoginBody
import com.fenbevia.tq.sll.ui.login.mvp.data.LoginData
import com.fenbevia.tq.sll.ui.login.mvp.view.ManJobView
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.sp.SpGet
import com.fenbevia.tq.sll.utils.sp.SpPut
import com.fenbevia.tq.sll.utils.tool.AuditingViewUtils
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.Toast
import com.fenbevia.tq.sll.utils.user.OutLogin
import kotlinx.android.synthetic.main.activity_man_job.*
import org.greenrobot.eventbus.Subscribe

class ManJobActivity : BaseActivity(), ManJobView , LoginData.LoginDataCallBack{
    /**
     * Created once with the activity and reused for every tap on whyVipBtn.
     */
    private val whyVipDialog = WhyVipDialog()
    private val  manJobPresenter :ManJobPresenter by lazy {
        ManJobPresenter(this,this,mContext)
    }
    private val loginBody = LoginBody()
    private val loginData =LoginData(this)
    override fun getActivityLayout(): Int {
        return R.layout.activity_man_job
    }

    override fun openEventBus(): Boolean {
        return true
    }

    override fun setActivityTitle() {
        titleText.text = "注册"
    }

    override fun initActivityData() {
        AuditingViewUtils.manJobLayout(jobBtn,whyVipBtn)
    }

    override fun clickListener() {
        //点击查看Vip详情
        Click.viewClick(whyVipBtn).subscribe {
            whyVipBtnClick()
        }
        //点击成为VIP
        Click.viewClick(jobBtn).subscribe {
            jobBtnClick()
        }
    }

    //点击成为VIP
    private fun jobBtnClick() {
        if (SpGet.getAuditing()){
            getPayResultEvent(PaySucceedEvent())
        }else{
            manJobPresenter.showPayDialog()
        }
    }

    override fun registerPayRequest(data: RegisterPayBean) {
        // pay_type 1 selects Alipay with the zfb payload; any other value uses WeChat, and nothing
        // happens if wx is null.
        if (data.data.pay_type == 1){
            AliPayUtils.aliPay(data.data.zfb,this)
        }else{
            data.data.wx?.let { WxPayUtils.weChatPay(it,this) }
        }
    }

    //支付成功的事件接受
    @Subscribe
    fun getPayResultEvent(event: PaySucceedEvent){
        showLoading()
        // The login uses credentials already saved in preferences, not fields on this screen.
        loginBody.setJonBody(SpGet.getAccount(),SpGet.getPassword())
        loginData.apiData(loginBody)
    }

    override fun loginDataRequest(data: LoginBean) {
        dismissLoading()
        IntentUtils.intentWoManMain()
        SpPut.putLogin(data.data)
        // The password is read back from loginBody, which getPayResultEvent filled.
        SpPut.putPassword(loginBody.getPassword())
        SpPut.putLoginStatus(true)
        ActivityUtils.finishOtherActivities(MainActivity::class.java)
    }

    override fun loginDataError(msg: String) {
        dismissLoading()
        // Even when the login fails, the user is told activation succeeded and to log in again,
        // and is then signed out.
        Toast.Tips("激活成功，请重新登录")
        OutLogin.outLogin()
    }

    //显示为什么成为vip的弹窗
    private fun whyVipBtnClick() {
        whyVipDialog.showDialog(this)
    }

    //点击Back键退出登录
    override fun onBackPressed() {
        OutLogin.outLogin()
    }

}
