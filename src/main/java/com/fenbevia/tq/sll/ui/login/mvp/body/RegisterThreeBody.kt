/*
 * Body for the third registration step. It holds the stored user id plus marriage, income and job
 * text set from the UI. bodyOk then checks these fields against the saved gender.
 */
package com.fenbevia.tq.sll.ui.login.mvp.body

import com.fenbevia.tq.sll.utils.sp.SpGet
import com.fenbevia.tq.sll.utils.tool.Toast

class RegisterThreeBody {
    private var id = SpGet.getUserId()
    private var wedding:String? = null
    private var income:String? = null
    private var vocation:String? = null

    fun setIncome(income: String){
        this.income = income
    }

    fun setJob(jobText: String){
        vocation = jobText
    }

    fun setMarriage(marriage: Int){
        // Stores the number as text, so 2 becomes "2".
        wedding = marriage.toString()
    }

    fun bodyOk():Boolean{
        // When the saved gender is "1", income and marriage are both required. For any other value
        // only marriage is checked. The first empty field shows a prompt and returns false.
        if(SpGet.getGender() == "1"){
            if(income.isNullOrEmpty()){
                Toast.Tips("请选择年收入")
                return false
            }
            if(wedding.isNullOrEmpty()){
                Toast.Tips("请选择婚恋状态")
                return false
            }
            if(wedding.isNullOrEmpty()){
                Toast.Tips("请选择婚恋状态")
                return false
            }
        }else{
            if(wedding.isNullOrEmpty()){
                Toast.Tips("请选择婚恋状态")
                return false
            }
            if(wedding.isNullOrEmpty()){
                Toast.Tips("请选择婚恋状态")
                return false
            }
        }

        return true
    }
}
