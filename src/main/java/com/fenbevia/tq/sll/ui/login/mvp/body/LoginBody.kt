/*
 * Login request body that reads the device MAC address once, at construction. A setter fills
 * username and password, bodyOk checks them, and the getters then return them.
 */
package com.fenbevia.tq.sll.ui.login.mvp.body

import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.EncryptUtils
import com.fenbevia.tq.sll.utils.tool.Toast

class LoginBody {

    private var username:String? = null
    private var password:String? = null
    private var sb_id:String = DeviceUtils.getMacAddress()

    fun setBody(account: String, password: String){
        username = account
        // Stored as the MD5 hex digest, while the other two setters keep the password exactly as
        // given.
        this.password = EncryptUtils.encryptMD5ToString(password)
    }

    fun setJonBody(account: String, password: String){
        username = account
        this.password = password
    }

    fun setRegisterVideoBody(account: String, password: String){
        username = account
        this.password = password
    }

    /**
     * Checks username before password and shows a prompt for the first empty one, so only one
     * message appears.
     */
    fun bodyOk():Boolean{
        if(username.isNullOrEmpty()){
            Toast.Tips("请输入手机号")
            return false
        }
        if(password.isNullOrEmpty()){
            Toast.Tips("请输入密码")
            return false
        }
        return true
    }

    /**
     * Throws if no setter has run yet, so call the getters only after bodyOk returns true.
     */
    fun getUsername():String{
        return username!!
    }

    fun getPassword():String{
        return password!!
    }
}
