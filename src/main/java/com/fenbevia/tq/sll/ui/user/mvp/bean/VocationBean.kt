/*
 * Declares a class with no properties; not being a data class, its instances compare by identity.
 */
package com.fenbevia.tq.sll.ui.user.mvp.bean

class VocationBean
