/*
 * Empty class with no fields or methods, so instances carry no data.
 */
package com.fenbevia.tq.sll.im.mvp.bean

class ClearBlackBean {
}
