/*
 * Four flow tags; their declaration order gives them the ordinals 0 to 3.
 */
package com.fenbevia.tq.sll.ui.video.utils

/**
 * Which flow a recorded or played video belongs to; passed between screens as an intent extra.
 */
enum class VideoPlayEnum {
    REGISTER,
    AUDIT,
    PLAY,
    CHAT
}
