/*
 * Dagger members injector for MeetingRepositoryImpl. It asks its provider for a Retrofit once per
 * injectMembers call and stores that object in the instance's retrofit field. Repeated injection
 * replaces the earlier value.
 */
package com.torvarex.data.repository.meeting;

import retrofit2.Retrofit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MeetingRepositoryImpl_MembersInjector implements MembersInjector<MeetingRepositoryImpl> {
  private final Provider<Retrofit> retrofitProvider;

  public MeetingRepositoryImpl_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<MeetingRepositoryImpl> create(Provider<Retrofit> retrofitProvider) {
    return new MeetingRepositoryImpl_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(MeetingRepositoryImpl instance) {
    injectRetrofit(instance, retrofitProvider.get());
  }

  /**
   * Direct field write that performs no null check and no copy.
   */
  public static void injectRetrofit(MeetingRepositoryImpl instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
