/*
 * Adapts the module's provideRepository method to Dagger's Factory interface, so the component can
 * wrap it in a caching provider.
 */
package com.torvarex.domain.use_cases.meeting.di;

import com.torvarex.data.repository.meeting.MeetingRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MeetingDataModule_ProvideRepositoryFactory
    implements Factory<MeetingRepository> {
  private final MeetingDataModule module;

  public MeetingDataModule_ProvideRepositoryFactory(MeetingDataModule module) {
    this.module = module;
  }

  @Override
  public MeetingRepository get() {
    // Calls the module again on every get() and caches nothing itself. If the module returns null,
    // it throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(
        module.provideRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MeetingRepository> create(MeetingDataModule module) {
    return new MeetingDataModule_ProvideRepositoryFactory(module);
  }
}
