/*
 * Puts a user's age in a TextView and draws a gender icon on its left. The male icon is used only
 * when gender equals MAN_GENDER; any other value gets the female icon.
 */
package com.fenbevia.tq.sll.utils.user

import android.widget.TextView

import com.fenbevia.tq.sll.R

object UserGender {
    const val MAN_GENDER = "1";//男生

    const val WOMAN_GENDER = "2";//女生


    /**
     * Any gender other than MAN_GENDER, including empty, gets the female icon.
     */
    fun setItemGender(genderView: TextView, age: String, gender: String) {
        genderView.text = age
        if (gender == MAN_GENDER){
            //设置性别年龄
            val drawable = genderView.context.resources.getDrawable(R.mipmap.ic_man_tb)
            // setCompoundDrawables draws with the drawable's current bounds, so without setBounds
            // the icon would have zero size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight())
            genderView.setCompoundDrawables(drawable,null,null,null)
        }else{
            val drawable = genderView.context.resources.getDrawable(R.mipmap.ic_woman_tb)
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight())
            genderView.setCompoundDrawables(drawable,null,null,null)
        }
    }
}
