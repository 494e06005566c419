/*
 * Supplies the Google, LinkedIn and Facebook sign-up use cases from one SignUpUseCaseModule and
 * sets them on a SignUpPresenterImpl. The Builder holds the module, and build uses a new default
 * module when none was set. The constructor passes the builder to initialize, which wraps each
 * module factory in DoubleCheck. Each use case is therefore created at most once per component
 * instance and is shared by every later inject call on that component.
 */
package com.torvarex.omivoyage.signup.di.domain;

import com.torvarex.domain.use_cases.sign_up.FacebookSignupUseCase;
import com.torvarex.domain.use_cases.sign_up.GoogleSignUpUseCase;
import com.torvarex.domain.use_cases.sign_up.LinkedInSignupUsecase;
import com.torvarex.omivoyage.signup.ui.SignUpPresenterImpl;
import com.torvarex.omivoyage.signup.ui.SignUpPresenterImpl_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSignUpUseCasesComponent implements SignUpUseCasesComponent {

	/**
	 * Each provider stays null until initialize runs from the constructor, so it is set before
	 * inject can be called.
	 */
	private Provider<GoogleSignUpUseCase> provideGoogleUseCaseProvider;
	private Provider<LinkedInSignupUsecase> provideLinkedUseCaseProvider;
	private Provider<FacebookSignupUseCase> provideFacebookUsecaseProvider;

	private DaggerSignUpUseCasesComponent (final Builder builder) {

		this.initialize( builder );
	}

	public static Builder builder () {

		return new Builder();
	}

	/**
	 * Equivalent to builder().build() with no module set, so the component always runs on a
	 * freshly constructed SignUpUseCaseModule.
	 */
	public static SignUpUseCasesComponent create () {

		return builder().build();
	}

	/**
	 * All three factories receive the same module instance from the builder. DoubleCheck caches
	 * the first value each factory returns.
	 */
	private void initialize (final Builder builder) {

		this.provideGoogleUseCaseProvider = DoubleCheck.provider( SignUpUseCaseModule_ProvideGoogleUseCaseFactory.create( builder.signUpUseCaseModule ) );
		this.provideLinkedUseCaseProvider = DoubleCheck.provider( SignUpUseCaseModule_ProvideLinkedUseCaseFactory.create( builder.signUpUseCaseModule ) );
		this.provideFacebookUsecaseProvider = DoubleCheck.provider( SignUpUseCaseModule_ProvideFacebookUsecaseFactory.create( builder.signUpUseCaseModule ) );
	}

	@Override
	public void inject (final SignUpPresenterImpl signUpPresenter) {

		this.injectSignUpPresenterImpl( signUpPresenter );
	}

	/**
	 * The first injection calls each module method once, in the order Google, LinkedIn, Facebook.
	 * Later injections reuse the cached objects. The returned instance is the same object passed
	 * in, and inject ignores it.
	 */
	private SignUpPresenterImpl injectSignUpPresenterImpl (final SignUpPresenterImpl instance) {

		SignUpPresenterImpl_MembersInjector.injectGoogleUseCase( instance, this.provideGoogleUseCaseProvider.get() );
		SignUpPresenterImpl_MembersInjector.injectLinkedUseCase( instance, this.provideLinkedUseCaseProvider.get() );
		SignUpPresenterImpl_MembersInjector.injectFacebookUseCase( instance, this.provideFacebookUsecaseProvider.get() );

		return instance;
	}

	public static final class Builder {

		private SignUpUseCaseModule signUpUseCaseModule;

		private Builder () {

		}

		public SignUpUseCasesComponent build () {

			// A missing module is not an error here, unlike the UI component, which requires its
			// modules.
			if ( this.signUpUseCaseModule == null ) {
				this.signUpUseCaseModule = new SignUpUseCaseModule();
			}
			return new DaggerSignUpUseCasesComponent( this );
		}

		public Builder signUpUseCaseModule (final SignUpUseCaseModule signUpUseCaseModule) {

			// A null argument throws NullPointerException at once instead of falling back to the
			// default module in build.
			this.signUpUseCaseModule = Preconditions.checkNotNull( signUpUseCaseModule );
			return this;
		}
	}
}
