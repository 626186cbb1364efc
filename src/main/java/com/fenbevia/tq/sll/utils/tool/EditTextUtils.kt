/*
 * Reads an EditText as a trimmed String; the JvmName lets the extension live beside the plain
 * function.
 */
package com.fenbevia.tq.sll.utils.tool

import android.widget.EditText

/**
 * What the user typed, without the spaces around it.
 */
object EditTextUtils {
    fun getEditText(editText: EditText): String = editText.text.toString().trim()

    @JvmName("getEditTextExtension")
    fun EditText.getEditText(): String = getEditText(this)
}
