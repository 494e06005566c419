/*
 * Dagger members injector for WeChatApiRepositoryImpl. On each injectMembers call it requests a
 * Retrofit from its provider and stores it in the retrofit field. WeChatComponent's only Retrofit
 * binding comes from WeChatRetrofitModule, so that component supplies the wechat/ instance.
 */
package com.torvarex.data.repository.sign_up;

import retrofit2.Retrofit;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WeChatApiRepositoryImpl_MembersInjector implements MembersInjector<WeChatApiRepositoryImpl> {
  private final Provider<Retrofit> retrofitProvider;

  public WeChatApiRepositoryImpl_MembersInjector(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  public static MembersInjector<WeChatApiRepositoryImpl> create(Provider<Retrofit> retrofitProvider) {
    return new WeChatApiRepositoryImpl_MembersInjector(retrofitProvider);
  }

  @Override
  public void injectMembers(WeChatApiRepositoryImpl instance) {
    injectRetrofit(instance, retrofitProvider.get());
  }

  /**
   * Direct assignment. Running injection again replaces the stored Retrofit.
   */
  public static void injectRetrofit(WeChatApiRepositoryImpl instance, Retrofit retrofit) {
    instance.retrofit = retrofit;
  }
}
