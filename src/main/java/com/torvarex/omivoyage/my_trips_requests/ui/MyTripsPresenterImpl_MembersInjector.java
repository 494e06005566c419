/*
 * Assigns the GetMyTripsUsecase a MyTripsPresenterImpl uses. injectMembers takes the use case from
 * the held provider and routes it through the static injectUsecase, which writes the
 * package-visible field.
 */
package com.torvarex.omivoyage.my_trips_requests.ui;

import com.torvarex.domain.use_cases.trips.GetMyTripsUsecase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyTripsPresenterImpl_MembersInjector implements MembersInjector<MyTripsPresenterImpl> {
  private final Provider<GetMyTripsUsecase> usecaseProvider;

  public MyTripsPresenterImpl_MembersInjector(Provider<GetMyTripsUsecase> usecaseProvider) {  
    this.usecaseProvider = usecaseProvider;
  }

  public static MembersInjector<MyTripsPresenterImpl> create(Provider<GetMyTripsUsecase> usecaseProvider) {  
      return new MyTripsPresenterImpl_MembersInjector(usecaseProvider);
  }

  @Override
  public void injectMembers(MyTripsPresenterImpl instance) {  
    // The provider is called once per injection, with no caching in this class.
    injectUsecase(instance, usecaseProvider.get());
  }

  /**
   * Callable without an injector instance when the use case is already at hand.
   */
  public static void injectUsecase(MyTripsPresenterImpl instance, GetMyTripsUsecase usecase) {
    instance.usecase = usecase;
  }
}
