package com.torvarex.omivoyage.chat.ui

import android.view.View

/**
 * Click handler that does nothing.
 */
private suspend fun ChatDetailsActivity.fillChatDetailsInfo5(view: View?) {
}
