/*
 * Writes a meeting repository into a LocationPermissionUsecaseImpl. The create factory binds a
 * provider for use through injectMembers, and the static method serves callers that already hold a
 * repository.
 */
package com.torvarex.domain.use_cases.meeting.usecase;

import com.torvarex.data.repository.meeting.MeetingRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationPermissionUsecaseImpl_MembersInjector
    implements MembersInjector<LocationPermissionUsecaseImpl> {
  private final Provider<MeetingRepository> meetingRepositoryProvider;

  public LocationPermissionUsecaseImpl_MembersInjector(
      Provider<MeetingRepository> meetingRepositoryProvider) {
    this.meetingRepositoryProvider = meetingRepositoryProvider;
  }

  public static MembersInjector<LocationPermissionUsecaseImpl> create(
      Provider<MeetingRepository> meetingRepositoryProvider) {
    return new LocationPermissionUsecaseImpl_MembersInjector(meetingRepositoryProvider);
  }

  @Override
  public void injectMembers(LocationPermissionUsecaseImpl instance) {
    // Resolves the provider at injection time, not in the constructor, so a lazy provider is first
    // queried here.
    injectMeetingRepository(instance, meetingRepositoryProvider.get());
  }

  /**
   * Direct field assignment from another class, so the target field must stay visible within this
   * package. The meeting component calls this with the value from its shared cached provider.
   */
  public static void injectMeetingRepository(
      LocationPermissionUsecaseImpl instance, MeetingRepository meetingRepository) {
    instance.meetingRepository = meetingRepository;
  }
}
