/*
 * Dagger factory for the LinkedIn Retrofit. Each get asks both providers for a client and a Gson
 * and passes them to the module's provider method. It keeps no instance of its own, so reuse
 * depends on whatever wraps this factory.
 */
package com.torvarex.data.network.di.modules;

import com.google.gson.Gson;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LinkedInRetrofitModule_ProvideLinkedInApiServiceFactory implements Factory<Retrofit> {
  private final LinkedInRetrofitModule module;

  private final Provider<OkHttpClient> clientProvider;

  private final Provider<Gson> gsonProvider;

  public LinkedInRetrofitModule_ProvideLinkedInApiServiceFactory(LinkedInRetrofitModule module, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    // Throws NullPointerException with this message if the module returns null, because the
    // provider method is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideLinkedInApiService(clientProvider.get(), gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same as calling the constructor.
   */
  public static Factory<Retrofit> create(LinkedInRetrofitModule module, Provider<OkHttpClient> clientProvider, Provider<Gson> gsonProvider) {
    return new LinkedInRetrofitModule_ProvideLinkedInApiServiceFactory(module, clientProvider, gsonProvider);
  }
}
