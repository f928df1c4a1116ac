/*
 * Holds one credit log entry with the counts before and after the change, and builds a signed
 * amount string for display.
 */
package com.zenlenix.net.response

data class CreditLogResponse(
    val afterCount: Int
    , val beforeCount: Int
    , val count: Int
    , val creditId: Int
    , val dateCreated: Long
    , val description: String
    , val type: String
    , val typeId: Int
    , val typeName: String
    , val flag: String//0 减少 1增加
) {
    /**
     * Any flag other than "0" gives a plus sign; for example, flag "0" with count 5 gives "-5",
     * and flag "1" gives "+5".
     */
    val costStr: String
        get() = when (flag) {
            "0" -> "-"
            else -> "+"
        } + count
}
