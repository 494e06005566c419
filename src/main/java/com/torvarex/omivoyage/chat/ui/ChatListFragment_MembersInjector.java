/*
 * Puts a ChatListPresenter into a ChatListFragment. The injector keeps one provider, and each
 * injectMembers call takes one presenter from it. That presenter goes to the static
 * injectPresenter, which assigns the fragment's package-visible field and can also be called
 * directly.
 */
package com.torvarex.omivoyage.chat.ui;

import com.torvarex.omivoyage.chat.ui.presenter.ChatListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatListFragment_MembersInjector implements MembersInjector<ChatListFragment> {
  private final Provider<ChatListPresenter> presenterProvider;

  public ChatListFragment_MembersInjector(Provider<ChatListPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ChatListFragment> create(
      Provider<ChatListPresenter> presenterProvider) {
    return new ChatListFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(ChatListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(ChatListFragment instance, ChatListPresenter presenter) {
    instance.presenter = presenter;
  }
}
