/*
 * Dagger members injector for LinkedInApiRepositoryImpl. It fills the retrofitLinkedInApi field,
 * not a field named retrofit, with the Retrofit from its provider. In LinkedInComponent the only
 * Retrofit binding comes from LinkedInRetrofitModule, so this is the LinkedIn API instance.
 */
package com.torvarex.data.repository.sign_up;

import retrofit2.Retrofit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LinkedInApiRepositoryImpl_MembersInjector implements MembersInjector<LinkedInApiRepositoryImpl> {
  private final Provider<Retrofit> retrofitLinkedInApiProvider;

  public LinkedInApiRepositoryImpl_MembersInjector(Provider<Retrofit> retrofitLinkedInApiProvider) {
    this.retrofitLinkedInApiProvider = retrofitLinkedInApiProvider;
  }

  public static MembersInjector<LinkedInApiRepositoryImpl> create(Provider<Retrofit> retrofitLinkedInApiProvider) {
    return new LinkedInApiRepositoryImpl_MembersInjector(retrofitLinkedInApiProvider);
  }

  @Override
  public void injectMembers(LinkedInApiRepositoryImpl instance) {
    injectRetrofitLinkedInApi(instance, retrofitLinkedInApiProvider.get());
  }

  /**
   * Writes the field directly. A second call replaces the earlier Retrofit.
   */
  public static void injectRetrofitLinkedInApi(LinkedInApiRepositoryImpl instance, Retrofit retrofitLinkedInApi) {
    instance.retrofitLinkedInApi = retrofitLinkedInApi;
  }
}
