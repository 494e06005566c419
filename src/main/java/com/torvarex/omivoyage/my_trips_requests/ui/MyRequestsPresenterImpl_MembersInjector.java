/*
 * Sets the GetMyRequestsUsecase field on a MyRequestsPresenterImpl that already exists.
 * injectMembers pulls a use case from the provider and passes it to the static injectUsecase,
 * which assigns the package-visible field directly.
 */
package com.torvarex.omivoyage.my_trips_requests.ui;

import com.torvarex.domain.use_cases.requests.GetMyRequestsUsecase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyRequestsPresenterImpl_MembersInjector implements MembersInjector<MyRequestsPresenterImpl> {
  private final Provider<GetMyRequestsUsecase> usecaseProvider;

  public MyRequestsPresenterImpl_MembersInjector(Provider<GetMyRequestsUsecase> usecaseProvider) {  
    this.usecaseProvider = usecaseProvider;
  }

  public static MembersInjector<MyRequestsPresenterImpl> create(Provider<GetMyRequestsUsecase> usecaseProvider) {  
      return new MyRequestsPresenterImpl_MembersInjector(usecaseProvider);
  }

  @Override
  public void injectMembers(MyRequestsPresenterImpl instance) {  
    // Queries the provider on every call, so whether two presenters share a use case depends on
    // that provider.
    injectUsecase(instance, usecaseProvider.get());
  }

  /**
   * Static, so a caller holding a use case can inject it without constructing this injector.
   */
  public static void injectUsecase(MyRequestsPresenterImpl instance, GetMyRequestsUsecase usecase) {
    instance.usecase = usecase;
  }
}
