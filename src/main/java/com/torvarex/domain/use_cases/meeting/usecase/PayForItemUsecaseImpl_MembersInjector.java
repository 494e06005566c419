/*
 * Assigns the meeting repository used by a PayForItemUsecaseImpl, from a provider bound at create
 * or from a value handed to the static setter.
 */
package com.torvarex.domain.use_cases.meeting.usecase;

import com.torvarex.data.repository.meeting.MeetingRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PayForItemUsecaseImpl_MembersInjector
    implements MembersInjector<PayForItemUsecaseImpl> {
  private final Provider<MeetingRepository> meetingRepositoryProvider;

  public PayForItemUsecaseImpl_MembersInjector(
      Provider<MeetingRepository> meetingRepositoryProvider) {
    this.meetingRepositoryProvider = meetingRepositoryProvider;
  }

  public static MembersInjector<PayForItemUsecaseImpl> create(
      Provider<MeetingRepository> meetingRepositoryProvider) {
    return new PayForItemUsecaseImpl_MembersInjector(meetingRepositoryProvider);
  }

  @Override
  public void injectMembers(PayForItemUsecaseImpl instance) {
    // Fetches from the provider on every call, so two injections share an object only if that
    // provider returns the same one.
    injectMeetingRepository(instance, meetingRepositoryProvider.get());
  }

  /**
   * Called by the meeting component with its cached repository. It writes the field directly,
   * overwriting earlier values and accepting null.
   */
  public static void injectMeetingRepository(
      PayForItemUsecaseImpl instance, MeetingRepository meetingRepository) {
    instance.meetingRepository = meetingRepository;
  }
}
