/*
 * Builds the graph that fills AllTripsPresenterImpl's getTripsUsecase field. Unlike the UI
 * components here, its builder creates a GetTripsUsecaseModule when none was set, which lets
 * create() skip the builder. initialize wraps the module's factory in DoubleCheck. As a result,
 * every presenter injected by one component receives the same use case.
 */
package com.torvarex.omivoyage.all_trips.di.domain;

import com.torvarex.domain.use_cases.trips.GetTripsUsecase;
import com.torvarex.omivoyage.all_trips.ui.AllTripsPresenterImpl;
import com.torvarex.omivoyage.all_trips.ui.AllTripsPresenterImpl_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAllTripsUsecasesComponent implements AllTripsUsecasesComponent {

  /**
   * Memoized, so provideGetTripsUsecase runs on the first injection only, and later injections
   * reuse that result.
   */
  private Provider<GetTripsUsecase> provideGetTripsUsecaseProvider;

  private DaggerAllTripsUsecasesComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() with no module set, which leaves the default module in place.
   */
  public static AllTripsUsecasesComponent create() {
    return new Builder().build();
  }

  private void initialize(final Builder builder) {
    this.provideGetTripsUsecaseProvider =
        DoubleCheck.provider(
            GetTripsUsecaseModule_ProvideGetTripsUsecaseFactory.create(builder.getTripsUsecaseModule));
  }

  @Override
  public void inject(AllTripsPresenterImpl allTripsPresenterImpl) {
    injectAllTripsPresenterImpl(allTripsPresenterImpl);
  }

  private AllTripsPresenterImpl injectAllTripsPresenterImpl(AllTripsPresenterImpl instance) {
    AllTripsPresenterImpl_MembersInjector.injectGetTripsUsecase(
        instance, provideGetTripsUsecaseProvider.get());
    return instance;
  }

  public static final class Builder {
    private GetTripsUsecaseModule getTripsUsecaseModule;

    private Builder() {}

    public AllTripsUsecasesComponent build() {
      if (getTripsUsecaseModule == null) {
        // Fallback uses the module's no-argument constructor; a module passed through
        // getTripsUsecaseModule takes precedence because this check then sees it set.
        this.getTripsUsecaseModule = new GetTripsUsecaseModule();
      }
      return new DaggerAllTripsUsecasesComponent(this);
    }

    public Builder getTripsUsecaseModule(GetTripsUsecaseModule getTripsUsecaseModule) {
      this.getTripsUsecaseModule = Preconditions.checkNotNull(getTripsUsecaseModule);
      return this;
    }
  }
}
