package com.fenbevia.tq.sll.event

/**
 * Wraps one integer count, with no further state or behavior of its own.
 */
class UnReadMessageEvent (val number: Int)
