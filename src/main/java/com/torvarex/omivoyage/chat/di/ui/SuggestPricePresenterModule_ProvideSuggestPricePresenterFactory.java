/*
 * Adapts a SuggestPricePresenterModule to Dagger's Factory interface so the details UI component
 * can request a SuggestPricePresenter. create wraps the module, and get delegates to it.
 */
package com.torvarex.omivoyage.chat.di.ui;

import com.torvarex.omivoyage.chat.ui.presenter.SuggestPricePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SuggestPricePresenterModule_ProvideSuggestPricePresenterFactory implements Factory<SuggestPricePresenter> {
  private final SuggestPricePresenterModule module;

  public SuggestPricePresenterModule_ProvideSuggestPricePresenterFactory(
      SuggestPricePresenterModule module) {
    this.module = module;
  }

  @Override
  public SuggestPricePresenter get() {
    // A null from provideSuggestPricePresenter throws a NullPointerException with this message
    // here, so get never hands null to the injector.
    return Preconditions.checkNotNull(
        module.provideSuggestPricePresenter(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SuggestPricePresenter> create(SuggestPricePresenterModule module) {
    return new SuggestPricePresenterModule_ProvideSuggestPricePresenterFactory(module);
  }
}
