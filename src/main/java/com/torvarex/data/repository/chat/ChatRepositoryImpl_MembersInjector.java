/*
 * Dagger members injector for ChatRepositoryImpl. injectMembers takes one Retrofit from its
 * provider and writes it straight into the repository's retrofit field. This works because a
 * Kotlin lateinit property exposes its backing field with the property's visibility.
 */
package com.torvarex.data.repository.chat;

import retrofit2.Retrofit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatRepositoryImpl_MembersInjector implements MembersInjector<ChatRepositoryImpl> {
  private final Provider<Retrofit> retrofitProvider;

  public ChatRepositoryImpl_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<ChatRepositoryImpl> create(Provider<Retrofit> retrofitProvider) {
    return new ChatRepositoryImpl_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(ChatRepositoryImpl instance) {
    injectRetrofit(instance, retrofitProvider.get());
  }

  /**
   * Static, so it can be called with a Retrofit already in hand. It assigns without any null
   * check.
   */
  public static void injectRetrofit(ChatRepositoryImpl instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
