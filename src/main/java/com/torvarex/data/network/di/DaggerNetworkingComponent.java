/*
 * Builds one Retrofit, from RetrofitModule over an OkHttpClient and Gson from NetworkModule, and
 * writes it into the retrofit field of eight repository types through overloaded inject methods.
 * The Builder supplies a default for any module not set, and initialize creates the three
 * memoizing providers in dependency order. Each inject overload delegates to a private helper that
 * calls get() on the Retrofit provider, so the first injection builds the client, Gson and
 * Retrofit and every later one, whatever the repository type, receives those same instances. The
 * WeChatApiRepository overload reads no provider at all.
 */
package com.torvarex.data.network.di;

import com.torvarex.data.network.di.modules.NetworkModule;
import com.torvarex.data.network.di.modules.NetworkModule_ProvideGsonFactory;
import com.torvarex.data.network.di.modules.NetworkModule_ProvideOkHttpClientFactory;
import com.torvarex.data.network.di.modules.RetrofitModule;
import com.torvarex.data.network.di.modules.RetrofitModule_ProvideApiServiceFactory;
import com.torvarex.data.repository.chat.ChatRepositoryImpl;
import com.torvarex.data.repository.chat.ChatRepositoryImpl_MembersInjector;
import com.torvarex.data.repository.confirmation.ConfirmationRepositoryImpl;
import com.torvarex.data.repository.confirmation.ConfirmationRepositoryImpl_MembersInjector;
import com.torvarex.data.repository.meeting.MeetingRepositoryImpl;
import com.torvarex.data.repository.meeting.MeetingRepositoryImpl_MembersInjector;
import com.torvarex.data.repository.profile.CommentsRepositoryImpl;
import com.torvarex.data.repository.profile.CommentsRepositoryImpl_MembersInjector;
import com.torvarex.data.repository.profile.ProfileRepositoryImpl;
import com.torvarex.data.repository.profile.ProfileRepositoryImpl_MembersInjector;
import com.torvarex.data.repository.request.RequestsRepositoryImpl;
import com.torvarex.data.repository.request.RequestsRepositoryImpl_MembersInjector;
import com.torvarex.data.repository.sign_up.SignUpRepositoryImpl;
import com.torvarex.data.repository.sign_up.SignUpRepositoryImpl_MembersInjector;
import com.torvarex.data.repository.sign_up.WeChatApiRepository;
import com.torvarex.data.repository.trips.TripsRepositoryImpl;
import com.torvarex.data.repository.trips.TripsRepositoryImpl_MembersInjector;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Providers belong to one component instance, so Retrofit is shared only among repositories
 * injected through the same instance; a second create() call yields a second client, Gson and
 * Retrofit.
 */
public final class DaggerNetworkingComponent implements NetworkingComponent {
  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Retrofit> provideApiServiceProvider;

  private DaggerNetworkingComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() with nothing set, so both modules are default instances.
   */
  public static NetworkingComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The client and Gson providers are assigned first because the Retrofit factory below is given
    // these provider fields; swapping the order would hand it nulls. DoubleCheck caches the first
    // value each provider builds and returns it on every later get().
    this.provideOkHttpClientProvider = DoubleCheck.provider(
        NetworkModule_ProvideOkHttpClientFactory.create(builder.networkModule));

