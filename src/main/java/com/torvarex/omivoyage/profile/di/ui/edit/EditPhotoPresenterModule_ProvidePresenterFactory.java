/*
 * Supplies EditPhotoPresenter by calling the module's providePresenter on every get(). This
 * factory caches nothing; the constructor and create only store the module.
 */
package com.torvarex.omivoyage.profile.di.ui.edit;

import com.torvarex.omivoyage.profile.ui.presenter.EditPhotoPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EditPhotoPresenterModule_ProvidePresenterFactory implements Factory<EditPhotoPresenter> {
  private final EditPhotoPresenterModule module;

  public EditPhotoPresenterModule_ProvidePresenterFactory(EditPhotoPresenterModule module) {
    this.module = module;
  }

  @Override
  public EditPhotoPresenter get() {
    // Throws NullPointerException when the module returns null, so null is never handed on.
    return Preconditions.checkNotNull(
        module.providePresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<EditPhotoPresenter> create(EditPhotoPresenterModule module) {
    return new EditPhotoPresenterModule_ProvidePresenterFactory(module);
  }
}
