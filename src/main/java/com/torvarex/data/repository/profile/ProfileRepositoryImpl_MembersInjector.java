/*
 * Dagger members injector for ProfileRepositoryImpl. Each injectMembers call pulls one Retrofit
 * from its provider and writes it into the instance's retrofit field. The same field is
 * overwritten if injection runs twice.
 */
package com.torvarex.data.repository.profile;

import retrofit2.Retrofit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileRepositoryImpl_MembersInjector implements MembersInjector<ProfileRepositoryImpl> {
  private final Provider<Retrofit> retrofitProvider;

  public ProfileRepositoryImpl_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<ProfileRepositoryImpl> create(Provider<Retrofit> retrofitProvider) {
    return new ProfileRepositoryImpl_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(ProfileRepositoryImpl instance) {
    injectRetrofit(instance, retrofitProvider.get());
  }

  /**
   * Assigns the given Retrofit directly to the field, with no null check.
   */
  public static void injectRetrofit(ProfileRepositoryImpl instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
