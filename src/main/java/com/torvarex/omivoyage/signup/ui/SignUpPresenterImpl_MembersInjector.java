/*
 * Sets the Google, LinkedIn and Facebook sign-up use cases on a SignUpPresenterImpl. The providers
 * are held from construction. injectMembers fetches one value from each, in that order, and passes
 * it to the matching static helper, which assigns the presenter's field directly. The static
 * helpers also let a caller set one use case alone.
 */
package com.torvarex.omivoyage.signup.ui;

import com.torvarex.domain.use_cases.sign_up.FacebookSignupUseCase;
import com.torvarex.domain.use_cases.sign_up.GoogleSignUpUseCase;
import com.torvarex.domain.use_cases.sign_up.LinkedInSignupUsecase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpPresenterImpl_MembersInjector implements MembersInjector<SignUpPresenterImpl> {
    private final Provider<GoogleSignUpUseCase> googleUseCaseProvider;

    private final Provider<LinkedInSignupUsecase> linkedUseCaseProvider;

    private final Provider<FacebookSignupUseCase> facebookUseCaseProvider;

    /**
     * Only keeps the providers; no use case is created until injectMembers runs.
     */
    public SignUpPresenterImpl_MembersInjector(Provider<GoogleSignUpUseCase> googleUseCaseProvider, Provider<LinkedInSignupUsecase> linkedUseCaseProvider, Provider<FacebookSignupUseCase> facebookUseCaseProvider) {
        this.googleUseCaseProvider = googleUseCaseProvider;
        this.linkedUseCaseProvider = linkedUseCaseProvider;
        this.facebookUseCaseProvider = facebookUseCaseProvider;
    }

    public static MembersInjector<SignUpPresenterImpl> create(Provider<GoogleSignUpUseCase> googleUseCaseProvider, Provider<LinkedInSignupUsecase> linkedUseCaseProvider, Provider<FacebookSignupUseCase> facebookUseCaseProvider) {
        return new SignUpPresenterImpl_MembersInjector(googleUseCaseProvider, linkedUseCaseProvider, facebookUseCaseProvider);
    }

    @Override
    public void injectMembers(SignUpPresenterImpl instance) {
        // Each value is assigned as soon as it is fetched, so if a later provider throws, the
        // earlier fields stay set and the remaining ones do not.
        injectGoogleUseCase(instance, googleUseCaseProvider.get());
        injectLinkedUseCase(instance, linkedUseCaseProvider.get());
        injectFacebookUseCase(instance, facebookUseCaseProvider.get());
    }

    /**
     * Direct field write with no null check; calling it again replaces the previous use case.
     */
    public static void injectGoogleUseCase(SignUpPresenterImpl instance,
            GoogleSignUpUseCase googleUseCase) {
        instance.googleUseCase = googleUseCase;
    }

    public static void injectLinkedUseCase(SignUpPresenterImpl instance,
            LinkedInSignupUsecase linkedUseCase) {
        instance.linkedUseCase = linkedUseCase;
    }

    public static void injectFacebookUseCase(SignUpPresenterImpl instance,
            FacebookSignupUseCase facebookUseCase) {
        instance.facebookUseCase = facebookUseCase;
    }
}
