/*
 * Holds the registration gender as one process-wide string, which stays "1" until
 * setRegisterGender replaces it.
 */
package com.fenbevia.tq.sll.ui.login.utils

/**
 * 登录时性别判断
 */
object LoginGenderUtils {

    private var registerGender: String = "1"

    /**
     * 设置性别
     */
    fun setRegisterGender(gender: String) {
        registerGender = gender
    }

    /**
     * 获取性别
     */
    fun getRisterGender(): String {
        return registerGender
    }
}
