/*
 * Rating comment body; chatId starts null and can be set after construction.
 */
package com.torvarex.entities.meeting

class PostCommentRequest (
    val rating: Float,
    val message: String,
    val userId: Long,
    var chatId:Long? = null
)