    this.provideGsonProvider =
        DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create(builder.networkModule));

    this.provideApiServiceProvider = DoubleCheck.provider(
        RetrofitModule_ProvideApiServiceFactory.create(builder.retrofitModule,
            provideOkHttpClientProvider, provideGsonProvider));
  }

  /**
   * The overload is chosen at compile time from the argument's declared type, and each one only
   * forwards to its matching private helper.
   */
  @Override
  public void inject(SignUpRepositoryImpl repository) {
    injectSignUpRepositoryImpl(repository);
  }

  /**
   * Unlike the other overloads this one never calls get(), so it does not trigger creation of the
   * client, Gson or Retrofit.
   */
  @Override
  public void inject(WeChatApiRepository repository) {
    // No members to inject.
  }

  @Override
  public void inject(ProfileRepositoryImpl repository) {
    injectProfileRepositoryImpl(repository);
  }

  @Override
  public void inject(ConfirmationRepositoryImpl repository) {
    injectConfirmationRepositoryImpl(repository);
  }

  @Override
  public void inject(TripsRepositoryImpl repository) {
    injectTripsRepositoryImpl(repository);
  }

  @Override
  public void inject(RequestsRepositoryImpl repository) {
    injectRequestsRepositoryImpl(repository);
  }

  @Override
  public void inject(CommentsRepositoryImpl repository) {
    injectCommentsRepositoryImpl(repository);
  }

  @Override
  public void inject(ChatRepositoryImpl repository) {
    injectChatRepositoryImpl(repository);
  }

  @Override
  public void inject(MeetingRepositoryImpl repository) {
    injectMeetingRepositoryImpl(repository);
  }

  /**
   * Each helper sets the field and returns the same instance it received; the inject overloads
   * ignore that return value. Example: injecting a SignUpRepositoryImpl and then a
   * ProfileRepositoryImpl gives both the one Retrofit object created by the first get().
   */
  private SignUpRepositoryImpl injectSignUpRepositoryImpl(SignUpRepositoryImpl instance) {
    SignUpRepositoryImpl_MembersInjector.injectRetrofit(instance, provideApiServiceProvider.get());
    return instance;
  }

  private ProfileRepositoryImpl injectProfileRepositoryImpl(ProfileRepositoryImpl instance) {
    ProfileRepositoryImpl_MembersInjector.injectRetrofit(instance, provideApiServiceProvider.get());
    return instance;
  }

  private ConfirmationRepositoryImpl injectConfirmationRepositoryImpl(
      ConfirmationRepositoryImpl instance) {
    ConfirmationRepositoryImpl_MembersInjector.injectRetrofit(instance,
        provideApiServiceProvider.get());
    return instance;
  }

  private TripsRepositoryImpl injectTripsRepositoryImpl(TripsRepositoryImpl instance) {
    TripsRepositoryImpl_MembersInjector.injectRetrofit(instance, provideApiServiceProvider.get());
    return instance;
  }

  private RequestsRepositoryImpl injectRequestsRepositoryImpl(RequestsRepositoryImpl instance) {
    RequestsRepositoryImpl_MembersInjector.injectRetrofit(instance, provideApiServiceProvider.get());
    return instance;
  }

  private CommentsRepositoryImpl injectCommentsRepositoryImpl(CommentsRepositoryImpl instance) {
    CommentsRepositoryImpl_MembersInjector.injectRetrofit(instance, provideApiServiceProvider.get());
    return instance;
  }

  private ChatRepositoryImpl injectChatRepositoryImpl(ChatRepositoryImpl instance) {
    ChatRepositoryImpl_MembersInjector.injectRetrofit(instance, provideApiServiceProvider.get());
    return instance;
  }

  private MeetingRepositoryImpl injectMeetingRepositoryImpl(MeetingRepositoryImpl instance) {
    MeetingRepositoryImpl_MembersInjector.injectRetrofit(instance, provideApiServiceProvider.get());
    return instance;
  }

  public static final class Builder {
    private RetrofitModule retrofitModule;

    private NetworkModule networkModule;

    private Builder() {}

    /**
     * Unset modules fall back to fresh instances here, so initialize never reads a null module
     * field.
     */
    public NetworkingComponent build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (retrofitModule == null) {
        this.retrofitModule = new RetrofitModule();
      }
      return new DaggerNetworkingComponent(this);
    }

    public Builder retrofitModule(RetrofitModule retrofitModule) {
      // checkNotNull throws a NullPointerException on null, so passing null cannot be used to
      // request the default module.
      this.retrofitModule = Preconditions.checkNotNull(retrofitModule);
      return this;
    }

    public Builder networkModule(NetworkModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }
  }
}
