/*
 * initActivityData starts everything in order: the tab layout, location, the map update, the
 * JMessage event receiver and the IM login. Every unread trigger recounts unread messages across
 * all conversations and then sets or hides the badge on the 消息 tab. The triggers are the IM login,
 * an incoming message and the two app events. The presenters are lazy and join this lifecycle on
 * first use, in initActivityData. onDestroy ends the map presenter and the JMessage receiver
 * before BaseActivity unregisters EventBus.
 */
package com.fenbevia.tq.sll.ui.home.activity

import android.support.v4.app.Fragment
import cn.jpush.im.android.api.JMessageClient
import cn.jpush.im.android.api.event.LoginStateChangeEvent
import cn.jpush.im.android.api.event.MessageEvent
import com.flyco.tablayout.listener.CustomTabEntity
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.event.MessageNumberEvent
import com.fenbevia.tq.sll.event.UnReadMessageEvent
import com.fenbevia.tq.sll.im.utils.LoginIM
import com.fenbevia.tq.sll.ui.home.mvp.presenter.MainTabPresenter
import com.fenbevia.tq.sll.ui.home.mvp.presenter.UpdateMapPresenter
import com.fenbevia.tq.sll.ui.home.mvp.view.MainTabView
import com.fenbevia.tq.sll.ui.home.mvp.view.UpdateMapView
import com.fenbevia.tq.sll.utils.map.MapApiUtils
import kotlinx.android.synthetic.main.activity_main.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The logged-in root: the bottom tabs, the location report every 30 seconds, the IM login (and
 * the logout when the IM session ends) and the unread badge on the message tab.
 */
class MainActivity : BaseActivity(), MainTabView, UpdateMapView, LoginIM.LoginIMFace {

    private val mainTabPresenter: MainTabPresenter by lazy { MainTabPresenter(this, this, this) }
    private val updateMapPresenter: UpdateMapPresenter by lazy { UpdateMapPresenter(this, this, this) }
    private val loginIM = LoginIM(this)

    // Index of the 消息 tab, which is 2 or 3 depending on whether the invite tab is shown.
    private var messageTab = -1

    override fun getActivityLayout(): Int = R.layout.activity_main

    override fun openEventBus(): Boolean = true

    override fun setActivityTitle() {

    }

    override fun initActivityData() {
        mainTabPresenter.initMainTabLayout()
        MapApiUtils.startLocation(this)
        updateMapPresenter.startUpdateMap()
        JMessageClient.registerEventReceiver(this)
        loginIM.loginIM()
    }

    override fun clickListener() {

    }

    override fun setManTagLayoutData(mTabFragment: ArrayList<Fragment>, mTabTitle: ArrayList<CustomTabEntity>) {
        // Found by title, so the badge follows the 消息 tab wherever it sits. The result is -1 if
        // there is no such tab, and setMessageNumber then does nothing.
        messageTab = mTabTitle.indexOfFirst { it.tabTitle == "消息" }
        commonTabLayout.setTabData(mTabTitle, this, R.id.inTabFrameLayout, mTabFragment)
    }

    override fun loginSucceed() {
        // Sets the badge from the conversation counts available once logged in.
        setMessageNumber(unReadMessageCount())
    }

    // JMessage calls this when the IM session ends (e.g. the account logged in elsewhere).
    fun onEventMainThread(event: LoginStateChangeEvent) {
        loginIM.updateIMState(event)
    }

    /**
     * JMessage finds this method by its onEventMainThread name, not by an annotation. Any incoming
     * message triggers a full recount rather than an increment.
     */
    fun onEventMainThread(event: MessageEvent) {
        setMessageNumber(unReadMessageCount())
    }

    // Both events say that a screen marked its messages read (their number is always 0): the
    // badge shows what is still unread in all the conversations.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun unReadMessageEvent(event: UnReadMessageEvent) {
        setMessageNumber(unReadMessageCount())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun messageNumberEvent(event: MessageNumberEvent) {
        setMessageNumber(unReadMessageCount())
    }

    /**
     * Sums unReadMsgCnt over every conversation, and a null list counts as 0. Conversations with
     * 2, 0 and 5 unread give 7.
     */
    private fun unReadMessageCount(): Int =
        JMessageClient.getConversationList()?.sumOf { it.unReadMsgCnt } ?: 0

    private fun setMessageNumber(number: Int) {
        // Until the tabs are set, messageTab is -1 and the call is ignored.
        if (messageTab < 0) return
        // A count of zero hides the badge rather than showing 0.
        if (number > 0) {
            commonTabLayout.showMsg(messageTab, number)
        } else {
            commonTabLayout.hideMsg(messageTab)
        }
    }

    override fun onDestroy() {
        // Both run before super.onDestroy, where BaseActivity unregisters this screen from
        // EventBus.
        updateMapPresenter.onDestroy()
        JMessageClient.unRegisterEventReceiver(this)
        super.onDestroy()
    }
}
