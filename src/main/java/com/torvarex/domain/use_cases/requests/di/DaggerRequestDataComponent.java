/*
 * Builds one object graph that supplies a single RequestsRepository to the four request use cases.
 * The Builder takes or creates a RequestRepositoryModule, build runs the private constructor, and
 * initialize wraps the module's factory in DoubleCheck so the repository is made lazily on first
 * need and then reused. Each inject overload routes to a private helper that writes the repository
 * through the matching static injectRepository.
 */
package com.torvarex.domain.use_cases.requests.di;

import com.torvarex.data.repository.request.RequestsRepository;
import com.torvarex.domain.use_cases.requests.ChangeRequestsStatusUsecaseImpl;
import com.torvarex.domain.use_cases.requests.ChangeRequestsStatusUsecaseImpl_MembersInjector;
import com.torvarex.domain.use_cases.requests.GetMyRequestsUsecaseImpl;
import com.torvarex.domain.use_cases.requests.GetMyRequestsUsecaseImpl_MembersInjector;
import com.torvarex.domain.use_cases.requests.GetRequestsListUsecaseImpl;
import com.torvarex.domain.use_cases.requests.GetRequestsListUsecaseImpl_MembersInjector;
import com.torvarex.domain.use_cases.requests.TripRequestUsecaseImpl;
import com.torvarex.domain.use_cases.requests.TripRequestUsecaseImpl_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerRequestDataComponent implements RequestDataComponent {
  /**
   * Cached provider shared by every inject call; it is set once in initialize and only read
   * afterwards, so all four use cases injected by one component get the same repository object.
   */
  private Provider<RequestsRepository> provideRequestRepositoryProvider;

  private DaggerRequestDataComponent(Builder builder) {
    initialize(builder);

  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Shortcut for builder().build(), which falls back to a default RequestRepositoryModule.
   */
  public static RequestDataComponent create() {
    return new Builder().build();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck.provider computes the factory result on the first get in a thread-safe way and
    // returns that same object for every later get on this component.
    this.provideRequestRepositoryProvider = DoubleCheck.provider(RequestRepositoryModule_ProvideRequestRepositoryFactory.create(builder.requestRepositoryModule));
  }

  @Override
  public void inject(TripRequestUsecaseImpl tripRequestUsecaseImpl) {
    injectTripRequestUsecaseImpl(tripRequestUsecaseImpl);
  }

  @Override
  public void inject(GetRequestsListUsecaseImpl getRequestsListUsecaseImpl) {
    injectGetRequestsListUsecaseImpl(getRequestsListUsecaseImpl);
  }

  @Override
  public void inject(ChangeRequestsStatusUsecaseImpl changeRequestsStatusUsecaseImpl) {
    injectChangeRequestsStatusUsecaseImpl(changeRequestsStatusUsecaseImpl);
  }

  @Override
  public void inject(GetMyRequestsUsecaseImpl getMyRequestsUsecaseImpl) {
    injectGetMyRequestsUsecaseImpl(getMyRequestsUsecaseImpl);
  }

  private TripRequestUsecaseImpl injectTripRequestUsecaseImpl(
      TripRequestUsecaseImpl instance) {
    TripRequestUsecaseImpl_MembersInjector.injectRepository(instance, provideRequestRepositoryProvider.get());
    // Returns the instance it received; the inject overloads ignore this value.
    return instance;
  }

  private GetRequestsListUsecaseImpl injectGetRequestsListUsecaseImpl(
      GetRequestsListUsecaseImpl instance) {
    GetRequestsListUsecaseImpl_MembersInjector.injectRepository(instance, provideRequestRepositoryProvider.get());
    return instance;
  }

  private ChangeRequestsStatusUsecaseImpl injectChangeRequestsStatusUsecaseImpl(
      ChangeRequestsStatusUsecaseImpl instance) {
    ChangeRequestsStatusUsecaseImpl_MembersInjector.injectRepository(instance, provideRequestRepositoryProvider.get());
    return instance;
  }

  private GetMyRequestsUsecaseImpl injectGetMyRequestsUsecaseImpl(
      GetMyRequestsUsecaseImpl instance) {
    GetMyRequestsUsecaseImpl_MembersInjector.injectRepository(instance, provideRequestRepositoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private RequestRepositoryModule requestRepositoryModule;

    private Builder() {
    }

    public Builder requestRepositoryModule(RequestRepositoryModule requestRepositoryModule) {
      // A null module is rejected here with NullPointerException rather than surfacing later at
      // build time.
      this.requestRepositoryModule = Preconditions.checkNotNull(requestRepositoryModule);
      return this;
    }

    public RequestDataComponent build() {
      // Without an explicit module a new default one is created, so initialize never receives a
      // null module.
      if (requestRepositoryModule == null) {
        this.requestRepositoryModule = new RequestRepositoryModule();
      }
      return new DaggerRequestDataComponent(this);
    }
  }
}
