/*
 * Builds the graph that fills AddTripActivity's addTripPresenter field. A caller must hand an
 * AddTripPresenterModule to the builder before build, because there is no default module.
 * initialize then wraps the module's factory in a DoubleCheck provider. Each inject call writes
 * that provider's value into the activity through AddTripActivity_MembersInjector.
 */
package com.torvarex.omivoyage.add_trip.di.ui;

import com.torvarex.omivoyage.add_trip.ui.AddTripActivity;
import com.torvarex.omivoyage.add_trip.ui.AddTripActivity_MembersInjector;
import com.torvarex.omivoyage.add_trip.ui.presenter.AddTripPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAddTripUIComponent implements AddTripUIComponent {

  /**
   * DoubleCheck memoizes the first result, so every activity injected by this component receives
   * the same presenter instance, and provideAddTripPresenter runs at most once.
   */
  private Provider<AddTripPresenter> provideAddTripPresenterProvider;

  private DaggerAddTripUIComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.provideAddTripPresenterProvider =
        DoubleCheck.provider(
            AddTripPresenterModule_ProvideAddTripPresenterFactory.create(
                builder.addTripPresenterModule));
  }

  @Override
  public void inject(AddTripActivity addTripActivity) {
    injectAddTripActivity(addTripActivity);
  }

  private AddTripActivity injectAddTripActivity(AddTripActivity instance) {
    AddTripActivity_MembersInjector.injectAddTripPresenter(
        instance, provideAddTripPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private AddTripPresenterModule addTripPresenterModule;

    private Builder() {}

    public AddTripUIComponent build() {
      // The module is never created here, so a builder used without addTripPresenterModule fails
      // at build time rather than later at injection.
      if (addTripPresenterModule == null) {
        throw new IllegalStateException(
            AddTripPresenterModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAddTripUIComponent(this);
    }


    public Builder addTripPresenterModule(AddTripPresenterModule addTripPresenterModule) {
      this.addTripPresenterModule = Preconditions.checkNotNull(addTripPresenterModule);
      return this;
    }
  }
}
