/*
 * Adapts CommentsRepositoryModule.provideCommentsRepository to Dagger's Factory, turning a null
 * result into a NullPointerException with a fixed message.
 */
package com.torvarex.domain.use_cases.comments.di;

import com.torvarex.data.repository.profile.CommentsRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Calls provideCommentsRepository on every get(), with no caching here. The component wraps this
 * factory to share one instance.
 */
public final class CommentsRepositoryModule_ProvideCommentsRepositoryFactory
    implements Factory<CommentsRepository> {
  /**
   * Module fixed at construction; DaggerCommentsDataComponent passes the one its Builder holds,
   * which build() has already made non-null.
   */
  private final CommentsRepositoryModule module;

  public CommentsRepositoryModule_ProvideCommentsRepositoryFactory(
      CommentsRepositoryModule module) {
    this.module = module;
  }

  @Override
  public CommentsRepository get() {
    return Preconditions.checkNotNull(
        module.provideCommentsRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used by the component's initialize, equivalent to calling the public
   * constructor.
   */
  public static Factory<CommentsRepository> create(CommentsRepositoryModule module) {
    return new CommentsRepositoryModule_ProvideCommentsRepositoryFactory(module);
  }
}
