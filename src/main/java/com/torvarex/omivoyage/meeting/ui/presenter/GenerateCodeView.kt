/*
 * Callbacks for progress, errors and the Int confirmation code shown.
 */
package com.torvarex.omivoyage.meeting.ui.presenter

interface GenerateCodeView {

    fun showCodeProgress()
    fun hideCodeProgress()
    fun showCodeError(message: String?)

    fun displayCode(code: Int)
}
