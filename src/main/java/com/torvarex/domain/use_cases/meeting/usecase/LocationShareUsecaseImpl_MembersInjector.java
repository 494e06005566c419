/*
 * Injects the meeting repository into a LocationShareUsecaseImpl, using either a stored provider
 * via injectMembers or a static setter that takes the repository itself.
 */
package com.torvarex.domain.use_cases.meeting.usecase;

import com.torvarex.data.repository.meeting.MeetingRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LocationShareUsecaseImpl_MembersInjector
    implements MembersInjector<LocationShareUsecaseImpl> {
  private final Provider<MeetingRepository> meetingRepositoryProvider;

  public LocationShareUsecaseImpl_MembersInjector(
      Provider<MeetingRepository> meetingRepositoryProvider) {
    this.meetingRepositoryProvider = meetingRepositoryProvider;
  }

  public static MembersInjector<LocationShareUsecaseImpl> create(
      Provider<MeetingRepository> meetingRepositoryProvider) {
    return new LocationShareUsecaseImpl_MembersInjector(meetingRepositoryProvider);
  }

  @Override
  public void injectMembers(LocationShareUsecaseImpl instance) {
    // Each call draws a fresh value from the provider. Caching, and thus sharing, comes only from
    // the provider passed to create.
    injectMeetingRepository(instance, meetingRepositoryProvider.get());
  }

  /**
   * The meeting component's path. It receives the repository its DoubleCheck provider cached,
   * replaces any prior field value, and does not check for null.
   */
  public static void injectMeetingRepository(
      LocationShareUsecaseImpl instance, MeetingRepository meetingRepository) {
    instance.meetingRepository = meetingRepository;
  }
}
