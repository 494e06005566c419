/*
 * Adapts SignupSdkModule.provideMapper to Dagger's Factory interface. Each get calls the module
 * again and rejects null, and the component caches the mapper through DoubleCheck.
 */
package com.torvarex.omivoyage.signup.di.ui;

import com.torvarex.omivoyage.signup.SocialServicesDataMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SignupSdkModule_ProvideMapperFactory implements Factory<SocialServicesDataMapper> {
  private final SignupSdkModule module;

  public SignupSdkModule_ProvideMapperFactory(SignupSdkModule module) {
    this.module = module;
  }

  @Override
  public SocialServicesDataMapper get() {
    // A null mapper from the module throws NullPointerException here instead of being injected.
    return Preconditions.checkNotNull(module.provideMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SocialServicesDataMapper> create(SignupSdkModule module) {
    return new SignupSdkModule_ProvideMapperFactory(module);
  }
}
