/*
 * Chat item type codes: each right code is its left code negated (LEFT_IMAGE 2, RIGHT_IMAGE -2),
 * but the NO pair has the opposite signs.
 */
package com.fenbevia.tq.sll.im.utils

object ChatType {
    const val LEFT_NO = -11
    const val RIGHT_NO = 11

    const val RIGHT_TEXT = -1
    const val RIGHT_IMAGE = -2
    const val RIGHT_VOICE = -3
    const val RIGHT_VIDEO = -4
    const val RIGHT_MAP = -5
    const val RIGHT_GIFT = -6

    const val LEFT_TEXT = 1
    const val LEFT_IMAGE = 2
    const val LEFT_VOICE = 3
    const val LEFT_VIDEO = 4
    const val LEFT_MAP = 5
    const val LEFT_GIFT = 6
}
