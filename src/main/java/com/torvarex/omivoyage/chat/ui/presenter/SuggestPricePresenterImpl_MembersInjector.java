/*
 * Assigns a SuggestPriceUsecase to a SuggestPricePresenterImpl. create wraps the provider in a new
 * injector, and injectMembers takes one usecase from it per call. The static injectUsecase writes
 * the presenter's field, replacing any earlier value.
 */
package com.torvarex.omivoyage.chat.ui.presenter;

import com.torvarex.domain.use_cases.chat.SuggestPriceUsecase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SuggestPricePresenterImpl_MembersInjector implements MembersInjector<SuggestPricePresenterImpl> {
  private final Provider<SuggestPriceUsecase> usecaseProvider;

  public SuggestPricePresenterImpl_MembersInjector(Provider<SuggestPriceUsecase> usecaseProvider) {
    this.usecaseProvider = usecaseProvider;
  }

  public static MembersInjector<SuggestPricePresenterImpl> create(
      Provider<SuggestPriceUsecase> usecaseProvider) {
    return new SuggestPricePresenterImpl_MembersInjector(usecaseProvider);
  }

  @Override
  public void injectMembers(SuggestPricePresenterImpl instance) {
    // Any exception from the provider propagates and leaves the field unchanged.
    injectUsecase(instance, usecaseProvider.get());
  }

  public static void injectUsecase(SuggestPricePresenterImpl instance,
      SuggestPriceUsecase usecase) {
    instance.usecase = usecase;
  }
}
