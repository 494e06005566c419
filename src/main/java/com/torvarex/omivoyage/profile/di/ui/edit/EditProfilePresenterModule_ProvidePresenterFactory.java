/*
 * Supplies EditProfilePresenter from EditProfilePresenterModule. Each get() calls providePresenter
 * again and keeps no instance, so sharing depends on what wraps this factory.
 */
package com.torvarex.omivoyage.profile.di.ui.edit;

import com.torvarex.omivoyage.profile.ui.presenter.EditProfilePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditProfilePresenterModule_ProvidePresenterFactory implements Factory<EditProfilePresenter> {
  private final EditProfilePresenterModule module;

  public EditProfilePresenterModule_ProvidePresenterFactory(EditProfilePresenterModule module) {
    this.module = module;
  }

  @Override
  public EditProfilePresenter get() {
    // A null presenter from the module fails here with NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EditProfilePresenter> create(EditProfilePresenterModule module) {
    return new EditProfilePresenterModule_ProvidePresenterFactory(module);
  }
}
