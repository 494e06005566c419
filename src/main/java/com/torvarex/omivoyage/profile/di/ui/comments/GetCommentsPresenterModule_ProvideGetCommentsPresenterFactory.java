/*
 * Turns GetCommentsPresenterModule.provideGetCommentsPresenter into a Dagger Factory. The static
 * create and the constructor are equivalent ways to bind a module. Every get() calls the module
 * method again. Any single-instance behaviour comes from DoubleCheck in the component that uses
 * this factory.
 */
package com.torvarex.omivoyage.profile.di.ui.comments;

import com.torvarex.omivoyage.profile.ui.presenter.GetCommentsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GetCommentsPresenterModule_ProvideGetCommentsPresenterFactory
    implements Factory<GetCommentsPresenter> {
  private final GetCommentsPresenterModule module;

  public GetCommentsPresenterModule_ProvideGetCommentsPresenterFactory(
      GetCommentsPresenterModule module) {
    this.module = module;
  }

  @Override
  public GetCommentsPresenter get() {
    // A null presenter from the module throws NullPointerException with this message, so injected
    // fields never receive null from this factory.
    return Preconditions.checkNotNull(
        module.provideGetCommentsPresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetCommentsPresenter> create(GetCommentsPresenterModule module) {
    return new GetCommentsPresenterModule_ProvideGetCommentsPresenterFactory(module);
  }
}
