/*
 * Adapts the module's providesMyTripsUsecase method to Dagger's Factory interface. Each get()
 * invokes the module anew, and DaggerMyTripsRequestsDomainComponent's DoubleCheck wrapper limits
 * that to once per component.
 */
package com.torvarex.omivoyage.my_trips_requests.di.domain;

import com.torvarex.domain.use_cases.trips.GetMyTripsUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyTripsRequestsUsecaseModule_ProvidesMyTripsUsecaseFactory
    implements Factory<GetMyTripsUsecase> {
  private final MyTripsRequestsUsecaseModule module;

  public MyTripsRequestsUsecaseModule_ProvidesMyTripsUsecaseFactory(
      MyTripsRequestsUsecaseModule module) {
    this.module = module;
  }

  @Override
  public GetMyTripsUsecase get() {
    // A null result fails here with NullPointerException rather than reaching the presenter.
    return Preconditions.checkNotNull(
        module.providesMyTripsUsecase(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetMyTripsUsecase> create(MyTripsRequestsUsecaseModule module) {
    return new MyTripsRequestsUsecaseModule_ProvidesMyTripsUsecaseFactory(module);
  }
}
