/*
 * Draws recording progress from timestamps. setCurrentState notes when recording starts and adds
 * the elapsed span to recordedTime on pause. onDraw adds the live span while recording and keeps
 * requesting frames until the bar is full. setTotalTime sets the scale and setFirstPointTime
 * places the tick, both in milliseconds.
 */
package com.fenbevia.tq.sll.ui.video.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.SystemClock
import android.util.AttributeSet
import android.view.View

/**
 * Recording progress bar: fills while recording, keeps what was recorded while paused, and marks
 * the first point (the minimum length) with a tick.
 */
class SectionProgressBar : View {

    enum class State { START, PAUSE }

    private val progressPaint = Paint().apply { color = Color.parseColor("#FF6F91") }
    private val pointPaint = Paint().apply { color = Color.WHITE }

    private var currentState = State.PAUSE
    private var firstPointTime = 0L
    /**
     * Starts at 1 and setTotalTime never stores less, so the divisions in onDraw never divide by
     * zero.
     */
    private var totalTime = 1L
    private var recordedTime = 0L
    private var startTime = 0L

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setCurrentState(state: State) {
        // Repeated calls with the same state are ignored. A second START therefore does not reset
        // startTime, and a second PAUSE does not add the span twice.
        if (state == currentState) return
        val now = SystemClock.uptimeMillis()
        // For example, START at 1000 ms and PAUSE at 3500 ms add 2500 to recordedTime.
        if (state == State.START) startTime = now else recordedTime += now - startTime
        currentState = state
        invalidate()
    }

    fun setFirstPointTime(time: Long) {
        firstPointTime = time
        invalidate()
    }

    fun setTotalTime(context: Context, total: Long) {
        // A total of zero or less becomes 1 ms.
        totalTime = if (total > 0) total else 1L
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        var time = recordedTime
        // While recording, the live span since startTime is added. For example, recordedTime 2500
        // plus 1000 ms since the restart gives 3500.
        if (currentState == State.START) time += SystemClock.uptimeMillis() - startTime
        // Clamped so the fill never runs past the full width.
        time = Math.min(time, totalTime)
        val w = width.toFloat()
        val h = height.toFloat()
        // For example, a total of 10000, a time of 3500 and a width of 400 px fill 140 px.
        canvas.drawRect(0f, 0f, w * time / totalTime, h, progressPaint)
        // The tick is drawn only when the point lies strictly inside the bar, from 1 ms up to just
        // under the total.
        if (firstPointTime in 1 until totalTime) {
            val x = w * firstPointTime / totalTime
            // The tick is half as wide as the bar is tall.
            canvas.drawRect(x, 0f, x + h / 2, h, pointPaint)
        }
        // Requests the next frame only while recording and not yet full, so redrawing stops on its
        // own at the end or on pause.
        if (currentState == State.START && time < totalTime) postInvalidateOnAnimation()
    }
}
