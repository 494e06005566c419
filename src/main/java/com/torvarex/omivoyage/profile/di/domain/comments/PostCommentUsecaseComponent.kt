/*
 * Singleton Dagger component over PostCommentUsecaseModule, declaring no injection or provision
 * methods.
 */
package com.torvarex.omivoyage.profile.di.domain.comments

import dagger.Component
import javax.inject.Singleton

@Singleton
@Component(modules = [PostCommentUsecaseModule::class])
interface PostCommentUsecaseComponent {
}
