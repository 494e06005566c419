/*
 * Supplies a SignUpActivity with its presenter, the Google, LinkedIn and Facebook sign-up
 * managers, and a SocialServicesDataMapper. The presenter comes from SignUpPresenterModule, and
 * the other four come from one SignupSdkModule. Both modules must be passed to the Builder; unlike
 * the use case component, there are no defaults and no create shortcut. initialize wraps every
 * factory in DoubleCheck, so each object is built on the first inject call. Every later activity
 * injected through the same component receives those same instances.
 */
package com.torvarex.omivoyage.signup.di.ui;

import com.torvarex.omivoyage.signup.SocialServicesDataMapper;
import com.torvarex.omivoyage.signup.managers.FacebookSignupManager;
import com.torvarex.omivoyage.signup.managers.GoogleSignupManager;
import com.torvarex.omivoyage.signup.managers.LinkedInSignupManager;
import com.torvarex.omivoyage.signup.ui.SignUpActivity;
import com.torvarex.omivoyage.signup.ui.SignUpActivity_MembersInjector;
import com.torvarex.omivoyage.signup.ui.SignUpPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSignUpUiComponent implements SignUpUiComponent {

	private Provider<SignUpPresenter> providePresenterProvider;
	private Provider<GoogleSignupManager> provideGoogleManagerProvider;
	private Provider<LinkedInSignupManager> provideLinkedManagerProvider;
	private Provider<FacebookSignupManager> provideFacebookManagerProvider;
	private Provider<SocialServicesDataMapper> provideMapperProvider;

	private DaggerSignUpUiComponent (final Builder builder) {

		this.initialize( builder );
	}

	public static Builder builder () {

		return new Builder();
	}

	/**
	 * Runs once, from the constructor. After it, every provider is non-null, and the four SDK
	 * factories share the single signupSdkModule instance.
	 */
	private void initialize (final Builder builder) {

		this.providePresenterProvider = DoubleCheck.provider( SignUpPresenterModule_ProvidePresenterFactory.create( builder.signUpPresenterModule ) );
		this.provideGoogleManagerProvider = DoubleCheck.provider( SignupSdkModule_ProvideGoogleManagerFactory.create( builder.signupSdkModule ) );
		this.provideLinkedManagerProvider = DoubleCheck.provider( SignupSdkModule_ProvideLinkedManagerFactory.create( builder.signupSdkModule ) );
		this.provideFacebookManagerProvider = DoubleCheck.provider( SignupSdkModule_ProvideFacebookManagerFactory.create( builder.signupSdkModule ) );
		this.provideMapperProvider = DoubleCheck.provider( SignupSdkModule_ProvideMapperFactory.create( builder.signupSdkModule ) );
	}

	@Override
	public void inject (final SignUpActivity signUpActivity) {

		this.injectSignUpActivity( signUpActivity );
	}

	/**
	 * Fields are set in this order: presenter, Google manager, LinkedIn manager, Facebook manager,
	 * mapper. On the first call, each get runs its module method; afterwards it returns the cached
	 * object.
	 */
	private SignUpActivity injectSignUpActivity (final SignUpActivity instance) {

		SignUpActivity_MembersInjector.injectPresenter( instance, this.providePresenterProvider.get() );
		SignUpActivity_MembersInjector.injectGoogleSignUpManager( instance, this.provideGoogleManagerProvider.get() );
		SignUpActivity_MembersInjector.injectLinkedSignUpManager( instance, this.provideLinkedManagerProvider.get() );
		SignUpActivity_MembersInjector.injectFacebookSignUpManager( instance, this.provideFacebookManagerProvider.get() );
		SignUpActivity_MembersInjector.injectMapper( instance, this.provideMapperProvider.get() );

		return instance;
	}

	public static final class Builder {

		private SignUpPresenterModule signUpPresenterModule;
		private SignupSdkModule signupSdkModule;

		private Builder () {

		}

		/**
		 * Modules are required. A missing module throws IllegalStateException naming its class,
		 * and the presenter module is checked first.
		 */
		public SignUpUiComponent build () {

			if ( this.signUpPresenterModule == null ) {
				throw new IllegalStateException( SignUpPresenterModule.class.getCanonicalName() + " must be set" );
			}
			if ( this.signupSdkModule == null ) {
				throw new IllegalStateException( SignupSdkModule.class.getCanonicalName() + " must be set" );
			}
			return new DaggerSignUpUiComponent( this );
		}

		public Builder signUpPresenterModule (final SignUpPresenterModule signUpPresenterModule) {

			// A null argument throws NullPointerException here. If this setter is never called,
			// build throws IllegalStateException instead.
			this.signUpPresenterModule = Preconditions.checkNotNull( signUpPresenterModule );
			return this;
		}

		public Builder signupSdkModule (final SignupSdkModule signupSdkModule) {

			// Rejects null the same way, so build only ever sees a real SignupSdkModule.
			this.signupSdkModule = Preconditions.checkNotNull( signupSdkModule );
			return this;
		}
	}
}
