/*
 * Dagger factory for the WeChat Retrofit. On each get it pulls a client and a Gson from their
 * providers and calls the module's provider method, so it creates a new Retrofit every time unless
 * wrapped by a caching provider.
 */
package com.torvarex.data.network.di.modules;

import com.google.gson.Gson;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class WeChatRetrofitModule_ProvideWeChatApiServiceFactory implements Factory<Retrofit> {
  private final WeChatRetrofitModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public WeChatRetrofitModule_ProvideWeChatApiServiceFactory(WeChatRetrofitModule module, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // A null return from the module becomes a NullPointerException carrying this message, because
    // the method is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideWeChatApiService(clientProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creation method that does the same as the constructor.
   */
  public static Factory<Retrofit> create(WeChatRetrofitModule module, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    return new WeChatRetrofitModule_ProvideWeChatApiServiceFactory(module, clientProvider, gsonProvider);
  }
}
