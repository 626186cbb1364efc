/*
 * Empty class with no members, so instances differ only by identity.
 */
package com.fenbevia.tq.sll.logic.mvp.bean

class LikesBean {
}
