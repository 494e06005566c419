/*
 * Fills the meeting repository field of a GenerateCodeUsecaseImpl, either from a provider held by
 * the instance or through a static setter given the repository directly.
 */
package com.torvarex.domain.use_cases.meeting.usecase;

import com.torvarex.data.repository.meeting.MeetingRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GenerateCodeUsecaseImpl_MembersInjector
    implements MembersInjector<GenerateCodeUsecaseImpl> {
  private final Provider<MeetingRepository> meetingRepositoryProvider;

  public GenerateCodeUsecaseImpl_MembersInjector(
      Provider<MeetingRepository> meetingRepositoryProvider) {
    this.meetingRepositoryProvider = meetingRepositoryProvider;
  }

  public static MembersInjector<GenerateCodeUsecaseImpl> create(
      Provider<MeetingRepository> meetingRepositoryProvider) {
    return new GenerateCodeUsecaseImpl_MembersInjector(meetingRepositoryProvider);
  }

  @Override
  public void injectMembers(GenerateCodeUsecaseImpl instance) {
    // Calls get() on each injection, so reinjecting the same object may replace its repository
    // with a different one if the provider does not cache.
    injectMeetingRepository(instance, meetingRepositoryProvider.get());
  }

  /**
   * Used by the meeting component with its cached repository; it overwrites any earlier value and
   * stores null without complaint.
   */
  public static void injectMeetingRepository(
      GenerateCodeUsecaseImpl instance, MeetingRepository meetingRepository) {
    instance.meetingRepository = meetingRepository;
  }
}
