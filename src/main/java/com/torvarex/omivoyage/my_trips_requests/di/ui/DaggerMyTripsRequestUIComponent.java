/*
 * Builds the object graph that gives MyTripsAndRequestsFragment its two presenters. The Builder
 * collects both presenter modules, and build() checks that each is set before calling the private
 * constructor. The constructor wires each module into a factory wrapped by DoubleCheck. inject
 * then takes one presenter from each provider and writes it into the fragment through the
 * fragment's members injector. Because of DoubleCheck, a component instance calls each module
 * provide method at most once and hands the same presenter to every fragment it injects.
 */
package com.torvarex.omivoyage.my_trips_requests.di.ui;

import com.torvarex.omivoyage.my_trips_requests.ui.MyRequestsPresenter;
import com.torvarex.omivoyage.my_trips_requests.ui.MyTripsAndRequestsFragment;
import com.torvarex.omivoyage.my_trips_requests.ui.MyTripsAndRequestsFragment_MembersInjector;
import com.torvarex.omivoyage.my_trips_requests.ui.MyTripsPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMyTripsRequestUIComponent implements MyTripsRequestUIComponent {
  /**
   * Caching provider, set once in initialize and never reassigned afterwards.
   */
  private Provider<MyTripsPresenter> provideMyTripsPresenterProvider;

  private Provider<MyRequestsPresenter> provideMyRequestsPresenterProvider;

  private DaggerMyTripsRequestUIComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Runs from the constructor, which only build() reaches after checking both modules, so neither
   * factory is created with a null module.
   */
  private void initialize(final Builder builder) {  
    this.provideMyTripsPresenterProvider = DoubleCheck.provider(MyTripsPresenterModule_ProvideMyTripsPresenterFactory.create(builder.myTripsPresenterModule));
    this.provideMyRequestsPresenterProvider = DoubleCheck.provider(MyRequestsPresenterModule_ProvideMyRequestsPresenterFactory.create(builder.myRequestsPresenterModule));
  }

  @Override
  public void inject(MyTripsAndRequestsFragment target) {  
    // Delegates to the private helper, which calls the static setters directly instead of building
    // a members injector.
    injectMyTripsAndRequestsFragment(target);
  }

  private MyTripsAndRequestsFragment injectMyTripsAndRequestsFragment(MyTripsAndRequestsFragment instance) {
    // The trips presenter is assigned before the requests presenter, and the same instance passed
    // in is returned.
    MyTripsAndRequestsFragment_MembersInjector.injectMyTripsPresenter(instance, provideMyTripsPresenterProvider.get());
    MyTripsAndRequestsFragment_MembersInjector.injectMyRequestsPresenter(instance, provideMyRequestsPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MyTripsPresenterModule myTripsPresenterModule;

    private MyRequestsPresenterModule myRequestsPresenterModule;

    private Builder() {  
    }

    public MyTripsRequestUIComponent build() {  
      // If a setter was skipped, this throws IllegalStateException naming the missing module
      // class. For example, setting only myTripsPresenterModule fails at the second check.
      if (myTripsPresenterModule == null) {
        throw new IllegalStateException(MyTripsPresenterModule.class.getCanonicalName() + " must be set");
      }
      if (myRequestsPresenterModule == null) {
        throw new IllegalStateException(MyRequestsPresenterModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerMyTripsRequestUIComponent(this);
    }

    public Builder myTripsPresenterModule(MyTripsPresenterModule myTripsPresenterModule) {  
      // checkNotNull rejects null here, so a null module fails at the setter rather than in
      // build().
      this.myTripsPresenterModule = Preconditions.checkNotNull(myTripsPresenterModule);
      return this;
    }

    public Builder myRequestsPresenterModule(MyRequestsPresenterModule myRequestsPresenterModule) {  
      this.myRequestsPresenterModule = Preconditions.checkNotNull(myRequestsPresenterModule);
      return this;
    }
  }
}
