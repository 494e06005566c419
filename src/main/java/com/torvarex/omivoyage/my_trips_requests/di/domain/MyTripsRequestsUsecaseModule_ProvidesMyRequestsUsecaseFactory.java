/*
 * Adapts the module's providesMyRequestsUsecase method to Dagger's Factory interface. Each get()
 * calls the module again; DaggerMyTripsRequestsDomainComponent wraps this factory in DoubleCheck
 * so the method runs only once per component.
 */
package com.torvarex.omivoyage.my_trips_requests.di.domain;

import com.torvarex.domain.use_cases.requests.GetMyRequestsUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyTripsRequestsUsecaseModule_ProvidesMyRequestsUsecaseFactory
    implements Factory<GetMyRequestsUsecase> {
  private final MyTripsRequestsUsecaseModule module;

  public MyTripsRequestsUsecaseModule_ProvidesMyRequestsUsecaseFactory(
      MyTripsRequestsUsecaseModule module) {
    this.module = module;
  }

  @Override
  public GetMyRequestsUsecase get() {
    // A null result becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.providesMyRequestsUsecase(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetMyRequestsUsecase> create(MyTripsRequestsUsecaseModule module) {
    return new MyTripsRequestsUsecaseModule_ProvidesMyRequestsUsecaseFactory(module);
  }
}
