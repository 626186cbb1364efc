/*
 * Wraps one integer count; as a plain class, equality is by identity.
 */
package com.fenbevia.tq.sll.event

class MessageNumberEvent(val number: Int)
