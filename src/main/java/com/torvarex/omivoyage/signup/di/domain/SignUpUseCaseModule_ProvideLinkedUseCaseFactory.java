/*
 * Adapts SignUpUseCaseModule.provideLinkedUseCase to Dagger's Factory interface. Every get
 * delegates to the module and rejects null, and the component caches the result through
 * DoubleCheck.
 */
package com.torvarex.omivoyage.signup.di.domain;

import com.torvarex.domain.use_cases.sign_up.LinkedInSignupUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignUpUseCaseModule_ProvideLinkedUseCaseFactory implements Factory <LinkedInSignupUsecase> {
	private final SignUpUseCaseModule module;

	public SignUpUseCaseModule_ProvideLinkedUseCaseFactory (final SignUpUseCaseModule module) {

		this.module = module;
	}

	@Override
	public LinkedInSignupUsecase get () {

		// A null result from the module method throws NullPointerException here instead of
		// reaching the presenter.
		return Preconditions.checkNotNull( this.module.provideLinkedUseCase(), "Cannot return null from a non-@Nullable @Provides method" );
	}

	public static Factory <LinkedInSignupUsecase> create (final SignUpUseCaseModule module) {

		return new SignUpUseCaseModule_ProvideLinkedUseCaseFactory( module );
	}
}
