/*
 * Builds the graph that fills AllTripsFragment's allTripsPresenter field. The builder demands an
 * AllTripsPresenterModule before build and throws otherwise. initialize then wraps
 * AllTripsPresenterModule_ProvidePresenterFactory over that module in DoubleCheck. Each inject
 * call writes the memoized presenter into the fragment through AllTripsFragment_MembersInjector.
 */
package com.torvarex.omivoyage.all_trips.di.ui;

import com.torvarex.omivoyage.all_trips.ui.AllTripsFragment;
import com.torvarex.omivoyage.all_trips.ui.AllTripsFragment_MembersInjector;
import com.torvarex.omivoyage.all_trips.ui.AllTripsPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAllTripsUIComponent implements AllTripsUIComponent {

  /**
   * Holds one presenter per component: after the first get, every fragment injected by this
   * component receives that same instance.
   */
  private Provider<AllTripsPresenter> providePresenterProvider;

  private DaggerAllTripsUIComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.providePresenterProvider =
        DoubleCheck.provider(
            AllTripsPresenterModule_ProvidePresenterFactory.create(
                builder.allTripsPresenterModule));
  }

  @Override
  public void inject(AllTripsFragment allTripsFragment) {
    injectAllTripsFragment(allTripsFragment);
  }

  private AllTripsFragment injectAllTripsFragment(AllTripsFragment instance) {
    AllTripsFragment_MembersInjector.injectAllTripsPresenter(
        instance, providePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private AllTripsPresenterModule allTripsPresenterModule;

    private Builder() {}

    public AllTripsUIComponent build() {
      // No default module is built, so omitting allTripsPresenterModule stops build with
      // IllegalStateException, naming the module class.
      if (allTripsPresenterModule == null) {
        throw new IllegalStateException(
            AllTripsPresenterModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAllTripsUIComponent(this);
    }


    public Builder allTripsPresenterModule(AllTripsPresenterModule allTripsPresenterModule) {
      this.allTripsPresenterModule = Preconditions.checkNotNull(allTripsPresenterModule);
      return this;
    }
  }
}
