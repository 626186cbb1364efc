/*
 * Empty request body passed to the token API call.
 */
package com.fenbevia.tq.sll.seven

class QiNiuTokenBody
