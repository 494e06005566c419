/*
 * Dagger members injector for RequestsRepositoryImpl. It keeps a Retrofit provider, and on
 * injectMembers fetches one value and stores it in the repository's retrofit field. That value
 * comes from whichever Retrofit binding the injecting component holds.
 */
package com.torvarex.data.repository.request;

import retrofit2.Retrofit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RequestsRepositoryImpl_MembersInjector implements MembersInjector<RequestsRepositoryImpl> {
  private final Provider<Retrofit> retrofitProvider;

  public RequestsRepositoryImpl_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<RequestsRepositoryImpl> create(Provider<Retrofit> retrofitProvider) {
    return new RequestsRepositoryImpl_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(RequestsRepositoryImpl instance) {
    injectRetrofit(instance, retrofitProvider.get());
  }

  /**
   * Static field setter. Whatever the caller passes, including an already used Retrofit, is stored
   * as is.
   */
  public static void injectRetrofit(RequestsRepositoryImpl instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
