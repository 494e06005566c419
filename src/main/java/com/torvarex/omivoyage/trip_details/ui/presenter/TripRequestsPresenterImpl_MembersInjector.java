/*
 * Gives a TripRequestsPresenterImpl its two request use cases under Dagger's MembersInjector
 * contract. create stores one provider for the make-request use case and one for the
 * get-requests-list use case. injectMembers pulls one instance from each and routes it to the
 * matching static inject method, each a direct field write.
 */
package com.torvarex.omivoyage.trip_details.ui.presenter;

import com.torvarex.domain.use_cases.requests.GetRequestsListUsecase;
import com.torvarex.domain.use_cases.requests.TripRequestUsecase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TripRequestsPresenterImpl_MembersInjector implements MembersInjector<TripRequestsPresenterImpl> {
  private final Provider<TripRequestUsecase> makeRequestUsecaseProvider;

  private final Provider<GetRequestsListUsecase> getRequestsUsecaseProvider;

  public TripRequestsPresenterImpl_MembersInjector(
      Provider<TripRequestUsecase> makeRequestUsecaseProvider,
      Provider<GetRequestsListUsecase> getRequestsUsecaseProvider) {
    this.makeRequestUsecaseProvider = makeRequestUsecaseProvider;
    this.getRequestsUsecaseProvider = getRequestsUsecaseProvider;
  }

  public static MembersInjector<TripRequestsPresenterImpl> create(
      Provider<TripRequestUsecase> makeRequestUsecaseProvider,
      Provider<GetRequestsListUsecase> getRequestsUsecaseProvider) {
    return new TripRequestsPresenterImpl_MembersInjector(makeRequestUsecaseProvider, getRequestsUsecaseProvider);
  }

  @Override
  public void injectMembers(TripRequestsPresenterImpl instance) {
    // Two independent field writes in a fixed order; if the first provider throws, the second
    // field stays unset.
    injectMakeRequestUsecase(instance, makeRequestUsecaseProvider.get());
    injectGetRequestsUsecase(instance, getRequestsUsecaseProvider.get());
  }

  public static void injectMakeRequestUsecase(TripRequestsPresenterImpl instance,
      TripRequestUsecase makeRequestUsecase) {
    instance.makeRequestUsecase = makeRequestUsecase;
  }

  /**
   * Can be called on its own to set just the list use case, leaving makeRequestUsecase untouched.
   */
  public static void injectGetRequestsUsecase(TripRequestsPresenterImpl instance,
      GetRequestsListUsecase getRequestsUsecase) {
    instance.getRequestsUsecase = getRequestsUsecase;
  }
}
