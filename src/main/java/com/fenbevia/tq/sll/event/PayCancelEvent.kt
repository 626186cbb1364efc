/*
 * Has no fields, so only its type carries any meaning when used.
 */
package com.fenbevia.tq.sll.event

class PayCancelEvent
