package com.torvarex.omivoyage.chat.ui

import com.torvarex.omivoyage.utils.views.recycler.PaginationParams

/**
 * Each call of the returned lambda requests one page and flags it as loading.
 */
private fun ChatDetailsActivity.initList1(params: PaginationParams): () -> Unit = {
    messageListPresenter.getChatMessages(token, chatId, params.start, params.count)
    params.isPageLoading = true
}
