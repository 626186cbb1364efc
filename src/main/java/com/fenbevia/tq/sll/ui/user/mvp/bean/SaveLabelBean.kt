/*
 * SaveLabelBean declares no properties, so its instances hold no data.
 */
package com.fenbevia.tq.sll.ui.user.mvp.bean

class SaveLabelBean
