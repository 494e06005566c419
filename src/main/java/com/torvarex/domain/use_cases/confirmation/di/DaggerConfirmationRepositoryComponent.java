/*
 * Builds a Dagger component that hands one ConfirmationRepository to the three confirmation use
 * cases. Builder.build supplies a default ConfirmationRepositoryModule if none was set. The
 * private constructor then runs initialize, which wraps the module's factory in DoubleCheck, so
 * the repository is created on the first request and reused afterwards. Each inject method passes
 * its target to a private helper, which writes the cached repository through the matching static
 * injectRepository.
 */
package com.torvarex.domain.use_cases.confirmation.di;

import com.torvarex.data.repository.confirmation.ConfirmationRepository;
import com.torvarex.domain.use_cases.confirmation.ActivateCodeUsecaseImpl;
import com.torvarex.domain.use_cases.confirmation.ActivateCodeUsecaseImpl_MembersInjector;
import com.torvarex.domain.use_cases.confirmation.EmailConfirmationUsecaseImpl;
import com.torvarex.domain.use_cases.confirmation.EmailConfirmationUsecaseImpl_MembersInjector;
import com.torvarex.domain.use_cases.confirmation.PassportConfirmationUsecaseImpl;
import com.torvarex.domain.use_cases.confirmation.PassportConfirmationUsecaseImpl_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerConfirmationRepositoryComponent implements ConfirmationRepositoryComponent {
  /**
   * Set once in initialize. Because of the DoubleCheck wrapper, every get on one component returns
   * the same repository, while separate components each hold their own.
   */
  private Provider<ConfirmationRepository> provideRepositoryProvider;

  private DaggerConfirmationRepositoryComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() with no module set, so the default module is used.
   */
  public static ConfirmationRepositoryComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The module is read here, during construction, so changing the Builder after build has no
    // effect on this component.
    this.provideRepositoryProvider = DoubleCheck.provider(ConfirmationRepositoryModule_ProvideRepositoryFactory.create(builder.confirmationRepositoryModule));
  }

  @Override
  public void inject(ActivateCodeUsecaseImpl usecaseImpl) {
    injectActivateCodeUsecaseImpl(usecaseImpl);
  }

  @Override
  public void inject(EmailConfirmationUsecaseImpl usecaseImpl) {
    injectEmailConfirmationUsecaseImpl(usecaseImpl);
  }

  @Override
  public void inject(PassportConfirmationUsecaseImpl usecaseImpl) {
    injectPassportConfirmationUsecaseImpl(usecaseImpl);
  }

  private ActivateCodeUsecaseImpl injectActivateCodeUsecaseImpl(
      ActivateCodeUsecaseImpl instance) {
    ActivateCodeUsecaseImpl_MembersInjector.injectRepository(instance, provideRepositoryProvider.get());
    return instance;
  }

  private EmailConfirmationUsecaseImpl injectEmailConfirmationUsecaseImpl(
      EmailConfirmationUsecaseImpl instance) {
    EmailConfirmationUsecaseImpl_MembersInjector.injectRepository(instance, provideRepositoryProvider.get());
    return instance;
  }

  private PassportConfirmationUsecaseImpl injectPassportConfirmationUsecaseImpl(
      PassportConfirmationUsecaseImpl instance) {
    PassportConfirmationUsecaseImpl_MembersInjector.injectRepository(instance, provideRepositoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private ConfirmationRepositoryModule confirmationRepositoryModule;

    private Builder() {
    }

    public ConfirmationRepositoryComponent build() {
      // This field is null only when the setter was never called, because the setter rejects null;
      // this branch is therefore the one place the default module is created.
      if (confirmationRepositoryModule == null) {
        this.confirmationRepositoryModule = new ConfirmationRepositoryModule();
      }
      return new DaggerConfirmationRepositoryComponent(this);
    }

    public Builder confirmationRepositoryModule(ConfirmationRepositoryModule confirmationRepositoryModule) {
      this.confirmationRepositoryModule = Preconditions.checkNotNull(confirmationRepositoryModule);
      return this;
    }
  }
}
