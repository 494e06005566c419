/*
 * Sets the meeting repository field of an ApproveExchangeUsecaseImpl in one of two ways. An
 * instance built by create holds a provider, while the static setter takes an already obtained
 * repository.
 */
package com.torvarex.domain.use_cases.meeting.usecase;

import com.torvarex.data.repository.meeting.MeetingRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApproveExchangeUsecaseImpl_MembersInjector
    implements MembersInjector<ApproveExchangeUsecaseImpl> {
  private final Provider<MeetingRepository> meetingRepositoryProvider;

  public ApproveExchangeUsecaseImpl_MembersInjector(
      Provider<MeetingRepository> meetingRepositoryProvider) {
    this.meetingRepositoryProvider = meetingRepositoryProvider;
  }

  public static MembersInjector<ApproveExchangeUsecaseImpl> create(
      Provider<MeetingRepository> meetingRepositoryProvider) {
    return new ApproveExchangeUsecaseImpl_MembersInjector(meetingRepositoryProvider);
  }

  @Override
  public void injectMembers(ApproveExchangeUsecaseImpl instance) {
    // Requests a value from the provider on every call. Whether repeated injections share one
    // repository therefore depends on the provider given to create.
    injectMeetingRepository(instance, meetingRepositoryProvider.get());
  }

  /**
   * Needs no provider, so the meeting component passes its cached repository straight in. It
   * assigns the field directly, which requires the field to be non-private within this package,
   * and a null argument is stored as is.
   */
  public static void injectMeetingRepository(
      ApproveExchangeUsecaseImpl instance, MeetingRepository meetingRepository) {
    instance.meetingRepository = meetingRepository;
  }
}
