/*
 * An empty class with no fields or members of its own.
 */
package com.fenbevia.tq.sll.ui.invite.mvp.bean

class ReportBean
