/*
 * Runs a 60-second countdown on a TextView, showing the remaining seconds and keeping the view
 * disabled until the timer finishes, when it is re-enabled with its send-code label. Call
 * codeCountTimer to start the countdown and onDestroy when the host goes away, so the timer stops
 * writing to the view.
 */
package com.fenbevia.tq.sll.ui.login.utils

import android.os.CountDownTimer
import android.widget.TextView

/**
 * 描述:显示倒计时
 */
class CodeTime {

    private val tickInterval = 1000L //间隔
    /**
     * 1000 ms × 60 gives a 60000 ms total, so the view counts down through about 60 one-second
     * ticks.
     */
    private val totalTime = tickInterval * 60 //总计时

    private var countDownTimer: CountDownTimer? = null


    fun codeCountTimer(codeView: TextView) {
        countDownTimer = object : CountDownTimer(totalTime, tickInterval) {
            override fun onTick(millisUntilFinished: Long) {
                codeView.setEnabled(false)
                //更新验证码显示的TextView
                codeView.text = (millisUntilFinished / 1000).toString()
            }

            override fun onFinish() {
                //更新验证码显示的TextView
                codeView.setEnabled(true)
                codeView.text = "发送验证码"
            }
        }.start()
    }

    /**
     * 计时器关闭
     */
    fun onDestroy() {
        // Does nothing if codeCountTimer was never called, because the timer is still null until
        // then.
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
    }


}
