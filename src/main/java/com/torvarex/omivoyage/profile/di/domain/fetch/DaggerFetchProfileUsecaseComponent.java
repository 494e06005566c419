/*
 * Supplies a FetchProfileUseCase to two presenters, FetchProfilePresenterImpl and
 * FetchConfirmationPresenterImpl, from a single FetchProfileUseCaseModule. The Builder fixes the
 * module, and initialize wraps its factory in one caching provider. Each inject overload passes
 * the presenter to a helper that sets its field through that presenter's members injector. Because
 * both helpers read the same provider, the two presenter types share one FetchProfileUseCase per
 * component.
 */
package com.torvarex.omivoyage.profile.di.domain.fetch;

import com.torvarex.domain.use_cases.profile.FetchProfileUseCase;
import com.torvarex.omivoyage.confirmation.ui.presenter.FetchConfirmationPresenterImpl;
import com.torvarex.omivoyage.confirmation.ui.presenter.FetchConfirmationPresenterImpl_MembersInjector;
import com.torvarex.omivoyage.profile.MyProfileSource;
import com.torvarex.omivoyage.profile.ui.presenter.FetchProfilePresenterImpl;
import com.torvarex.omivoyage.profile.ui.presenter.FetchProfilePresenterImpl_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFetchProfileUsecaseComponent implements FetchProfileUsecaseComponent {
  /**
   * Shared by both injection helpers. It is filled only in initialize, so it is non-null once the
   * constructor returns.
   */
  private Provider<FetchProfileUseCase> provideFetchUsecaseProvider;

  private DaggerFetchProfileUsecaseComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static FetchProfileUsecaseComponent create() {
    return builder().build();
  }

  private void initialize(final Builder builder) {

    // builder.fetchProfileUseCaseModule is already non-null here because build substitutes a
    // default module before calling the constructor.
    this.provideFetchUsecaseProvider =
        DoubleCheck.provider(
            FetchProfileUseCaseModule_ProvideFetchUsecaseFactory.create(
                builder.fetchProfileUseCaseModule));
  }

  @Override
  public void inject(FetchConfirmationPresenterImpl fetchConfirmationPresenterImpl) {
    injectFetchConfirmationPresenterImpl(fetchConfirmationPresenterImpl);
  }

  @Override
  public void inject(FetchProfilePresenterImpl fetchProfilePresenterImpl) {
    injectFetchProfilePresenterImpl(fetchProfilePresenterImpl);
  }

  @Override
  public void inject(MyProfileSource myProfileSource) {}

  private FetchConfirmationPresenterImpl injectFetchConfirmationPresenterImpl(
      FetchConfirmationPresenterImpl instance) {
    FetchConfirmationPresenterImpl_MembersInjector.injectFetchUsecase(
        instance, provideFetchUsecaseProvider.get());
    return instance;
  }

  private FetchProfilePresenterImpl injectFetchProfilePresenterImpl(
      FetchProfilePresenterImpl instance) {
    FetchProfilePresenterImpl_MembersInjector.injectFetchUsecase(
        instance, provideFetchUsecaseProvider.get());
    return instance;
  }

  public static final class Builder {
    private FetchProfileUseCaseModule fetchProfileUseCaseModule;

    private Builder() {}

    public FetchProfileUsecaseComponent build() {
      // A module set through fetchProfileUseCaseModule wins. Otherwise a no-argument
      // FetchProfileUseCaseModule is created so initialize always has one.
      if (fetchProfileUseCaseModule == null) {
        this.fetchProfileUseCaseModule = new FetchProfileUseCaseModule();
      }
      return new DaggerFetchProfileUsecaseComponent(this);
    }

    public Builder fetchProfileUseCaseModule(
        FetchProfileUseCaseModule fetchProfileUseCaseModule) {
      this.fetchProfileUseCaseModule = Preconditions.checkNotNull(fetchProfileUseCaseModule);
      return this;
    }
  }
}
