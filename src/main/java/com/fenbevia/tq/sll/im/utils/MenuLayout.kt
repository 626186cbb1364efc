/*
 * Inflates layout_menu and turns taps on its photo, video and map buttons into calls on the
 * matching MenuLayoutFace method. Each button's Click.viewClick stream is subscribed once in
 * clickListener.
 */
package com.fenbevia.tq.sll.im.utils

import android.content.Context
import android.widget.TextView
import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseLayout
import com.fenbevia.tq.sll.utils.tool.Click

class MenuLayout(val face: MenuLayoutFace, context: Context?) : BaseLayout(context) {

    override fun initLayoutData() {
    }

    override fun clickListener() {
        Click.viewClick(findViewById<TextView>(R.id.photoBtn)).subscribe {
            face.selectPhotoClick()
        }
        Click.viewClick(findViewById<TextView>(R.id.videoBtn)).subscribe {
            face.selectVideoClick()
        }
        Click.viewClick(findViewById<TextView>(R.id.mapBtn)).subscribe {
            face.selectMapClick()
        }
    }

    override fun initLayout(): Int {
        return R.layout.layout_menu
    }

    /**
     * Implemented by the host to handle each menu choice, since this layout only forwards the tap.
     */
    interface MenuLayoutFace {

        fun selectPhotoClick()

        fun selectVideoClick()

        fun selectMapClick()
    }
}
