/*
 * Fills the two presenter fields of MyTripsAndRequestsFragment after the fragment exists. An
 * instance holds one provider per presenter, and injectMembers asks each provider for a value and
 * passes it to the matching static setter. The component calls those static setters alone, passing
 * presenters it already obtained. The setters write package-visible fields, so this class has to
 * stay in the fragment's package.
 */
package com.torvarex.omivoyage.my_trips_requests.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyTripsAndRequestsFragment_MembersInjector implements MembersInjector<MyTripsAndRequestsFragment> {
  private final Provider<MyTripsPresenter> myTripsPresenterProvider;

  private final Provider<MyRequestsPresenter> myRequestsPresenterProvider;

  public MyTripsAndRequestsFragment_MembersInjector(Provider<MyTripsPresenter> myTripsPresenterProvider, Provider<MyRequestsPresenter> myRequestsPresenterProvider) {  
    this.myTripsPresenterProvider = myTripsPresenterProvider;
    this.myRequestsPresenterProvider = myRequestsPresenterProvider;
  }

  public static MembersInjector<MyTripsAndRequestsFragment> create(Provider<MyTripsPresenter> myTripsPresenterProvider, Provider<MyRequestsPresenter> myRequestsPresenterProvider) {  
      return new MyTripsAndRequestsFragment_MembersInjector(myTripsPresenterProvider, myRequestsPresenterProvider);
  }

  @Override
  public void injectMembers(MyTripsAndRequestsFragment instance) {  
    // The trips presenter is set first, then the requests presenter, and each call fetches values
    // from the providers again.
    injectMyTripsPresenter(instance, myTripsPresenterProvider.get());
    injectMyRequestsPresenter(instance, myRequestsPresenterProvider.get());
  }

  public static void injectMyTripsPresenter(MyTripsAndRequestsFragment instance, MyTripsPresenter myTripsPresenter) {
    // Overwrites any presenter already assigned; a null argument is stored as given.
    instance.myTripsPresenter = myTripsPresenter;
  }

  public static void injectMyRequestsPresenter(MyTripsAndRequestsFragment instance, MyRequestsPresenter myRequestsPresenter) {
    instance.myRequestsPresenter = myRequestsPresenter;
  }
}
