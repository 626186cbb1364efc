/*
 * Screen for composing and publishing an invitation: free text, pictures, invite type, address,
 * time, consumption level and sex. Each choice is written straight into the request body held by
 * issueInvitePresenter via getBody(), while the text and the selected pictures are only read when
 * the publish button is tapped. Picture selection is run by inviteImagePresenter, which receives
 * camera results from onActivityResult and deletions as EventBus events. The invite-type list
 * loads first; the type row becomes clickable only after it arrives, and a failure shows an error
 * layout whose retry reloads it.
 */
package com.fenbevia.tq.sll.ui.invite.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.GridLayoutManager
import android.widget.RadioGroup

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.event.DeleteImageEvent
import com.fenbevia.tq.sll.event.PoiMapEvent
import com.fenbevia.tq.sll.logic.mvp.presenter.IssueInvitePresenter
import com.fenbevia.tq.sll.logic.mvp.view.IssueInviteView
import com.fenbevia.tq.sll.ui.image.ImageSelectAdapter
import com.fenbevia.tq.sll.ui.invite.dialog.InviteTypeDialog
import com.fenbevia.tq.sll.ui.invite.dialog.IssueSucceedDialog
import com.fenbevia.tq.sll.ui.invite.mvp.bean.InviteTypeBean
import com.fenbevia.tq.sll.ui.invite.mvp.bean.InviteTypeItem
import com.fenbevia.tq.sll.ui.invite.mvp.presenter.InviteImagePresenter
import com.fenbevia.tq.sll.ui.user.mvp.view.FeedbackView
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.picker.InviteConsumePicker
import com.fenbevia.tq.sll.utils.picker.InviteTimePicker
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.EditTextUtils
import com.fenbevia.tq.sll.utils.tool.ShowApiErrorLayout

import kotlinx.android.synthetic.main.activity_issue_invite.*

import org.greenrobot.eventbus.Subscribe

class IssueInviteActivity : BaseActivity(),IssueInviteView, FeedbackView,ShowApiErrorLayout.RetryCallBack, InviteTypeDialog.InviteTypeDialogCallBack, InviteTimePicker.InviteTimePickerCallBack, InviteConsumePicker.InviteConsumePickerCallBack, RadioGroup.OnCheckedChangeListener {

    /**
     * Lazy, so each presenter is built on first use rather than during construction; both take
     * this activity as context and as view.
     */
    private val inviteImagePresenter by lazy { InviteImagePresenter(this,this,this) }
    private val issueInvitePresenter by lazy { IssueInvitePresenter(this,this,this) }
    private val inviteTypeDialog = InviteTypeDialog()
    private val inviteTimePicker = InviteTimePicker(this)
    private val inviteConsumePicker = InviteConsumePicker(this)


    override fun getActivityLayout(): Int = R.layout.activity_issue_invite

    /**
     * The qualified super call picks IssueInviteView's implementation from among this class's
     * several supertypes.
     */
    override fun dismissLoading(context: Context) {
        super<IssueInviteView>.dismissLoading(context)
    }

    override fun showLoading(context: Context) {
        super<IssueInviteView>.showLoading(context)
    }

    override fun setActivityTitle() {
        titleText.text = "发布邀约"
        titleRightText.text = "发布"
        titleRightText.setTextColor(Color.parseColor("#FECF44"))
        titleLeft.setImageResource(R.mipmap.ic_return)
        titleLayout.setBackgroundColor(resources.getColor(R.color.white))
    }

    override fun openEventBus(): Boolean = true

    /**
     * Camera selection is prepared before the invite-type request starts, so the picture grid can
     * be bound independently of that request.
     */
    override fun initActivityData() {
        inviteImagePresenter.initCameraSelect()
        issueInvitePresenter.getInviteTypeDataApi()
    }

    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe {
            finish()
        }
        Click.viewClick(titleRightText).subscribe {
            titleRightTextClick()
        }

