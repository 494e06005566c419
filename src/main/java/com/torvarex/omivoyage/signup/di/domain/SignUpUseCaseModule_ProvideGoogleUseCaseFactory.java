/*
 * Adapts SignUpUseCaseModule.provideGoogleUseCase to Dagger's Factory interface. Every get
 * delegates to the module and rejects null, and the component caches the result through
 * DoubleCheck.
 */
package com.torvarex.omivoyage.signup.di.domain;

import com.torvarex.domain.use_cases.sign_up.GoogleSignUpUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignUpUseCaseModule_ProvideGoogleUseCaseFactory implements Factory <GoogleSignUpUseCase> {
	private final SignUpUseCaseModule module;

	public SignUpUseCaseModule_ProvideGoogleUseCaseFactory (final SignUpUseCaseModule module) {

		this.module = module;
	}

	@Override
	public GoogleSignUpUseCase get () {

		// A null result from the module method throws NullPointerException here instead of
		// reaching the presenter.
		return Preconditions.checkNotNull( this.module.provideGoogleUseCase(), "Cannot return null from a non-@Nullable @Provides method" );
	}

	public static Factory <GoogleSignUpUseCase> create (final SignUpUseCaseModule module) {

		return new SignUpUseCaseModule_ProvideGoogleUseCaseFactory( module );
	}
}
