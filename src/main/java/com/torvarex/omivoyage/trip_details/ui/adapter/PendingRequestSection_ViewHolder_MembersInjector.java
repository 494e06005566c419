/*
 * Gives a PendingRequestSection.ViewHolder its ChangeRequestStatusPresenter through Dagger's
 * MembersInjector contract: create stores the provider, and injectMembers takes one presenter from
 * it and hands it to the static injectPresenter for a direct field assignment.
 */
package com.torvarex.omivoyage.trip_details.ui.adapter;

import com.torvarex.omivoyage.trip_details.ui.presenter.ChangeRequestStatusPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PendingRequestSection_ViewHolder_MembersInjector implements MembersInjector<PendingRequestSection.ViewHolder> {
  private final Provider<ChangeRequestStatusPresenter> presenterProvider;

  public PendingRequestSection_ViewHolder_MembersInjector(Provider<ChangeRequestStatusPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PendingRequestSection.ViewHolder> create(Provider<ChangeRequestStatusPresenter> presenterProvider) {
    return new PendingRequestSection_ViewHolder_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PendingRequestSection.ViewHolder instance) {
    // One get per injectMembers call, so injecting the same view holder twice replaces its earlier
    // presenter.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(PendingRequestSection.ViewHolder instance,
      ChangeRequestStatusPresenter presenter) {
    instance.presenter = presenter;
  }
}
