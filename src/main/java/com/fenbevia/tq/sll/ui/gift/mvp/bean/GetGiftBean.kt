/*
 * Declares an empty class that has no properties, methods or data-class equality.
 */
package com.fenbevia.tq.sll.ui.gift.mvp.bean

class GetGiftBean {

}
