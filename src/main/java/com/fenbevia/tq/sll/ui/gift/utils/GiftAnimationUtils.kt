/*
 * Pulses a gift label in an endless loop. startGiftAnimation grows the view to full size over 400
 * ms, and its end listener calls shrinkGiftView. That method shrinks the view to 0.8 over 400 ms
 * and then calls the grow step again. Because the two methods call each other from onAnimationEnd,
 * one call keeps an 800 ms cycle going, and nothing in this object stops it.
 */
package com.fenbevia.tq.sll.ui.gift.utils

import android.animation.Animator
import android.widget.TextView

object GiftAnimationUtils {
    /**
     * View.animate() returns the view's shared property animator, so each step's setListener
     * replaces the previous step's listener.
     */
    fun startGiftAnimation(giftView: TextView){
        giftView.animate()
                .scaleX(1.0F)
                .scaleY(1.0F)
                .setDuration(400)
                .setListener(object : Animator.AnimatorListener{
                    override fun onAnimationRepeat(p0: Animator?) {

                    }

                    override fun onAnimationEnd(p0: Animator?) {
                        shrinkGiftView(giftView)
                    }

                    override fun onAnimationCancel(p0: Animator?) {

                    }

                    override fun onAnimationStart(p0: Animator?) {

                    }
                })
                .start()

    }

    /**
     * Scales are absolute targets, so each cycle moves the view between 1.0 and 0.8 whatever scale
     * it started from.
     */
    private fun shrinkGiftView(giftView: TextView){
        giftView.animate()
                .scaleX(0.8F)
                .scaleY(0.8F)
                .setDuration(400)
                .setListener(object : Animator.AnimatorListener{
                    override fun onAnimationRepeat(p0: Animator?) {

                    }

                    override fun onAnimationEnd(p0: Animator?) {
                        startGiftAnimation(giftView)
                    }

                    override fun onAnimationCancel(p0: Animator?) {

                    }

                    override fun onAnimationStart(p0: Animator?) {

                    }
                })
                .start()

    }

}
