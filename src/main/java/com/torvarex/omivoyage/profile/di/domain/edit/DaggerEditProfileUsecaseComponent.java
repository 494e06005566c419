/*
 * Wires two use cases from one EditProfileUsecaseModule into the edit presenters:
 * EditProfileUsecase into EditProfilePresenterImpl and EditPhotoUsecase into
 * EditPhotoPresenterImpl. The Builder picks the module, and initialize builds one cached provider
 * per use case over that same module. Each overloaded inject delegates to a private helper that
 * calls the presenter's members injector. Within one component, all profile presenters share one
 * EditProfileUsecase and all photo presenters share one EditPhotoUsecase.
 */
package com.torvarex.omivoyage.profile.di.domain.edit;

import com.torvarex.domain.use_cases.profile.EditPhotoUsecase;
import com.torvarex.domain.use_cases.profile.EditProfileUsecase;
import com.torvarex.omivoyage.profile.ui.presenter.EditPhotoPresenterImpl;
import com.torvarex.omivoyage.profile.ui.presenter.EditPhotoPresenterImpl_MembersInjector;
import com.torvarex.omivoyage.profile.ui.presenter.EditProfilePresenterImpl;
import com.torvarex.omivoyage.profile.ui.presenter.EditProfilePresenterImpl_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerEditProfileUsecaseComponent implements EditProfileUsecaseComponent {
  /**
   * Cached wrapper around the module's provideUseCase. The first get calls the module, and later
   * ones return that result.
   */
  private Provider<EditProfileUsecase> provideUseCaseProvider;

  private Provider<EditPhotoUsecase> providePhotoUsecaseProvider;

  private DaggerEditProfileUsecaseComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static EditProfileUsecaseComponent create() {
    return builder().build();
  }

  private void initialize(final Builder builder) {

    // Both providers read the same module instance, which build guarantees is non-null before this
    // constructor runs.
    this.provideUseCaseProvider =
        DoubleCheck.provider(
            EditProfileUsecaseModule_ProvideUseCaseFactory.create(builder.editProfileUsecaseModule));

    this.providePhotoUsecaseProvider =
        DoubleCheck.provider(
            EditProfileUsecaseModule_ProvidePhotoUsecaseFactory.create(
                builder.editProfileUsecaseModule));
  }

  @Override
  public void inject(EditProfilePresenterImpl editProfilePresenterImpl) {
    injectEditProfilePresenterImpl(editProfilePresenterImpl);
  }

  @Override
  public void inject(EditPhotoPresenterImpl editPhotoPresenterImpl) {
    injectEditPhotoPresenterImpl(editPhotoPresenterImpl);
  }

  private EditProfilePresenterImpl injectEditProfilePresenterImpl(EditProfilePresenterImpl instance) {
    EditProfilePresenterImpl_MembersInjector.injectEditUsecase(instance, provideUseCaseProvider.get());
    return instance;
  }

  private EditPhotoPresenterImpl injectEditPhotoPresenterImpl(EditPhotoPresenterImpl instance) {
    EditPhotoPresenterImpl_MembersInjector.injectEditPhotoUsecase(
        instance, providePhotoUsecaseProvider.get());
    return instance;
  }

  public static final class Builder {
    private EditProfileUsecaseModule editProfileUsecaseModule;

    private Builder() {}

    public EditProfileUsecaseComponent build() {
      if (editProfileUsecaseModule == null) {
        this.editProfileUsecaseModule = new EditProfileUsecaseModule();
      }
      return new DaggerEditProfileUsecaseComponent(this);
    }

    public Builder editProfileUsecaseModule(EditProfileUsecaseModule editProfileUsecaseModule) {
      // Rejects null with a NullPointerException at once, so build's default applies only when
      // this setter was never called.
      this.editProfileUsecaseModule = Preconditions.checkNotNull(editProfileUsecaseModule);
      return this;
    }
  }
}
