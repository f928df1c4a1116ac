/*
 * Immutable pairing of a style string with a list of live subject responses.
 */
package com.zenlenix.net.bean

import com.zenlenix.net.response.LiveSubjectResponse

data class HomeLiveSubject(
        val style: String,
        val list: List<LiveSubjectResponse>

)
