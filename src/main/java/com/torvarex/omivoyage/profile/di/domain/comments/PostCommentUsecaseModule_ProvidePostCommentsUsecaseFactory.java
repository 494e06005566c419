/*
 * Adapts PostCommentUsecaseModule to Dagger's Factory interface so a PostCommentUsecase can be
 * requested on demand. Every get call runs the module's providePostCommentsUsecase again, so
 * nothing is cached here.
 */
package com.torvarex.omivoyage.profile.di.domain.comments;

import com.torvarex.domain.use_cases.comments.PostCommentUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PostCommentUsecaseModule_ProvidePostCommentsUsecaseFactory
        implements Factory<PostCommentUsecase> {
    private final PostCommentUsecaseModule module;

    public PostCommentUsecaseModule_ProvidePostCommentsUsecaseFactory(
            PostCommentUsecaseModule module) {
        this.module = module;
    }

    @Override
    public PostCommentUsecase get() {
        // If the module returns null, checkNotNull throws a NullPointerException with this
        // message, so callers of get never receive null.
        return Preconditions.checkNotNull(
                module.providePostCommentsUsecase(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PostCommentUsecase> create(PostCommentUsecaseModule module) {
        return new PostCommentUsecaseModule_ProvidePostCommentsUsecaseFactory(module);
    }
}
