/*
 * Holds a profile edit request: the token plus optional fields for picture, nickname, age,
 * location, signature, height, weight, job, income and marriage. Each field stays null until its
 * own setter runs.
 */
package com.fenbevia.tq.sll.ui.user.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet

class ModificationInfoBody {

    private val token = SpGet.getToken()
    private var pic: String? = null
    private var nick: String? = null
    private var age: String? = null
    private var province: String? = null
    private var city: String? = null
    private var sign: String? = null
    private var height: String? = null
    private var weight: String? = null
    private var vocation: String? = null
    private var income: String? = null
    private var wedding: String? = null

    fun setUserPic(userPic: String) {
        pic = userPic
    }

    fun setUserName(userName: String) {
        nick = userName
    }

    fun setUserAge(age: String) {
        this.age = age
    }

    /**
     * Province and city are always set together, so neither one can be changed on its own.
     */
    fun setUserAddress(province: String, city: String) {
        this.province = province
        this.city = city
    }

    fun setUserSign(sign: String) {
        this.sign = sign
    }

    fun setUserHeight(height: String) {
        this.height = height
    }

    fun setUserWeight(weight: String) {
        this.weight = weight
    }

    fun setUserJob(jobText: String) {
        vocation = jobText
    }

    fun setUserIncome(income: String) {
        this.income = income
    }

    /**
     * The marriage choice is stored as its index in text form, so index 2 becomes "2".
     */
    fun setUserMarriage(index: Int) {
        wedding = index.toString()
    }

}
