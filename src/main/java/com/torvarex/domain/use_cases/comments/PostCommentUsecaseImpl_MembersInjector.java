/*
 * Mirrors the GetCommentsUsecaseImpl injector for PostCommentUsecaseImpl: injectMembers pulls a
 * repository from the stored Provider, while DaggerCommentsDataComponent bypasses the provider and
 * calls the static method with its own cached instance.
 */
package com.torvarex.domain.use_cases.comments;

import com.torvarex.data.repository.profile.CommentsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets commentsRepository on a PostCommentUsecaseImpl. The field is written directly, so it has
 * to stay visible within this package.
 */
public final class PostCommentUsecaseImpl_MembersInjector
    implements MembersInjector<PostCommentUsecaseImpl> {
  private final Provider<CommentsRepository> commentsRepositoryProvider;

  public PostCommentUsecaseImpl_MembersInjector(
      Provider<CommentsRepository> commentsRepositoryProvider) {
    this.commentsRepositoryProvider = commentsRepositoryProvider;
  }

  public static MembersInjector<PostCommentUsecaseImpl> create(
      Provider<CommentsRepository> commentsRepositoryProvider) {
    return new PostCommentUsecaseImpl_MembersInjector(commentsRepositoryProvider);
  }

  @Override
  public void injectMembers(PostCommentUsecaseImpl instance) {
    // This method adds no null check, so whatever the provider returns is written to the field.
    injectCommentsRepository(instance, commentsRepositoryProvider.get());
  }

  public static void injectCommentsRepository(
      PostCommentUsecaseImpl instance, CommentsRepository commentsRepository) {
    // Plain field assignment, so a second call overwrites the earlier repository.
    instance.commentsRepository = commentsRepository;
  }
}
