/*
 * Supplies WeChatApiRepositoryImpl with a Retrofit built by WeChatRetrofitModule over an
 * OkHttpClient and Gson from NetworkModule. The Builder fills in default modules, initialize
 * creates memoizing providers with client and Gson before Retrofit, and inject writes the
 * provider's single cached Retrofit into the repository, so repeated injections from one component
 * share it.
 */
package com.torvarex.data.network.di;

import com.torvarex.data.network.di.modules.NetworkModule;
import com.torvarex.data.network.di.modules.NetworkModule_ProvideGsonFactory;
import com.torvarex.data.network.di.modules.NetworkModule_ProvideOkHttpClientFactory;
import com.torvarex.data.network.di.modules.WeChatRetrofitModule;
import com.torvarex.data.network.di.modules.WeChatRetrofitModule_ProvideWeChatApiServiceFactory;
import com.torvarex.data.repository.sign_up.WeChatApiRepositoryImpl;
import com.torvarex.data.repository.sign_up.WeChatApiRepositoryImpl_MembersInjector;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerWeChatComponent implements WeChatComponent {
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Retrofit> provideWeChatApiServiceProvider;

  private DaggerWeChatComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Equivalent to builder().build() with no modules set, giving default instances of both modules.
   */
  public static WeChatComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // These two providers must exist before the Retrofit factory below is created, since it
    // receives them as arguments; DoubleCheck then keeps each first-built value for every later
    // get().
    this.provideOkHttpClientProvider = DoubleCheck.provider(
        NetworkModule_ProvideOkHttpClientFactory.create(builder.networkModule));

    this.provideGsonProvider =
        DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create(builder.networkModule));

    this.provideWeChatApiServiceProvider = DoubleCheck.provider(
        WeChatRetrofitModule_ProvideWeChatApiServiceFactory.create(builder.weChatRetrofitModule,
            provideOkHttpClientProvider, provideGsonProvider));
  }

  @Override
  public void inject(WeChatApiRepositoryImpl repository) {
    injectWeChatApiRepositoryImpl(repository);
  }

  private WeChatApiRepositoryImpl injectWeChatApiRepositoryImpl(
      WeChatApiRepositoryImpl instance) {
    // The first call here builds the client, Gson and Retrofit; any later injection receives the
    // same Retrofit.
    WeChatApiRepositoryImpl_MembersInjector.injectRetrofit(instance,
        provideWeChatApiServiceProvider.get());
    return instance;
  }

  public static final class Builder {
    private WeChatRetrofitModule weChatRetrofitModule;

    private NetworkModule networkModule;

    private Builder() {}

    public WeChatComponent build() {
      // Missing modules are replaced by fresh instances so initialize never sees a null module.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (weChatRetrofitModule == null) {
        this.weChatRetrofitModule = new WeChatRetrofitModule();
      }
      return new DaggerWeChatComponent(this);
    }

    public Builder weChatRetrofitModule(WeChatRetrofitModule weChatRetrofitModule) {
      // A null argument throws a NullPointerException rather than clearing the field; leave the
      // setter uncalled to get the default.
      this.weChatRetrofitModule = Preconditions.checkNotNull(weChatRetrofitModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
