/*
 * Declares the view callbacks that a price suggestion drives: progress, error and status refresh.
 */
package com.torvarex.omivoyage.chat.ui.presenter

interface SuggestPriceView
{
	fun showSuggestPriceProgress()
	fun hideSuggestPriceProgress()
	fun showSuggestPriceError(message: String?)
	fun updatePriceStatus()
}
