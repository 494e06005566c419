/*
 * Wires one Retrofit instance, built by LinkedInRetrofitModule over an OkHttpClient and Gson from
 * NetworkModule, into LinkedInApiRepositoryImpl. The Builder supplies a default for each module
 * left unset, and the constructor then creates three memoizing providers in dependency order.
 * inject asks the Retrofit provider for its value and stores it in the repository, so every
 * repository injected by one component gets the same Retrofit, client and Gson.
 */
package com.torvarex.data.network.di;

import com.torvarex.data.network.di.modules.LinkedInRetrofitModule;
import com.torvarex.data.network.di.modules.LinkedInRetrofitModule_ProvideLinkedInApiServiceFactory;
import com.torvarex.data.network.di.modules.NetworkModule;
import com.torvarex.data.network.di.modules.NetworkModule_ProvideGsonFactory;
import com.torvarex.data.network.di.modules.NetworkModule_ProvideOkHttpClientFactory;
import com.torvarex.data.repository.sign_up.LinkedInApiRepositoryImpl;
import com.torvarex.data.repository.sign_up.LinkedInApiRepositoryImpl_MembersInjector;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerLinkedInComponent implements LinkedInComponent {
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Retrofit> provideLinkedInApiServiceProvider;

  private DaggerLinkedInComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() with no modules set, so both default modules are created.
   */
  public static LinkedInComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Client and Gson providers must be assigned before the Retrofit factory below, which is
    // handed these provider fields and would otherwise capture nulls. DoubleCheck makes the first
    // get() build the value and every later get() return that same object.
    this.provideOkHttpClientProvider = DoubleCheck.provider(
        NetworkModule_ProvideOkHttpClientFactory.create(builder.networkModule));

    this.provideGsonProvider =
        DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create(builder.networkModule));

    this.provideLinkedInApiServiceProvider = DoubleCheck.provider(
        LinkedInRetrofitModule_ProvideLinkedInApiServiceFactory.create(
            builder.linkedInRetrofitModule, provideOkHttpClientProvider, provideGsonProvider));
  }

  @Override
  public void inject(LinkedInApiRepositoryImpl repository) {
    injectLinkedInApiRepositoryImpl(repository);
  }

  private LinkedInApiRepositoryImpl injectLinkedInApiRepositoryImpl(
      LinkedInApiRepositoryImpl instance) {
    // This get() is what first builds the client, Gson and Retrofit, on the first inject; later
    // injections reuse them.
    LinkedInApiRepositoryImpl_MembersInjector.injectRetrofitLinkedInApi(
        instance, provideLinkedInApiServiceProvider.get());
    return instance;
  }

  public static final class Builder {
    private LinkedInRetrofitModule linkedInRetrofitModule;

    private NetworkModule networkModule;

    private Builder() {}

    public LinkedInComponent build() {
      // A module left unset falls back to a fresh instance, so initialize never receives a null
      // module.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (linkedInRetrofitModule == null) {
        this.linkedInRetrofitModule = new LinkedInRetrofitModule();
      }
      return new DaggerLinkedInComponent(this);
    }

    public Builder linkedInRetrofitModule(LinkedInRetrofitModule linkedInRetrofitModule) {
      // checkNotNull throws a NullPointerException on null, so the default module is reached only
      // by not calling this setter.
      this.linkedInRetrofitModule = Preconditions.checkNotNull(linkedInRetrofitModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
