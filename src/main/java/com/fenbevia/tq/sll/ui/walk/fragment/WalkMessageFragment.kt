/*
 * Supplies the fragment_walk_message layout ID to BaseFragment, returns false from openEventBus,
 * and leaves its title, data and listener hooks empty.
 */
package com.fenbevia.tq.sll.ui.walk.fragment

import com.fenbevia.tq.sll.R
import com.fenbevia.tq.sll.base.BaseFragment

class WalkMessageFragment :BaseFragment(){

    override fun layoutID(): Int {
        return R.layout.fragment_walk_message
    }

    override fun openEventBus(): Boolean {
        return false
    }

    override fun setLayoutTitle() {

    }

    override fun initFragmentData() {

    }

    override fun setFragmentListener() {

    }
}
