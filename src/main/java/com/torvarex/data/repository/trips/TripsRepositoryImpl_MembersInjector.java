/*
 * Dagger members injector for TripsRepositoryImpl. It asks its provider for a Retrofit each time
 * injectMembers runs and writes the result into the repository's retrofit field. Within
 * NetworkingComponent this is RetrofitModule's backend instance.
 */
package com.torvarex.data.repository.trips;

import retrofit2.Retrofit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TripsRepositoryImpl_MembersInjector implements MembersInjector<TripsRepositoryImpl> {
  private final Provider<Retrofit> retrofitProvider;

  public TripsRepositoryImpl_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<TripsRepositoryImpl> create(Provider<Retrofit> retrofitProvider) {
    return new TripsRepositoryImpl_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(TripsRepositoryImpl instance) {
    injectRetrofit(instance, retrofitProvider.get());
  }

  /**
   * Static setter that performs no null check and stores the value as given.
   */
  public static void injectRetrofit(TripsRepositoryImpl instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
