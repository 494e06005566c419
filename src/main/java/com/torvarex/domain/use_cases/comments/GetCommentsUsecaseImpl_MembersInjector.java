/*
 * Sets the commentsRepository field of a GetCommentsUsecaseImpl. injectMembers takes the value
 * from a stored Provider, while the static injectCommentsRepository sets it directly; the comments
 * component calls the static method with its cached repository.
 */
package com.torvarex.domain.use_cases.comments;

import com.torvarex.data.repository.profile.CommentsRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GetCommentsUsecaseImpl_MembersInjector
    implements MembersInjector<GetCommentsUsecaseImpl> {
  private final Provider<CommentsRepository> commentsRepositoryProvider;

  public GetCommentsUsecaseImpl_MembersInjector(
      Provider<CommentsRepository> commentsRepositoryProvider) {
    this.commentsRepositoryProvider = commentsRepositoryProvider;
  }

  public static MembersInjector<GetCommentsUsecaseImpl> create(
      Provider<CommentsRepository> commentsRepositoryProvider) {
    return new GetCommentsUsecaseImpl_MembersInjector(commentsRepositoryProvider);
  }

  @Override
  public void injectMembers(GetCommentsUsecaseImpl instance) {
    // Calls the provider on each injection, so whether instances share a repository depends on the
    // provider passed to create.
    injectCommentsRepository(instance, commentsRepositoryProvider.get());
  }

  public static void injectCommentsRepository(
      GetCommentsUsecaseImpl instance, CommentsRepository commentsRepository) {
    instance.commentsRepository = commentsRepository;
  }
}
