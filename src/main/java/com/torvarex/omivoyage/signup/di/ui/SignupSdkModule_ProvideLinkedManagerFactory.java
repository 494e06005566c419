/*
 * Adapts SignupSdkModule.provideLinkedManager to Dagger's Factory interface. Each get calls the
 * module again and rejects null, and the component caches the result through DoubleCheck.
 */
package com.torvarex.omivoyage.signup.di.ui;

import com.torvarex.omivoyage.signup.managers.LinkedInSignupManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignupSdkModule_ProvideLinkedManagerFactory implements Factory<LinkedInSignupManager> {
  private final SignupSdkModule module;

  public SignupSdkModule_ProvideLinkedManagerFactory(SignupSdkModule module) {
    this.module = module;
  }

  @Override
  public LinkedInSignupManager get() {
    // A null manager from the module throws NullPointerException here instead of being injected.
    return Preconditions.checkNotNull(module.provideLinkedManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LinkedInSignupManager> create(SignupSdkModule module) {
    return new SignupSdkModule_ProvideLinkedManagerFactory(module);
  }
}
