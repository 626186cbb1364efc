/*
 * Screen for viewing and editing the user's profile. initActivityData asks CompilePresenter for
 * the edit data, and CompileView callbacks switch between the content and error layouts. The
 * loaded UserEditBean goes to three helper presenters (tags, info, photos), which call back into
 * the get*View and adapter methods to fill the screen. Each picker callback updates the shown text
 * and also the matching field in compileUserInfo. The openUserPic flag sends onActivityResult
 * either to the head-picture helper or to the photo helper, and EventBus events reload the form or
 * apply a chosen job.
 */
package com.fenbevia.tq.sll.ui.user.activity

import android.content.Context
import android.content.Intent
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseActivity
import com.fenbevia.tq.sll.event.RegisterJobEvent
import com.fenbevia.tq.sll.event.UpdateUserInfoEvent
import com.fenbevia.tq.sll.ui.user.adapter.CompileSelectAdapter
import com.fenbevia.tq.sll.ui.user.adapter.CompileTagAdapter
import com.fenbevia.tq.sll.ui.user.dialog.AddressToastDialog
import com.fenbevia.tq.sll.ui.user.mvp.bean.UserEditBean
import com.fenbevia.tq.sll.ui.user.mvp.presenter.CompilePresenter
import com.fenbevia.tq.sll.ui.user.mvp.presenter.CompileTag
import com.fenbevia.tq.sll.ui.user.mvp.presenter.CompileUserHead
import com.fenbevia.tq.sll.ui.user.mvp.presenter.CompileUserInfo
import com.fenbevia.tq.sll.ui.user.mvp.presenter.CompileUserPhoto
import com.fenbevia.tq.sll.ui.user.mvp.view.CompileTagView
import com.fenbevia.tq.sll.ui.user.mvp.view.CompileUserHeadView
import com.fenbevia.tq.sll.ui.user.mvp.view.CompileUserInfoView
import com.fenbevia.tq.sll.ui.user.mvp.view.CompileUserPhotoView
import com.fenbevia.tq.sll.ui.user.mvp.view.CompileView
import com.fenbevia.tq.sll.utils.IntentUtils
import com.fenbevia.tq.sll.utils.image.ImageLoad
import com.fenbevia.tq.sll.utils.picker.AddressPicker
import com.fenbevia.tq.sll.utils.picker.AgePicker
import com.fenbevia.tq.sll.utils.picker.HeightPicker
import com.fenbevia.tq.sll.utils.picker.IncomePicker
import com.fenbevia.tq.sll.utils.picker.MarriagePicker
import com.fenbevia.tq.sll.utils.picker.WeightPicker
import com.fenbevia.tq.sll.utils.tool.Click
import com.fenbevia.tq.sll.utils.tool.ShowApiErrorLayout

import kotlinx.android.synthetic.main.activity_compile.*
import org.greenrobot.eventbus.Subscribe

