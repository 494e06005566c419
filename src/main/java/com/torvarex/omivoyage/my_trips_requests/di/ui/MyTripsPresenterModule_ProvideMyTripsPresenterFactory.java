/*
 * Lets the component treat MyTripsPresenterModule as a Factory, so DoubleCheck can cache its
 * result. Each get() call goes straight to the module's provide method.
 */
package com.torvarex.omivoyage.my_trips_requests.di.ui;

import com.torvarex.omivoyage.my_trips_requests.ui.MyTripsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyTripsPresenterModule_ProvideMyTripsPresenterFactory implements Factory<MyTripsPresenter> {
  private final MyTripsPresenterModule module;

  public MyTripsPresenterModule_ProvideMyTripsPresenterFactory(MyTripsPresenterModule module) {  
    this.module = module;
  }

  @Override
  public MyTripsPresenter get() {  
    // A null result becomes a NullPointerException carrying this message instead of being passed
    // on.
    return Preconditions.checkNotNull(module.provideMyTripsPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static shortcut the component uses in initialize in place of the constructor.
   */
  public static Factory<MyTripsPresenter> create(MyTripsPresenterModule module) {  
    return new MyTripsPresenterModule_ProvideMyTripsPresenterFactory(module);
  }
}
