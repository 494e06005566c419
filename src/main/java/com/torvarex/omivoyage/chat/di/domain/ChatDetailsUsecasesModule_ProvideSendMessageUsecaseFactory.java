/*
 * Adapts a ChatDetailsUsecasesModule to Dagger's Factory interface so a component can request a
 * SendMessageUsecase. create wraps the module, and each get call delegates to
 * provideSendMessageUsecase.
 */
package com.torvarex.omivoyage.chat.di.domain;

import com.torvarex.domain.use_cases.chat.SendMessageUsecase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ChatDetailsUsecasesModule_ProvideSendMessageUsecaseFactory  implements Factory<SendMessageUsecase> {
    private final ChatDetailsUsecasesModule module;

    public ChatDetailsUsecasesModule_ProvideSendMessageUsecaseFactory(
            ChatDetailsUsecasesModule module) {
        this.module = module;
    }

    @Override
    public SendMessageUsecase get() {
        // A null result fails here with a NullPointerException carrying this message, so callers
        // of get never receive null.
        return Preconditions.checkNotNull(
                module.provideSendMessageUsecase(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SendMessageUsecase> create(ChatDetailsUsecasesModule module) {
        return new ChatDetailsUsecasesModule_ProvideSendMessageUsecaseFactory(module);
    }
}
