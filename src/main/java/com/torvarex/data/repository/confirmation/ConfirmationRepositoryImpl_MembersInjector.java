/*
 * Dagger members injector for ConfirmationRepositoryImpl. Each injectMembers call asks the
 * provider for a Retrofit and assigns it to the instance's retrofit field. Within
 * NetworkingComponent that provider yields the backend Retrofit from RetrofitModule.
 */
package com.torvarex.data.repository.confirmation;

import retrofit2.Retrofit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmationRepositoryImpl_MembersInjector implements MembersInjector<ConfirmationRepositoryImpl> {
  private final Provider<Retrofit> retrofitProvider;

  public ConfirmationRepositoryImpl_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<ConfirmationRepositoryImpl> create(Provider<Retrofit> retrofitProvider) {
    return new ConfirmationRepositoryImpl_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(ConfirmationRepositoryImpl instance) {
    injectRetrofit(instance, retrofitProvider.get());
  }

  /**
   * Static helper that writes the field directly. Calling it again overwrites the previous value.
   */
  public static void injectRetrofit(ConfirmationRepositoryImpl instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
