/*
 * Three constants that callers pass to say which item is reported.
 */
package com.fenbevia.tq.sll.utils.tool

/**
 * What a report is about: a post, a user or an invite.
 */
enum class ReportEnum {
    DYNAMIC, USER, INVITE
}
