/*
 * Sets the repository field of seven trip use-case classes, creating the repository lazily and
 * only once per component instance. The Builder takes a TripsRepositoryModule or makes a default
 * one, and the constructor turns that module into a DoubleCheck-wrapped provider backed by
 * TripsRepositoryModule_ProvideTripsRepositoryFactory. Each public inject overload forwards to a
 * private helper that reads the provider and passes the result to the matching MembersInjector.
 * DoubleCheck calls the module at most once and then returns the cached value, so every use case
 * injected through one component shares one repository, while a separately built component holds
 * its own.
 */
package com.torvarex.domain.use_cases.trips.di;

import com.torvarex.data.repository.trips.TripsRepository;
import com.torvarex.domain.use_cases.trips.AddTripUsecaseImpl;
import com.torvarex.domain.use_cases.trips.AddTripUsecaseImpl_MembersInjector;
import com.torvarex.domain.use_cases.trips.DeleteTripUsecaseImpl;
import com.torvarex.domain.use_cases.trips.DeleteTripUsecaseImpl_MembersInjector;
import com.torvarex.domain.use_cases.trips.GetCitySuggestionsUsecaseImpl;
import com.torvarex.domain.use_cases.trips.GetCitySuggestionsUsecaseImpl_MembersInjector;
import com.torvarex.domain.use_cases.trips.GetCountrySuggestionsUsecaseImpl;
import com.torvarex.domain.use_cases.trips.GetCountrySuggestionsUsecaseImpl_MembersInjector;
import com.torvarex.domain.use_cases.trips.GetMyTripsUsecaseImpl;
import com.torvarex.domain.use_cases.trips.GetMyTripsUsecaseImpl_MembersInjector;
import com.torvarex.domain.use_cases.trips.GetTripsDetailsUsecaseImpl;
import com.torvarex.domain.use_cases.trips.GetTripsDetailsUsecaseImpl_MembersInjector;
import com.torvarex.domain.use_cases.trips.GetTripsUsecaseImpl;
import com.torvarex.domain.use_cases.trips.GetTripsUsecaseImpl_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTripsRepositoryComponent implements TripsRepositoryComponent {
  /**
   * Set once in initialize: the first get() calls the module's provideTripsRepository, and every
   * later call returns that same object.
   */
  private Provider<TripsRepository> provideTripsRepositoryProvider;

  private DaggerTripsRepositoryComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() with no module set, so the component always uses a fresh default
   * TripsRepositoryModule.
   */
  public static TripsRepositoryComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck wraps the plain factory, whose get() would otherwise call the module on every
    // injection and give each use case a different repository.
    this.provideTripsRepositoryProvider = DoubleCheck.provider(TripsRepositoryModule_ProvideTripsRepositoryFactory.create(builder.tripsRepositoryModule));
  }

  /**
   * Each inject overload only delegates: the object passed in is changed in place, and the
   * helper's return value is discarded.
   */
  @Override
  public void inject(GetTripsUsecaseImpl getTripsUsecaseImpl) {
    injectGetTripsUsecaseImpl(getTripsUsecaseImpl);
  }

  @Override
  public void inject(AddTripUsecaseImpl addTripUsecaseImpl) {
    injectAddTripUsecaseImpl(addTripUsecaseImpl);
  }

  @Override
  public void inject(GetTripsDetailsUsecaseImpl getTripsDetailsUsecaseImpl) {
    injectGetTripsDetailsUsecaseImpl(getTripsDetailsUsecaseImpl);
  }

  @Override
  public void inject(GetMyTripsUsecaseImpl getMyTripsUsecaseImpl) {
    injectGetMyTripsUsecaseImpl(getMyTripsUsecaseImpl);
  }

  @Override
  public void inject(DeleteTripUsecaseImpl deleteTripUsecaseImpl) {
    injectDeleteTripUsecaseImpl(deleteTripUsecaseImpl);
  }

  @Override
  public void inject(GetCitySuggestionsUsecaseImpl getCitySuggestionsUsecaseImpl) {
    injectGetCitySuggestionsUsecaseImpl(getCitySuggestionsUsecaseImpl);
  }

  @Override
  public void inject(GetCountrySuggestionsUsecaseImpl getCountrySuggestionsUsecaseImpl) {
    injectGetCountrySuggestionsUsecaseImpl(getCountrySuggestionsUsecaseImpl);
  }

  private GetTripsUsecaseImpl injectGetTripsUsecaseImpl(GetTripsUsecaseImpl instance) {
    // The repository is fetched here, not when the component is built, so the module's provider
    // method first runs on the earliest injection.
    GetTripsUsecaseImpl_MembersInjector.injectRepository(instance, provideTripsRepositoryProvider.get());
    return instance;
  }

  private AddTripUsecaseImpl injectAddTripUsecaseImpl(AddTripUsecaseImpl instance) {
    AddTripUsecaseImpl_MembersInjector.injectRepository(instance, provideTripsRepositoryProvider.get());
    return instance;
  }

  private GetTripsDetailsUsecaseImpl injectGetTripsDetailsUsecaseImpl(GetTripsDetailsUsecaseImpl instance) {
    GetTripsDetailsUsecaseImpl_MembersInjector.injectRepository(instance, provideTripsRepositoryProvider.get());
    return instance;
  }

  private GetMyTripsUsecaseImpl injectGetMyTripsUsecaseImpl(GetMyTripsUsecaseImpl instance) {
    GetMyTripsUsecaseImpl_MembersInjector.injectRepository(instance, provideTripsRepositoryProvider.get());
    return instance;
  }

  private DeleteTripUsecaseImpl injectDeleteTripUsecaseImpl(DeleteTripUsecaseImpl instance) {
    DeleteTripUsecaseImpl_MembersInjector.injectRepository(instance, provideTripsRepositoryProvider.get());
    return instance;
  }

  private GetCitySuggestionsUsecaseImpl injectGetCitySuggestionsUsecaseImpl(GetCitySuggestionsUsecaseImpl instance) {
    GetCitySuggestionsUsecaseImpl_MembersInjector.injectRepository(instance, provideTripsRepositoryProvider.get());
    return instance;
  }

  private GetCountrySuggestionsUsecaseImpl injectGetCountrySuggestionsUsecaseImpl(GetCountrySuggestionsUsecaseImpl instance) {
    GetCountrySuggestionsUsecaseImpl_MembersInjector.injectRepository(instance, provideTripsRepositoryProvider.get());
    return instance;
  }

  /**
   * Each build() creates a new component with its own provider, so instances are shared only
   * within one component.
   */
  public static final class Builder {
    private TripsRepositoryModule tripsRepositoryModule;

    private Builder() {
    }

    public TripsRepositoryComponent build() {
      // The setter rejects null, so null here only means no module was supplied, and a default one
      // is created.
      if (tripsRepositoryModule == null) {
        this.tripsRepositoryModule = new TripsRepositoryModule();
      }
      return new DaggerTripsRepositoryComponent(this);
    }

    public Builder tripsRepositoryModule(TripsRepositoryModule tripsRepositoryModule) {
      // Fails at once with NullPointerException, instead of failing later inside the factory.
      this.tripsRepositoryModule = Preconditions.checkNotNull(tripsRepositoryModule);
      return this;
    }
  }
}
