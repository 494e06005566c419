/*
 * Adapts SignupSdkModule.provideFacebookManager to Dagger's Factory interface. Each get calls the
 * module again and rejects null, and the component caches the result through DoubleCheck.
 */
package com.torvarex.omivoyage.signup.di.ui;

import com.torvarex.omivoyage.signup.managers.FacebookSignupManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignupSdkModule_ProvideFacebookManagerFactory implements Factory<FacebookSignupManager> {
  private final SignupSdkModule module;

  public SignupSdkModule_ProvideFacebookManagerFactory(SignupSdkModule module) {
    this.module = module;
  }

  @Override
  public FacebookSignupManager get() {
    // A null manager from the module throws NullPointerException with this message instead of
    // being injected.
    return Preconditions.checkNotNull(module.provideFacebookManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<FacebookSignupManager> create(SignupSdkModule module) {
    return new SignupSdkModule_ProvideFacebookManagerFactory(module);
  }
}
