/*
 * Dagger members injector for SignUpRepositoryImpl. injectMembers obtains one Retrofit per call
 * from its provider and assigns it to the instance's retrofit field. In NetworkingComponent that
 * provider yields the backend Retrofit.
 */
package com.torvarex.data.repository.sign_up;

import retrofit2.Retrofit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpRepositoryImpl_MembersInjector implements MembersInjector<SignUpRepositoryImpl> {
  private final Provider<Retrofit> retrofitProvider;

  public SignUpRepositoryImpl_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<SignUpRepositoryImpl> create(Provider<Retrofit> retrofitProvider) {
    return new SignUpRepositoryImpl_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(SignUpRepositoryImpl instance) {
    injectRetrofit(instance, retrofitProvider.get());
  }

  /**
   * Static setter that stores the Retrofit as given, without any null check.
   */
  public static void injectRetrofit(SignUpRepositoryImpl instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
