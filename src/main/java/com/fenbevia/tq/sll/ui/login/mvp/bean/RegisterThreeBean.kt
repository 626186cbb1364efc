/*
 * Empty class with no fields or members, so instances carry no data.
 */
package com.fenbevia.tq.sll.ui.login.mvp.bean

class RegisterThreeBean {
}
