/*
 * Supplies one CommentsRepository to GetCommentsUsecaseImpl and PostCommentUsecaseImpl. build()
 * guarantees a CommentsRepositoryModule, and initialize wraps its factory in DoubleCheck. Each
 * inject call then fetches the cached repository and writes it through the static injector method,
 * so both use case kinds injected by one component share an instance.
 */
package com.torvarex.domain.use_cases.comments.di;

import com.torvarex.data.repository.profile.CommentsRepository;
import com.torvarex.domain.use_cases.comments.GetCommentsUsecaseImpl;
import com.torvarex.domain.use_cases.comments.GetCommentsUsecaseImpl_MembersInjector;
import com.torvarex.domain.use_cases.comments.PostCommentUsecaseImpl;
import com.torvarex.domain.use_cases.comments.PostCommentUsecaseImpl_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCommentsDataComponent implements CommentsDataComponent {
  /**
   * Created lazily: provideCommentsRepository first runs on the first inject, not when the
   * component is built.
   */
  private Provider<CommentsRepository> provideCommentsRepositoryProvider;

  private DaggerCommentsDataComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static CommentsDataComponent create() {
    return new Builder().build();
  }

  /**
   * Must run after the Builder has filled commentsRepositoryModule; the constructor is private and
   * only build() calls it, which keeps that order.
   */
  private void initialize(final Builder builder) {
    this.provideCommentsRepositoryProvider =
        DoubleCheck.provider(
            CommentsRepositoryModule_ProvideCommentsRepositoryFactory.create(
                builder.commentsRepositoryModule));
  }

  @Override
  public void inject(GetCommentsUsecaseImpl usecase) {
    injectGetCommentsUsecaseImpl(usecase);
  }

  @Override
  public void inject(PostCommentUsecaseImpl usecase) {
    injectPostCommentUsecaseImpl(usecase);
  }

  private GetCommentsUsecaseImpl injectGetCommentsUsecaseImpl(
      GetCommentsUsecaseImpl instance) {
    GetCommentsUsecaseImpl_MembersInjector.injectCommentsRepository(
        instance, provideCommentsRepositoryProvider.get());
    return instance;
  }

  private PostCommentUsecaseImpl injectPostCommentUsecaseImpl(
      PostCommentUsecaseImpl instance) {
    PostCommentUsecaseImpl_MembersInjector.injectCommentsRepository(
        instance, provideCommentsRepositoryProvider.get());
    return instance;
  }

  public static final class Builder {
    private CommentsRepositoryModule commentsRepositoryModule;

    private Builder() {}

    public CommentsDataComponent build() {
      // Without an explicit module a default one is constructed here, so create() and
      // builder().build() behave the same.
      if (commentsRepositoryModule == null) {
        this.commentsRepositoryModule = new CommentsRepositoryModule();
      }
      return new DaggerCommentsDataComponent(this);
    }

    public Builder commentsRepositoryModule(CommentsRepositoryModule commentsRepositoryModule) {
      // Null is refused here with NullPointerException instead of being replaced by the default in
      // build().
      this.commentsRepositoryModule = Preconditions.checkNotNull(commentsRepositoryModule);
      return this;
    }
  }
}
