/*
 * One rating comment with its author; the picture and the message may be null.
 */
package com.torvarex.entities.meeting

class Comment(
    val userId: Long,
    val userName: String,
    val userPicture: String?,
    val commentMessage: String?,
    val commentDate: Long,
    val rating: Float
)
