/*
 * Adapts GetCommentsUsecaseModule to Dagger's Factory interface so a component can obtain a
 * GetCommentsUsecase on demand. Each get asks the module again; any caching comes from a wrapper
 * such as DoubleCheck around this factory.
 */
package com.torvarex.omivoyage.profile.di.domain.comments;

import com.torvarex.domain.use_cases.comments.GetCommentsUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GetCommentsUsecaseModule_ProvideGetCommentsUsecaseFactory
    implements Factory<GetCommentsUsecase> {
  private final GetCommentsUsecaseModule module;

  public GetCommentsUsecaseModule_ProvideGetCommentsUsecaseFactory(
      GetCommentsUsecaseModule module) {
    this.module = module;
  }

  @Override
  public GetCommentsUsecase get() {
    // A null from the module becomes a NullPointerException carrying this message instead of
    // reaching the injected presenter.
    return Preconditions.checkNotNull(
        module.provideGetCommentsUsecase(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GetCommentsUsecase> create(GetCommentsUsecaseModule module) {
    return new GetCommentsUsecaseModule_ProvideGetCommentsUsecaseFactory(module);
  }
}
