/*
 * Supplies the trips and requests presenters with their use cases. A single
 * MyTripsRequestsUsecaseModule backs both DoubleCheck-wrapped providers, so the component hands
 * out one GetMyTripsUsecase and one GetMyRequestsUsecase for its whole life. Unlike the
 * confirmation component, the module is optional: build() creates a default one when none was set,
 * and create() relies on that. Each inject overload writes the matching use case into its
 * presenter through that presenter's members-injector helper.
 */
package com.torvarex.omivoyage.my_trips_requests.di.domain;

import com.torvarex.domain.use_cases.requests.GetMyRequestsUsecase;
import com.torvarex.domain.use_cases.trips.GetMyTripsUsecase;
import com.torvarex.omivoyage.my_trips_requests.ui.MyRequestsPresenterImpl;
import com.torvarex.omivoyage.my_trips_requests.ui.MyRequestsPresenterImpl_MembersInjector;
import com.torvarex.omivoyage.my_trips_requests.ui.MyTripsPresenterImpl;
import com.torvarex.omivoyage.my_trips_requests.ui.MyTripsPresenterImpl_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMyTripsRequestsDomainComponent implements MyTripsRequestsDomainComponent {
  private Provider<GetMyTripsUsecase> providesMyTripsUsecaseProvider;

  private Provider<GetMyRequestsUsecase> providesMyRequestsUsecaseProvider;

  private DaggerMyTripsRequestsDomainComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build(), so it always uses a newly constructed default module.
   */
  public static MyTripsRequestsDomainComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.providesMyTripsUsecaseProvider =
        DoubleCheck.provider(
            MyTripsRequestsUsecaseModule_ProvidesMyTripsUsecaseFactory.create(
                builder.myTripsRequestsUsecaseModule));

    // Shares the one builder module with the trips factory, so both use cases come from the same
    // module object.
    this.providesMyRequestsUsecaseProvider =
        DoubleCheck.provider(
            MyTripsRequestsUsecaseModule_ProvidesMyRequestsUsecaseFactory.create(
                builder.myTripsRequestsUsecaseModule));
  }

  @Override
  public void inject(MyTripsPresenterImpl myTripsPresenterImpl) {
    injectMyTripsPresenterImpl(myTripsPresenterImpl);
  }

  @Override
  public void inject(MyRequestsPresenterImpl myRequestsPresenterImpl) {
    injectMyRequestsPresenterImpl(myRequestsPresenterImpl);
  }

  private MyTripsPresenterImpl injectMyTripsPresenterImpl(MyTripsPresenterImpl instance) {
    // Different MyTripsPresenterImpl objects injected by this component all receive the same
    // cached use case.
    MyTripsPresenterImpl_MembersInjector.injectUsecase(instance, providesMyTripsUsecaseProvider.get());
    return instance;
  }

  private MyRequestsPresenterImpl injectMyRequestsPresenterImpl(MyRequestsPresenterImpl instance) {
    // Works like the trips path but draws from the separate requests provider, so the two
    // presenters never share a use case object.
    MyRequestsPresenterImpl_MembersInjector.injectUsecase(instance, providesMyRequestsUsecaseProvider.get());
    return instance;
  }

  public static final class Builder {
    private MyTripsRequestsUsecaseModule myTripsRequestsUsecaseModule;

    private Builder() {}

    public MyTripsRequestsDomainComponent build() {
      // Creates a no-argument module when the caller supplied none, so build() never fails for
      // lack of a module.
      if (myTripsRequestsUsecaseModule == null) {
        this.myTripsRequestsUsecaseModule = new MyTripsRequestsUsecaseModule();
      }
      return new DaggerMyTripsRequestsDomainComponent(this);
    }

    public Builder myTripsRequestsUsecaseModule(
        MyTripsRequestsUsecaseModule myTripsRequestsUsecaseModule) {
      // A null module is refused here with NullPointerException rather than falling back to the
      // default in build().
      this.myTripsRequestsUsecaseModule = Preconditions.checkNotNull(myTripsRequestsUsecaseModule);
      return this;
    }
  }
}
