/*
 * Numeric status codes a reply can carry. Only SUCCESS makes BaseApiResponse.isSuccessful true.
 */
package com.torvarex.entities.base

enum class StatusCode(val value: Int) {
    SUCCESS(200),
    CRUD_ERROR(500001),
    SELECT_ERROR(500002),
    TOKEN_ERROR(500003)
}
