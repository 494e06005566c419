/*
 * Adapts MyRequestsPresenterModule to the Factory interface so the component can wrap it in a
 * caching provider. get() asks the module for a new presenter on each call.
 */
package com.torvarex.omivoyage.my_trips_requests.di.ui;

import com.torvarex.omivoyage.my_trips_requests.ui.MyRequestsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MyRequestsPresenterModule_ProvideMyRequestsPresenterFactory implements Factory<MyRequestsPresenter> {
  private final MyRequestsPresenterModule module;

  public MyRequestsPresenterModule_ProvideMyRequestsPresenterFactory(MyRequestsPresenterModule module) {  
    this.module = module;
  }

  @Override
  public MyRequestsPresenter get() {  
    // If the module returns null, this throws NullPointerException with the given message, so
    // callers never receive null.
    return Preconditions.checkNotNull(module.provideMyRequestsPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used by the component's initialize; it does the same as the constructor.
   */
  public static Factory<MyRequestsPresenter> create(MyRequestsPresenterModule module) {  
    return new MyRequestsPresenterModule_ProvideMyRequestsPresenterFactory(module);
  }
}
