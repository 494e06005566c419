/*
 * Builds a PostCommentUsecaseComponent whose constructor reads nothing from its Builder, so
 * create() and builder().build() yield equivalent components with no state.
 */
package com.torvarex.omivoyage.profile.di.domain.comments;

import dagger.internal.Preconditions;

public final class DaggerPostCommentUsecaseComponent implements PostCommentUsecaseComponent {
  private DaggerPostCommentUsecaseComponent(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static PostCommentUsecaseComponent create() {
    return builder().build();
  }

  public static final class Builder {
    private Builder() {}

    public PostCommentUsecaseComponent build() {
      return new DaggerPostCommentUsecaseComponent(this);
    }

    @Deprecated
    public Builder postCommentUsecaseModule(PostCommentUsecaseModule postCommentUsecaseModule) {
      // A module passed here is only checked for null, throwing NullPointerException if it is, and
      // is not stored on the builder.
      Preconditions.checkNotNull(postCommentUsecaseModule);
      return this;
    }
  }
}
