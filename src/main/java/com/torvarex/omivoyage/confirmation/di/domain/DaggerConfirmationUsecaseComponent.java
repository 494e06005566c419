/*
 * Builds a small dependency graph that hands a PassportConfirmationUsecase to
 * PassportConfirmationPresenterImpl instances. The Builder fixes the module, and build supplies a
 * default one when none was given. The constructor wraps the module's factory in DoubleCheck, so
 * the usecase is created at most once per component. inject then writes that shared usecase into
 * each presenter passed to it.
 */
package com.torvarex.omivoyage.confirmation.di.domain;

import com.torvarex.domain.use_cases.confirmation.PassportConfirmationUsecase;
import com.torvarex.omivoyage.confirmation.ui.presenter.PassportConfirmationPresenterImpl;
import com.torvarex.omivoyage.confirmation.ui.presenter.PassportConfirmationPresenterImpl_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerConfirmationUsecaseComponent implements ConfirmationUsecaseComponent {
  private Provider<PassportConfirmationUsecase> providePassportConfirmationUsecaseProvider;

  private DaggerConfirmationUsecaseComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static ConfirmationUsecaseComponent create() {
    return new Builder().build();
  }

  private void initialize(final Builder builder) {
    // DoubleCheck defers the module call until the first inject, then returns the cached usecase
    // to every later presenter injected by this component.
    this.providePassportConfirmationUsecaseProvider = DoubleCheck.provider(PassportConfirmationModule_ProvidePassportConfirmationUsecaseFactory.create(builder.passportConfirmationModule));
  }

  @Override
  public void inject(PassportConfirmationPresenterImpl presenter) {
    injectPassportConfirmationPresenterImpl(presenter);
  }

  private PassportConfirmationPresenterImpl injectPassportConfirmationPresenterImpl(
      PassportConfirmationPresenterImpl instance) {
    PassportConfirmationPresenterImpl_MembersInjector.injectPassportConfirmUsecase(instance, providePassportConfirmationUsecaseProvider.get());
    return instance;
  }

  public static final class Builder {
    private PassportConfirmationModule passportConfirmationModule;

    private Builder() {
    }

    public ConfirmationUsecaseComponent build() {
      // Lets create() and builder().build() work without an explicit module by constructing a
      // default one.
      if (passportConfirmationModule == null) {
        this.passportConfirmationModule = new PassportConfirmationModule();
      }
      return new DaggerConfirmationUsecaseComponent(this);
    }

    @Deprecated
    public Builder phoneConfirmationModule(PhoneConfirmationModule phoneConfirmationModule) {
      Preconditions.checkNotNull(phoneConfirmationModule);
      return this;
    }

    public Builder passportConfirmationModule(PassportConfirmationModule passportConfirmationModule) {
      // Null is rejected with a NullPointerException at this point rather than at build time.
      this.passportConfirmationModule = Preconditions.checkNotNull(passportConfirmationModule);
      return this;
    }
  }
}
