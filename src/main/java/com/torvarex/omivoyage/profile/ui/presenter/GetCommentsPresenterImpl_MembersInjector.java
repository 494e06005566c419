/*
 * Wires a GetCommentsUsecase into a GetCommentsPresenterImpl. The single provider is saved by the
 * constructor or create; injectMembers later takes one use case from it and passes it to the
 * static injectGetCommentsUsecase. That setter assigns the presenter's field directly.
 */
package com.torvarex.omivoyage.profile.ui.presenter;

import com.torvarex.domain.use_cases.comments.GetCommentsUsecase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetCommentsPresenterImpl_MembersInjector implements MembersInjector<GetCommentsPresenterImpl> {
  private final Provider<GetCommentsUsecase> getCommentsUsecaseProvider;

  public GetCommentsPresenterImpl_MembersInjector(
      Provider<GetCommentsUsecase> getCommentsUsecaseProvider) {
    this.getCommentsUsecaseProvider = getCommentsUsecaseProvider;
  }

  public static MembersInjector<GetCommentsPresenterImpl> create(
      Provider<GetCommentsUsecase> getCommentsUsecaseProvider) {
    return new GetCommentsPresenterImpl_MembersInjector(getCommentsUsecaseProvider);
  }

  @Override
  public void injectMembers(GetCommentsPresenterImpl instance) {
    // If the provider throws, the field keeps its earlier value because the setter is never
    // reached.
    injectGetCommentsUsecase(instance, getCommentsUsecaseProvider.get());
  }

  /**
   * A null instance fails here with a NullPointerException, and a null use case is stored as
   * given.
   */
  public static void injectGetCommentsUsecase(
      GetCommentsPresenterImpl instance, GetCommentsUsecase getCommentsUsecase) {
    instance.getCommentsUsecase = getCommentsUsecase;
  }
}
