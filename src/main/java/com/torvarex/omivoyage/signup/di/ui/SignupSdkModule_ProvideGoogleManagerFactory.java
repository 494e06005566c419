/*
 * Adapts SignupSdkModule.provideGoogleManager to Dagger's Factory interface. Each get calls the
 * module again and rejects null, and the component caches the result through DoubleCheck.
 */
package com.torvarex.omivoyage.signup.di.ui;

import com.torvarex.omivoyage.signup.managers.GoogleSignupManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignupSdkModule_ProvideGoogleManagerFactory implements Factory<GoogleSignupManager> {
  private final SignupSdkModule module;

  public SignupSdkModule_ProvideGoogleManagerFactory(SignupSdkModule module) {
    this.module = module;
  }

  @Override
  public GoogleSignupManager get() {
    // A null manager from the module throws NullPointerException here instead of being injected.
    return Preconditions.checkNotNull(module.provideGoogleManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GoogleSignupManager> create(SignupSdkModule module) {
    return new SignupSdkModule_ProvideGoogleManagerFactory(module);
  }
}
