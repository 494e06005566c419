/*
 * Fills the five dependency fields of a SignUpActivity from Dagger providers: its presenter, the
 * Google, LinkedIn and Facebook sign-up managers, and a social-services data mapper. The providers
 * are captured once at construction. Each injectMembers call then pulls one value from every
 * provider and writes it straight into the activity through the static inject helpers. Those
 * helpers can also be called one at a time, so a caller can set a single field without building
 * this object. The activity's fields are assigned directly, so they must be visible to this
 * package.
 */
package com.torvarex.omivoyage.signup.ui;

import com.torvarex.omivoyage.signup.SocialServicesDataMapper;
import com.torvarex.omivoyage.signup.managers.FacebookSignupManager;
import com.torvarex.omivoyage.signup.managers.GoogleSignupManager;
import com.torvarex.omivoyage.signup.managers.LinkedInSignupManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SignUpActivity_MembersInjector implements MembersInjector<SignUpActivity> {
    private final Provider<SignUpPresenter> presenterProvider;

    private final Provider<GoogleSignupManager> googleSignUpManagerProvider;

    private final Provider<LinkedInSignupManager> linkedSignUpManagerProvider;

    private final Provider<FacebookSignupManager> facebookSignUpManagerProvider;

    private final Provider<SocialServicesDataMapper> mapperProvider;

    /**
     * Stores the providers without calling them or checking them for null, so a null provider only
     * fails later, when injectMembers calls get() on it.
     */
    public SignUpActivity_MembersInjector(Provider<SignUpPresenter> presenterProvider, Provider<GoogleSignupManager> googleSignUpManagerProvider, Provider<LinkedInSignupManager> linkedSignUpManagerProvider, Provider<FacebookSignupManager> facebookSignUpManagerProvider, Provider<SocialServicesDataMapper> mapperProvider) {
        this.presenterProvider = presenterProvider;
        this.googleSignUpManagerProvider = googleSignUpManagerProvider;
        this.linkedSignUpManagerProvider = linkedSignUpManagerProvider;
        this.facebookSignUpManagerProvider = facebookSignUpManagerProvider;
        this.mapperProvider = mapperProvider;
    }

    /**
     * Static factory that does the same as the constructor; it is typed as the MembersInjector
     * interface so callers do not depend on this class.
     */
    public static MembersInjector<SignUpActivity> create(Provider<SignUpPresenter> presenterProvider, Provider<GoogleSignupManager> googleSignUpManagerProvider, Provider<LinkedInSignupManager> linkedSignUpManagerProvider, Provider<FacebookSignupManager> facebookSignUpManagerProvider, Provider<SocialServicesDataMapper> mapperProvider) {
        return new SignUpActivity_MembersInjector(presenterProvider, googleSignUpManagerProvider, linkedSignUpManagerProvider, facebookSignUpManagerProvider, mapperProvider);
    }

    @Override
    public void injectMembers(SignUpActivity instance) {
        // Fields are set in this order. Whether get() returns a fresh or a shared object depends
        // on how each provider is scoped. If a provider throws, the fields after it keep their
        // previous values.
        injectPresenter(instance, presenterProvider.get());
        injectGoogleSignUpManager(instance, googleSignUpManagerProvider.get());
        injectLinkedSignUpManager(instance, linkedSignUpManagerProvider.get());
        injectFacebookSignUpManager(instance, facebookSignUpManagerProvider.get());
        injectMapper(instance, mapperProvider.get());
    }

    /**
     * Plain assignment: it overwrites any earlier value and accepts null without a check, as do
     * the other static helpers below.
     */
    public static void injectPresenter(SignUpActivity instance, SignUpPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectGoogleSignUpManager(SignUpActivity instance,
            GoogleSignupManager googleSignUpManager) {
        instance.googleSignUpManager = googleSignUpManager;
    }

    public static void injectLinkedSignUpManager(SignUpActivity instance,
            LinkedInSignupManager linkedSignUpManager) {
        instance.linkedSignUpManager = linkedSignUpManager;
    }

    public static void injectFacebookSignUpManager(SignUpActivity instance,
            FacebookSignupManager facebookSignUpManager) {
        instance.facebookSignUpManager = facebookSignUpManager;
    }

    public static void injectMapper(SignUpActivity instance, SocialServicesDataMapper mapper) {
        instance.mapper = mapper;
    }
}
