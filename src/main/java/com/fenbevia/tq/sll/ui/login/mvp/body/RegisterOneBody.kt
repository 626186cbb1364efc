/*
 * Holds the first registration step's request, with port_id fixed at "9". setCodeToken stores the
 * token from the code step, setBody supplies number, code and the MD5-hashed password, and
 * setUserLocation adds coordinates and region from a location fix. bodyOk checks code_token,
 * username, code and password in that order and returns false on the first empty one.
 */
package com.fenbevia.tq.sll.ui.login.mvp.body

import com.amap.api.location.AMapLocation
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.EncryptUtils
import com.fenbevia.tq.sll.ui.login.utils.LoginGenderUtils
import com.fenbevia.tq.sll.utils.tool.Toast

class RegisterOneBody {
    private var code_token:String? = null
    private var username:String? = null
    private var code:String? = null
    private var password:String? = null
    /**
     * Read once when the object is built, so a later change to the stored gender is not picked up.
     */
    private var sex:String = LoginGenderUtils.getRisterGender()
    private var province:String? = null
    private var city:String? = null
    private var latitude:String? = null
    private var longitude:String? = null
    private var port_id:String = "9"
    private var sb_id:String = DeviceUtils.getMacAddress()

    /**
     * Both getters throw unless setBody has run first.
     */
    fun getUsername(): String{
        return username!!
    }

    fun getPassword(): String{
        return password!!
    }

    fun setCodeToken(code_token: String){
        this.code_token = code_token
    }

    fun setBody(number: String, code: String, pass: String){
        username = number
        this.code = code
        password = EncryptUtils.encryptMD5ToString(pass)
    }

    fun bodyOk():Boolean{

        // The token is checked first, so a user who never requested a code is prompted to send one
        // before any other field is checked.
        if(code_token.isNullOrEmpty()){
            Toast.Tips("请发送验证码")
            return false
        }
        if(username.isNullOrEmpty()){
            Toast.Tips("请输入手机号码")
            return false
        }
        if (code.isNullOrEmpty()){
            Toast.Tips("请输入验证码")
            return false
        }
        if(password.isNullOrEmpty()){
            Toast.Tips("请输入密码")
            return false
        }
        return true
    }

    fun setUserLocation(it: AMapLocation){
        // Coordinates are kept as Double text, so 39.9 is stored as "39.9".
        latitude = it.latitude.toString()
        longitude = it.longitude.toString()
        province = it.province
        city = it.city
    }
}
