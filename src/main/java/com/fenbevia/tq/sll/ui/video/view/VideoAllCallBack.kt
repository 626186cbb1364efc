package com.fenbevia.tq.sll.ui.video.view

import com.shuyu.gsyvideoplayer.listener.StandardVideoAllCallBack

/**
 * The player's callback with every method optional, so a screen can register as the callback and
 * override only what it needs.
 */
interface VideoAllCallBack : StandardVideoAllCallBack
