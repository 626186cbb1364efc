/*
 * Declares a class with no members, state or behavior.
 */
package com.fenbevia.tq.sll.utils.http

class BaseWebUrl
