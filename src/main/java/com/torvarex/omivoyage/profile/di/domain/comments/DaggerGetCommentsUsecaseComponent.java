/*
 * Wires a GetCommentsUsecase into GetCommentsPresenterImpl. The Builder settles which
 * GetCommentsUsecaseModule to use. The constructor then wraps that module's factory in a caching
 * provider, and inject hands the presenter the provider's instance through its members injector.
 * Every presenter injected through one component instance receives the same use case object.
 */
package com.torvarex.omivoyage.profile.di.domain.comments;

import com.torvarex.domain.use_cases.comments.GetCommentsUsecase;
import com.torvarex.omivoyage.profile.ui.presenter.GetCommentsPresenterImpl;
import com.torvarex.omivoyage.profile.ui.presenter.GetCommentsPresenterImpl_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerGetCommentsUsecaseComponent implements GetCommentsUsecaseComponent {
  /**
   * Set once in initialize. DoubleCheck makes the module's provides method run at most once per
   * component, on the first get; later gets return that same result.
   */
  private Provider<GetCommentsUsecase> provideGetCommentsUsecaseProvider;

  private DaggerGetCommentsUsecaseComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static GetCommentsUsecaseComponent create() {
    return builder().build();
  }

  private void initialize(final Builder builder) {

    // Reads builder.getCommentsUsecaseModule, which build has already filled with a default when
    // none was given, so the factory never holds a null module.
    this.provideGetCommentsUsecaseProvider =
        DoubleCheck.provider(
            GetCommentsUsecaseModule_ProvideGetCommentsUsecaseFactory.create(
                builder.getCommentsUsecaseModule));
  }

  @Override
  public void inject(GetCommentsPresenterImpl getCommentsPresenter) {
    injectGetCommentsPresenterImpl(getCommentsPresenter);
  }

  private GetCommentsPresenterImpl injectGetCommentsPresenterImpl(
      GetCommentsPresenterImpl instance) {
    GetCommentsPresenterImpl_MembersInjector.injectGetCommentsUsecase(
        instance, provideGetCommentsUsecaseProvider.get());
    return instance;
  }

  public static final class Builder {
    private GetCommentsUsecaseModule getCommentsUsecaseModule;

    private Builder() {}

    public GetCommentsUsecaseComponent build() {
      if (getCommentsUsecaseModule == null) {
        this.getCommentsUsecaseModule = new GetCommentsUsecaseModule();
      }
      return new DaggerGetCommentsUsecaseComponent(this);
    }

    public Builder getCommentsUsecaseModule(GetCommentsUsecaseModule getCommentsUsecaseModule) {
      this.getCommentsUsecaseModule = Preconditions.checkNotNull(getCommentsUsecaseModule);
      return this;
    }
  }
}
