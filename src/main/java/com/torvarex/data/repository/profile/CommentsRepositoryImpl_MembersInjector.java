/*
 * Dagger members injector for CommentsRepositoryImpl. injectMembers fetches a Retrofit from the
 * provider and assigns it to the retrofit field. Under NetworkingComponent this is the backend
 * Retrofit built from NetworkModule's client and Gson.
 */
package com.torvarex.data.repository.profile;

import retrofit2.Retrofit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentsRepositoryImpl_MembersInjector implements MembersInjector<CommentsRepositoryImpl> {
  private final Provider<Retrofit> retrofitProvider;

  public CommentsRepositoryImpl_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<CommentsRepositoryImpl> create(Provider<Retrofit> retrofitProvider) {
    return new CommentsRepositoryImpl_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(CommentsRepositoryImpl instance) {
    injectRetrofit(instance, retrofitProvider.get());
  }

  /**
   * Static so the assignment can be reused with a Retrofit obtained elsewhere. The value is stored
   * as given.
   */
  public static void injectRetrofit(CommentsRepositoryImpl instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
