/*
 * Wires one SignUpRepository into six sign-up and stats use case objects. A caller gets a
 * component from builder() or create(), the constructor runs initialize to build the repository
 * provider, and each inject overload writes that provider's repository into the object's
 * repository field through the matching static MembersInjector method. Because the provider is
 * wrapped in DoubleCheck, every object injected by one component shares one repository, while
 * separate components each build their own.
 */
package com.torvarex.domain.use_cases.sign_up.di;

import com.torvarex.data.repository.sign_up.SignUpRepository;
import com.torvarex.domain.use_cases.sign_up.FacebookSignupUsecaseImpl;
import com.torvarex.domain.use_cases.sign_up.FacebookSignupUsecaseImpl_MembersInjector;
import com.torvarex.domain.use_cases.sign_up.GetStatsUsecaseImpl;
import com.torvarex.domain.use_cases.sign_up.GetStatsUsecaseImpl_MembersInjector;
import com.torvarex.domain.use_cases.sign_up.GoogleSignUpUseCaseImpl;
import com.torvarex.domain.use_cases.sign_up.GoogleSignUpUseCaseImpl_MembersInjector;
import com.torvarex.domain.use_cases.sign_up.LinkedInSignupUsecaseImpl;
import com.torvarex.domain.use_cases.sign_up.LinkedInSignupUsecaseImpl_MembersInjector;
import com.torvarex.domain.use_cases.sign_up.VkSignupUsecaseImpl;
import com.torvarex.domain.use_cases.sign_up.VkSignupUsecaseImpl_MembersInjector;
import com.torvarex.domain.use_cases.sign_up.WeChatSignupUsecaseImpl;
import com.torvarex.domain.use_cases.sign_up.WeChatSignupUsecaseImpl_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSignUpRepositoryComponent implements SignUpRepositoryComponent {
  /**
   * Assigned once in initialize and read by every inject helper, so no inject call may run before
   * construction finishes.
   */
  private Provider<SignUpRepository> provideRepositoryProvider;

  /**
   * Private so components come only from the Builder, which guarantees a non-null module before
   * initialize reads it.
   */
  private DaggerSignUpRepositoryComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() with no module set, since build then supplies a default module.
   */
  public static SignUpRepositoryComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck defers the module call until the first request and then returns the cached
    // object; for example, injecting a Google use case and then a Facebook one calls
    // provideRepository once and gives both the same repository.
    this.provideRepositoryProvider = DoubleCheck.provider(SignUpRepositoryModule_ProvideRepositoryFactory.create(builder.signUpRepositoryModule));
  }

  @Override
  public void inject(GoogleSignUpUseCaseImpl signUpUsecase) {
    injectGoogleSignUpUseCaseImpl(signUpUsecase);
  }

  @Override
  public void inject(LinkedInSignupUsecaseImpl linkedInSignupUsecase) {
    injectLinkedInSignupUsecaseImpl(linkedInSignupUsecase);
  }

  @Override
  public void inject(FacebookSignupUsecaseImpl facebookSignupUsecase) {
    injectFacebookSignupUsecaseImpl(facebookSignupUsecase);
  }

  @Override
  public void inject(GetStatsUsecaseImpl getStatsUsecase) {
    injectGetStatsUsecaseImpl(getStatsUsecase);
  }

  @Override
  public void inject(VkSignupUsecaseImpl vkSignupUsecase) {
    injectVkSignupUsecaseImpl(vkSignupUsecase);
  }

  @Override
  public void inject(WeChatSignupUsecaseImpl weChatSignupUsecase) {
    injectWeChatSignupUsecaseImpl(weChatSignupUsecase);
  }

  /**
   * Each helper asks the shared provider for the repository, assigns it through the static
   * injector and returns the instance it received; the public inject overloads ignore that return
   * value.
   */
  private GoogleSignUpUseCaseImpl injectGoogleSignUpUseCaseImpl(GoogleSignUpUseCaseImpl instance) {
    GoogleSignUpUseCaseImpl_MembersInjector.injectRepository(instance, provideRepositoryProvider.get());
    return instance;
  }

  private LinkedInSignupUsecaseImpl injectLinkedInSignupUsecaseImpl(LinkedInSignupUsecaseImpl instance) {
    LinkedInSignupUsecaseImpl_MembersInjector.injectRepository(instance, provideRepositoryProvider.get());
    return instance;
  }

  private FacebookSignupUsecaseImpl injectFacebookSignupUsecaseImpl(FacebookSignupUsecaseImpl instance) {
    FacebookSignupUsecaseImpl_MembersInjector.injectRepository(instance, provideRepositoryProvider.get());
    return instance;
  }

  private GetStatsUsecaseImpl injectGetStatsUsecaseImpl(GetStatsUsecaseImpl instance) {
    GetStatsUsecaseImpl_MembersInjector.injectRepository(instance, provideRepositoryProvider.get());
    return instance;
  }

  private VkSignupUsecaseImpl injectVkSignupUsecaseImpl(VkSignupUsecaseImpl instance) {
    VkSignupUsecaseImpl_MembersInjector.injectRepository(instance, provideRepositoryProvider.get());
    return instance;
  }

  private WeChatSignupUsecaseImpl injectWeChatSignupUsecaseImpl(WeChatSignupUsecaseImpl instance) {
    WeChatSignupUsecaseImpl_MembersInjector.injectRepository(instance, provideRepositoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private SignUpRepositoryModule signUpRepositoryModule;

    private Builder() {
    }

    /**
     * Falls back to a fresh module when the setter was never called, so create() and
     * builder().build() behave alike.
     */
    public SignUpRepositoryComponent build() {
      if (signUpRepositoryModule == null) {
        this.signUpRepositoryModule = new SignUpRepositoryModule();
      }
      return new DaggerSignUpRepositoryComponent(this);
    }

    /**
     * Throws a NullPointerException for null at once rather than letting build substitute the
     * default; if called twice, the last module wins.
     */
    public Builder signUpRepositoryModule(SignUpRepositoryModule signUpRepositoryModule) {
      this.signUpRepositoryModule = Preconditions.checkNotNull(signUpRepositoryModule);
      return this;
    }
  }
}
