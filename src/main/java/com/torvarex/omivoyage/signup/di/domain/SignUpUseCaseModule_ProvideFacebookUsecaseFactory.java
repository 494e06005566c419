/*
 * Adapts SignUpUseCaseModule.provideFacebookUsecase to Dagger's Factory interface. Each get call
 * asks the module again and rejects null. Any caching comes from the DoubleCheck wrapper the
 * component adds.
 */
package com.torvarex.omivoyage.signup.di.domain;

import com.torvarex.domain.use_cases.sign_up.FacebookSignupUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignUpUseCaseModule_ProvideFacebookUsecaseFactory implements Factory <FacebookSignupUseCase> {
	private final SignUpUseCaseModule module;

	public SignUpUseCaseModule_ProvideFacebookUsecaseFactory (final SignUpUseCaseModule module) {

		this.module = module;
	}

	@Override
	public FacebookSignupUseCase get () {

		// If the module method returns null, this throws NullPointerException with the given
		// message, so the module must always produce a use case.
		return Preconditions.checkNotNull( this.module.provideFacebookUsecase(), "Cannot return null from a non-@Nullable @Provides method" );
	}

	public static Factory <FacebookSignupUseCase> create (final SignUpUseCaseModule module) {

		return new SignUpUseCaseModule_ProvideFacebookUsecaseFactory( module );
	}
}