class CompileActivity : BaseActivity() ,CompileView, ShowApiErrorLayout.RetryCallBack,
    CompileUserInfoView, CompileUserPhotoView,CompileTagView,CompileUserHeadView,
    AddressPicker.AddressPickerCallBack,AgePicker.AgePickerCallBack,IncomePicker.IncomePickerCallBack,
    WeightPicker.WeightPickerCallBack,HeightPicker.HeightPickerCallBack,MarriagePicker.MarriagePickerCallBack{
    /**
     * More than one supertype supplies this member, so Kotlin needs an explicit override. It
     * delegates to CompileView's version, and showLoading below does the same.
     */
    override fun dismissLoading(context: Context) {
        super<CompileView>.dismissLoading(context)
    }

    override fun showLoading(context: Context) {
        super<CompileView>.showLoading(context)
    }

    override fun getActivityLayout(): Int {
        return R.layout.activity_compile
    }


    /**
     * Helpers are built lazily, so none exists until initActivityData or a click first touches it,
     * after the activity has been constructed.
     */
    private val compileTag:CompileTag by lazy{CompileTag(this,this,this)}
    private val compileUserHead:CompileUserHead by lazy{ CompileUserHead(this,this,this)}
    private val compileUserInfo:CompileUserInfo by lazy{ CompileUserInfo(this,this,this)}
   private val compilePresenter: CompilePresenter by lazy{CompilePresenter(this,this,this)}

    private val compileUserPhoto:CompileUserPhoto by lazy{CompileUserPhoto(this,this,this)}
    /**
     * Pickers are created eagerly during construction and hold a reference to this activity; their
     * results come back through the *CallBack overrides further down.
     */
    private val agePicker = AgePicker(this)
    private val incomePicker = IncomePicker(this)
    private val weightPicker = WeightPicker(this)
    private val heightPicker = HeightPicker(this)
    private val marriagePicker = MarriagePicker(this)


    override fun setActivityTitle() {
        titleText.text = "编辑资料"
        titleLeft.setImageResource(R.mipmap.ic_return)
        titleLayout.setBackgroundColor(resources.getColor(R.color.colorAccent))
        titleText.setTextColor(resources.getColor(R.color.white))
    }

    /**
     * The profile request is started first, then camera selection is set up on the head helper;
     * each call creates its lazy helper.
     */
    override fun initActivityData() {
        compilePresenter.getUserEditApi()
        compileUserHead.initCameraSelect()
    }

    /**
     * Every row gets its own Click subscription; rows that open other screens report back through
     * EventBus or onActivityResult, not through a return value.
     */
    override fun clickListener() {
        Click.viewClick(titleLeft).subscribe {
            finish()
        }
        Click.viewClick(phoneLayout).subscribe {
            IntentUtils.intentPhone()
        }
        Click.viewClick(signLayout).subscribe {
            signLayoutClick()
        }
        Click.viewClick(userPicLayout).subscribe {
          userPicClick()
        }
        Click.viewClick(looksLayout).subscribe {
            // Each tag row passes its own category code string to the same selector, so the looks,
            // interest and property rows share one flow.
            IntentUtils.selectTagIntent("2")
        }
        Click.viewClick(interestLayout).subscribe {
            IntentUtils.selectTagIntent("3")
        }
        Click.viewClick(propertyLayout).subscribe {
            IntentUtils.selectTagIntent("1")
        }
        Click.viewClick(addressLayout).subscribe {
            addressLayoutClick()
        }

        Click.viewClick(jobLayout).subscribe {
           IntentUtils.registerIntentJob()
        }
        Click.viewClick(ageLayout).subscribe {
            agePicker.selectAgePicker(this)
        }
        Click.viewClick(incomeLayout).subscribe {
            incomePicker.selectIncomePicker(this)
        }
        Click.viewClick(heightLayout).subscribe {
            heightPicker.selectHeightPicker(this)
        }
        Click.viewClick(weightLayout).subscribe {
            weightPicker.selectWeightPicker(this)
        }
        Click.viewClick(marriageLayout).subscribe {
            marriagePicker.selectMarriagePicker(this)
        }
        Click.viewClick(userNameLayout).subscribe {
            // The current nickname text is passed on, so the name editor starts from what is on
            // screen.
            IntentUtils.setNameIntent(nikName.text.toString())
        }
    }

    private fun addressLayoutClick(){
        AddressToastDialog().showDialog(this)
    }

    private fun signLayoutClick(){
        // The signature is read from compileUserInfo, not from the userSign view, so it follows
        // the helper's stored value.
        IntentUtils.compileSignIntent(compileUserInfo.getSignContent())
    }

    /**
     * Called when the edit request succeeds; it shows the content and hides the error layout.
     */
    override fun userEditRequest() {
        ShowApiErrorLayout.showApiSucceedLayout(contentLayout,errorLayout)
    }

    override fun userEditError() {
        // Passing this as the retry callback makes the error layout's retry call retryApiClick.
        ShowApiErrorLayout.showApiErrorLayout(contentLayout,errorLayout,this)
    }

    override fun setWoManLayout() {

    }

    /**
     * Only the man layout makes the income row visible; the woman layout does nothing to it.
     */
    override fun setManLayout() {
        incomeLayout.visibility = View.VISIBLE
    }

    /**
     * The same bean is fanned out to all three helpers, and each fills its part of the screen
     * through the view callbacks.
     */
    override fun getUserInfoData(data:UserEditBean) {
        compileTag.getUserTagData(data)
        compileUserInfo.getUserInfoData(data)
        compileUserPhoto.getUserPhotoData(data)
    }


    override fun getUserSignView(info: String) {
        userSign.text = info
    }

    /**
     * The nickname fills both the name row and the header name.
     */
    override fun getUserNameView(nick: String) {
        nikName.text = nick
        userName.text = nick
    }

    override fun getUserAgeView(age: String) {
        userAge.text = age
    }

    override fun getUserPicView(pic: String) {
        ImageLoad.setImage(pic,userPic)

    }

    override fun getUserSiteView(address: String) {
        userSite.text = address
    }

    override fun getUserHeightView(height: String) {
        heightText.text = height
    }

    override fun getUserWeightView(weight: String) {
        weightText.text = weight
    }

    override fun getUserJobView(vocation: String) {
        jobText.text = vocation
    }

    override fun getUserIncomeView(income: String) {
       incomeText.text = income
    }

    override fun getUserMarriage(wedding: String) {
        marriageText.text = wedding
    }

    /**
     * The property, looks and interest tag lists scroll horizontally in one row, while the open
     * and private photo lists below use a four-column grid.
     */
    override fun propertyInitAdapter(propertyAdapter: CompileTagAdapter) {
        propertyRecyclerView.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        propertyRecyclerView.adapter = propertyAdapter
    }

    override fun initLooksAdapter(looksTagAdapter: CompileTagAdapter) {
        looksRecyclerView.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        looksRecyclerView.adapter = looksTagAdapter
    }

    override fun initInterestTagAdapter(interestAdapter: CompileTagAdapter) {
        interestRecyclerView.layoutManager = LinearLayoutManager(this,LinearLayoutManager.HORIZONTAL,false)
        interestRecyclerView.adapter = interestAdapter
    }

    override fun openSelectAdapter(openSelectAdapter: CompileSelectAdapter) {
        openRecyclerView.layoutManager = GridLayoutManager(this,4)
        openRecyclerView.adapter = openSelectAdapter
    }

    override fun privateSelectAdapter(privateSelectAdapter: CompileSelectAdapter) {
        privateRecyclerView.layoutManager = GridLayoutManager(this,4)
        privateRecyclerView.adapter = privateSelectAdapter
    }

    /**
     * The flag picks the consumer. userPicClick sets it to true for the avatar, and setOpenPhoto
     * resets it to false, which is also the starting value, so results go to the photo helper by
     * default.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (openUserPic){
            compileUserHead.onActivityResult(requestCode, resultCode, data)
        }else{
            compileUserPhoto.onActivityResult(requestCode,resultCode,data)

        }
    }


    override fun openEventBus(): Boolean {
        return true
    }

    /**
     * Retry repeats the same initial request as initActivityData.
     */
    override fun retryApiClick() {
        compilePresenter.getUserEditApi()
    }


    /**
     * Any UpdateUserInfoEvent reloads the whole form from the server, not just the part that
     * changed.
     */
    @Subscribe
    fun getUpdateLabelEvent(event:UpdateUserInfoEvent){
        compilePresenter.getUserEditApi()
    }

    /**
     * A chosen job is applied locally: the text is shown and stored in compileUserInfo, with no
     * reload.
     */
    @Subscribe
    fun getRegisterJobEvent(event:RegisterJobEvent){
        getUserJobView(event.jobText)
        compileUserInfo.setUserJob(event.jobText)
    }


    /**
     * Shared between userPicClick, setOpenPhoto and onActivityResult; it holds which helper opened
     * the last picker.
     */
    private var openUserPic = false


    /**
     * The flag is set before the camera opens, so the result that comes back is sent to
     * compileUserHead.
     */
    private fun userPicClick(){
        openUserPic = true
        compileUserHead.openCamera()
    }

    override fun setOpenPhoto() {
        openUserPic = false
    }

    override fun incomeCallBack(income: String) {
        getUserIncomeView(income)
        compileUserInfo.setUserIncome(income)
    }

    /**
     * Only the avatar image view is refreshed here; nothing is stored in compileUserInfo.
     */
    override fun updateUserPic(imgUrl: String) {
        getUserPicView(imgUrl)
    }

    override fun ageCallBack(age: String) {
        getUserAgeView(age)
        compileUserInfo.setAge(age)
    }

    /**
     * The shown text joins the two parts with no separator, so "A" and "B" display as "AB".
     * compileUserInfo gets province and city as separate values.
     */
    override fun selectAddressCallBack(province: String, city: String) {
        getUserSiteView(province+city)
        compileUserInfo.setUserAddress(province,city)
    }

    override fun heightCallBack(height: String) {
        getUserHeightView(height)
        compileUserInfo.setUserHeight(height)
    }

    override fun weightCallBack(weight: String) {
        getUserWeightView(weight)
        compileUserInfo.setUserWeight(weight)
    }

    /**
     * The label is shown, but only the index is stored, so compileUserInfo keeps the position
     * chosen in the picker, not the text.
     */
    override fun marriageCallBack(index: Int, marriage: String) {
        getUserMarriage(marriage)
        compileUserInfo.setUserMarriage(index)
    }
}
