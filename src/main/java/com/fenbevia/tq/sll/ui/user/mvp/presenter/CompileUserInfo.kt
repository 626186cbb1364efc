/*
 * Backs the profile edit screen. getUserInfoData stores the user record and pushes each field to
 * the view, formatted with display units. Because data is lateinit, getUserInfoData must run
 * before getSignContent. Each setter builds a fresh body holding one field, strips the unit suffix
 * the view added, and sends it through the shared ModificationInfoData. Successful saves trigger
 * nothing here, while failures show a toast.
 */
package com.fenbevia.tq.sll.ui.user.mvp.presenter

import android.arch.lifecycle.LifecycleOwner
import android.content.Context
import com.fenbevia.tq.sll.base.BasePresenter
import com.fenbevia.tq.sll.ui.user.mvp.bean.ModificationInfoBean
import com.fenbevia.tq.sll.ui.user.mvp.bean.UserEditBean
import com.fenbevia.tq.sll.ui.user.mvp.body.ModificationInfoBody
import com.fenbevia.tq.sll.ui.user.mvp.data.ModificationInfoData
import com.fenbevia.tq.sll.ui.user.mvp.view.CompileUserInfoView
import com.fenbevia.tq.sll.utils.picker.UserPickerData
import com.fenbevia.tq.sll.utils.sp.SpGet
import com.fenbevia.tq.sll.utils.tool.Toast
import io.reactivex.disposables.Disposable

class CompileUserInfo(owner: LifecycleOwner, val view: CompileUserInfoView,
                      val context: Context
) : BasePresenter(owner, view, context), ModificationInfoData.ModificationInfoCallBack{
    /**
     * Reading this before getUserInfoData throws UninitializedPropertyAccessException.
     */
    private lateinit var data :UserEditBean
    private val modificationInfoData:ModificationInfoData = ModificationInfoData(this)
    fun getSignContent():String?{

        return data.data.sign
    }

    fun getUserInfoData(userEditBean: UserEditBean){
        this.data = userEditBean
        getUserMarriage()
        setUserGenderLayout()
        getUserInfoView()
        getUserSignView()
    }

    private fun getUserSignView(){
        // A null or empty signature is replaced by a prompt text, so the view always gets a
        // non-null string.
        if (data.data.sign.isNullOrEmpty()){
            view.getUserSignView("未设置签名，设置个性签名，吸引TA~")
        }else{
            view.getUserSignView(data.data.sign)
        }
    }

    private fun getUserInfoView() {
        view.getUserPicView(data.data.pic)
        view.getUserNameView(data.data.nick)
        view.getUserJobView(data.data.vocation)
        // Units are appended for display; for example, age 25 becomes "25岁", and the matching
        // setters strip the suffix again.
        view.getUserAgeView("${data.data.age}岁")
        view.getUserHeightView("${data.data.height}cm")
        view.getUserIncomeView(data.data.income)
        // Weight goes through toInt before the kg suffix is added, so no fractional part is shown.
        view.getUserWeightView("${data.data.weight.toInt()}kg")
        // Province and city shown without their "省" / "市" suffixes
        view.getUserSiteView("${data.data.province.replace("省", "")}" +
                "${data.data.city.replace("市", "")}")
    }

    private fun getUserMarriage() {
        try {
            // wedding is read as 1-based, so wedding 1 picks element 0. A value that is out of
            // range, or any other exception, falls back to the default label.
            val marriage = UserPickerData.marriageList[data.data.wedding - 1]
            view.getUserMarriage(marriage)
        } catch (e: Exception) {
            view.getUserMarriage("单身")
        }
    }
    private fun setUserGenderLayout(){
        // The gender stored in preferences selects the layout: "1" picks the man layout, and any
        // other value, including an empty one, picks the other.
        if (SpGet.gender == "1"){
            view.setManLayout()
        }else{
            view.setWoManLayout()
        }
    }
    fun setAge(age:String){
        val body = ModificationInfoBody()
        // Removes the suffix added for display, so "25岁" is sent as "25".
        body.setUserAge(age.replace("岁",""))
        // Each call sends its own request, so the shared disposable reflects only the latest one.
        modificationInfoData.apiData(body)
    }
    fun setUserAddress(province:String,city:String){
        val body = ModificationInfoBody()
        body.setUserAddress(province,city)
        modificationInfoData.apiData(body)


    }
    fun setUserHeight(height:String){
        val body = ModificationInfoBody()
        body.setUserHeight(height.replace("cm",""))
        modificationInfoData.apiData(body)
    }
    fun setUserWeight(weight:String){
        val body = ModificationInfoBody()
        body.setUserWeight(weight.replace("kg",""))
        modificationInfoData.apiData(body)
    }
    fun setUserJob(jobText:String){
        val body = ModificationInfoBody()
        body.setUserJob(jobText)
        modificationInfoData.apiData(body)
    }
    fun setUserIncome(income:String){
        val body = ModificationInfoBody()
        body.setUserIncome(income)
        modificationInfoData.apiData(body)
    }
    /**
     * The picker index is passed on unchanged, while the display side treats wedding as 1-based.
     */
    fun setUserMarriage(index:Int){
        val body = ModificationInfoBody()
        body.setUserMarriage(index)
        modificationInfoData.apiData(body)
    }

    override fun modificationInfoError(msg: String) {
        // The server message is shown after a fixed failure prefix.
        Toast.Tips("设置失败："+msg)
    }

    /**
     * Success is ignored, so the view keeps whatever value the user picked without reloading.
     */
    override fun modificationInfoRequest(data: ModificationInfoBean) {

    }

    override fun addDisposableList(list: ArrayList<Disposable>) {
        // Registers the latest request's disposable, if any, with the base presenter.
        modificationInfoData.disposable?.let { list.add(it) }
    }

    override fun presenterDestroy() {

    }

}
