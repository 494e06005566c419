/*
 * Builds a dependency graph that hands one meeting repository to five use-case objects by writing
 * it into their fields. The Builder supplies a module or falls back to a default one. The
 * constructor's initialize step wraps the module's repository factory in a caching provider. Each
 * public inject overload then routes to a private helper, which calls the matching members
 * injector's static setter with the provider's value. inject fills fields on an object that
 * already exists; it never constructs the use case.
 */
package com.torvarex.domain.use_cases.meeting.di;

import com.torvarex.data.repository.meeting.MeetingRepository;
import com.torvarex.domain.use_cases.meeting.usecase.ApproveExchangeUsecaseImpl;
import com.torvarex.domain.use_cases.meeting.usecase.ApproveExchangeUsecaseImpl_MembersInjector;
import com.torvarex.domain.use_cases.meeting.usecase.GenerateCodeUsecaseImpl;
import com.torvarex.domain.use_cases.meeting.usecase.GenerateCodeUsecaseImpl_MembersInjector;
import com.torvarex.domain.use_cases.meeting.usecase.LocationPermissionUsecaseImpl;
import com.torvarex.domain.use_cases.meeting.usecase.LocationPermissionUsecaseImpl_MembersInjector;
import com.torvarex.domain.use_cases.meeting.usecase.LocationShareUsecaseImpl;
import com.torvarex.domain.use_cases.meeting.usecase.LocationShareUsecaseImpl_MembersInjector;
import com.torvarex.domain.use_cases.meeting.usecase.PayForItemUsecaseImpl;
import com.torvarex.domain.use_cases.meeting.usecase.PayForItemUsecaseImpl_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMeetingDataComponent implements MeetingDataComponent {
  /**
   * Assigned once in initialize and read by every inject call, so all use cases injected through
   * one component receive the same repository object.
   */
  private Provider<MeetingRepository> provideRepositoryProvider;

  /**
   * Private, so instances come only from Builder.build, which ensures the module is non-null
   * before initialize reads it.
   */
  private DaggerMeetingDataComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() with no module set, so the default-constructed module is used.
   */
  public static MeetingDataComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck calls the factory at most once, on the first get(), and returns that result
    // afterwards. It locks so that two threads racing on the first call still get one instance.
    // The module's provideRepository therefore runs lazily, at the first injection, not here.
    this.provideRepositoryProvider =
        DoubleCheck.provider(
            MeetingDataModule_ProvideRepositoryFactory.create(builder.meetingDataModule));
  }

  @Override
  public void inject(LocationShareUsecaseImpl locationShareUsecaseImpl) {
    injectLocationShareUsecaseImpl(locationShareUsecaseImpl);
  }

  @Override
  public void inject(LocationPermissionUsecaseImpl locationPermissionUsecaseImpl) {
    injectLocationPermissionUsecaseImpl(locationPermissionUsecaseImpl);
  }

  @Override
  public void inject(ApproveExchangeUsecaseImpl approveExchangeUsecaseImpl) {
    injectApproveExchangeUsecaseImpl(approveExchangeUsecaseImpl);
  }

  @Override
  public void inject(GenerateCodeUsecaseImpl generateCodeUsecaseImpl) {
    injectGenerateCodeUsecaseImpl(generateCodeUsecaseImpl);
  }

  @Override
  public void inject(PayForItemUsecaseImpl payForItemUsecaseImpl) {
    injectPayForItemUsecaseImpl(payForItemUsecaseImpl);
  }

  /**
   * Pulls the repository from the cached provider and assigns it through the injector's static
   * method. The helper returns the same instance for chaining, but inject ignores that return
   * value.
   */
  private LocationShareUsecaseImpl injectLocationShareUsecaseImpl(
      LocationShareUsecaseImpl instance) {
    LocationShareUsecaseImpl_MembersInjector.injectMeetingRepository(
        instance, provideRepositoryProvider.get());
    return instance;
  }

  private LocationPermissionUsecaseImpl injectLocationPermissionUsecaseImpl(
      LocationPermissionUsecaseImpl instance) {
    LocationPermissionUsecaseImpl_MembersInjector.injectMeetingRepository(
        instance, provideRepositoryProvider.get());
    return instance;
  }

  private ApproveExchangeUsecaseImpl injectApproveExchangeUsecaseImpl(
      ApproveExchangeUsecaseImpl instance) {
    ApproveExchangeUsecaseImpl_MembersInjector.injectMeetingRepository(
        instance, provideRepositoryProvider.get());
    return instance;
  }

  private GenerateCodeUsecaseImpl injectGenerateCodeUsecaseImpl(GenerateCodeUsecaseImpl instance) {
    GenerateCodeUsecaseImpl_MembersInjector.injectMeetingRepository(
        instance, provideRepositoryProvider.get());
    return instance;
  }

  private PayForItemUsecaseImpl injectPayForItemUsecaseImpl(PayForItemUsecaseImpl instance) {
    PayForItemUsecaseImpl_MembersInjector.injectMeetingRepository(
        instance, provideRepositoryProvider.get());
    return instance;
  }

  /**
   * build may be called more than once. Each call yields a separate component with its own
   * repository cache, while sharing whatever module object this builder holds.
   */
  public static final class Builder {
    private MeetingDataModule meetingDataModule;

    private Builder() {}

    public MeetingDataComponent build() {
      // An unset module is replaced by a fresh MeetingDataModule and kept in the builder, so later
      // builds reuse it.
      if (meetingDataModule == null) {
        this.meetingDataModule = new MeetingDataModule();
      }
      return new DaggerMeetingDataComponent(this);
    }

    public Builder meetingDataModule(MeetingDataModule meetingDataModule) {
      // A null module fails here with a NullPointerException instead of being silently swapped for
      // the default at build time.
      this.meetingDataModule = Preconditions.checkNotNull(meetingDataModule);
      return this;
    }
  }
}
