/*
 * Empty result type for the user-video request; it has no fields.
 */
package com.fenbevia.tq.sll.ui.video.bean

class UserVideoBean {

}