        Click.viewClick(addressLayout).subscribe {
            addressLayoutClick()
        }
        Click.viewClick(consumeLayout).subscribe {
            consumeLayoutClick()
        }
        Click.viewClick(inviteTimeLayout).subscribe {
            inviteTimeLayoutClick()
        }
        radioGroup.setOnCheckedChangeListener(this)
    }


    /**
     * Only the text and pictures are passed here; type, address, time, consumption and sex must
     * already be in the body from the callbacks below.
     */
    private fun titleRightTextClick(){
        issueInvitePresenter.apply {
            titleRightTextClick(
                EditTextUtils.getEditText(inputContent),
                inviteImagePresenter.getPic()
            )
        }
    }

    override fun bindingImageSelectAdapter(imageSelectAdapter: ImageSelectAdapter) {
        // Three columns, so selected pictures fill rows of three.
        recyclerView.layoutManager = GridLayoutManager(this,3)
        recyclerView.adapter = imageSelectAdapter
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarding every result lets the camera SDK pick up pictures returned by the camera or
        // gallery.
        inviteImagePresenter.cameraSDK().onActivityCameraResult(requestCode, resultCode, data)
    }

    @Subscribe
    fun getDeleteImageEvent(event: DeleteImageEvent){
        // Removes the picture at the position carried by the event from the presenter's selection.
        inviteImagePresenter.deleteImage(event.position)
    }

    override fun inviteTypeRequest(data: InviteTypeBean) {
        ShowApiErrorLayout.showApiSucceedLayout(contentLayout,errorLayout)
        inviteTypeDialog.setInviteTypeBean(data,this)
        // The type row is wired only after the data arrives, so the dialog is never opened without
        // its list.
        Click.viewClick(inviteLayout).subscribe {
            inviteLayoutClick()
        }
    }

    override fun inviteTypeError() {
        ShowApiErrorLayout.showApiErrorLayout(contentLayout,errorLayout,this)
    }

    private fun inviteLayoutClick(){
        inviteTypeDialog.showDialog(this)
    }

    override fun inviteTypeItemClick(item: InviteTypeItem) {
        // The body stores the type's id while the label shows its name.
        issueInvitePresenter.getBody().setInviteType(item.id)
        inviteTypeText.text = item.name
    }

    private fun addressLayoutClick(){
        IntentUtils.intentPoiActivity()
    }

    @Subscribe
    fun getPoiMapEvent(event: PoiMapEvent){
        addressText.text = event.content
        // The chosen location's text is both displayed and stored as the invite city.
        issueInvitePresenter.getBody().setInviteCity(event.content)
    }

    private fun inviteTimeLayoutClick(){
        inviteTimePicker.selectInviteTimePicker(this)
    }

    override fun inviteTimeCallBack(time: String) {
        inviteTimeText.text = time
        issueInvitePresenter.getBody().setInviteTime(time)
    }

    private fun consumeLayoutClick(){
        inviteConsumePicker.selectInviteConsumePicker(this)
    }

    override fun inviteConsumeCallBack(consume: String, type: String) {
        consumeText.text = consume
        // Only the consumption text is stored; the type argument is not used.
        issueInvitePresenter.getBody().setInviteConsume(consume)
    }


    /**
     * Any other checked id leaves the stored sex unchanged.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        if(checkedId == R.id.radioMan){
            issueInvitePresenter.getBody().setInviteSex("男")
        }else if(checkedId == R.id.radioWoMan){
            issueInvitePresenter.getBody().setInviteSex("女")
        }
    }

    override fun addInviteRequest() {
        IssueSucceedDialog().setContent("发布邀约成功，请等待审核通过").showDialog(this)
    }

    /**
     * Reloads the type list; on success inviteTypeRequest hides the error layout and enables the
     * type row.
     */
    override fun retryApiClick() {
        issueInvitePresenter.getInviteTypeDataApi()
    }
}
