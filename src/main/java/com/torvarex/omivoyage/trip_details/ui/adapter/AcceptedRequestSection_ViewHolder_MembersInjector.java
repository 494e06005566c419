/*
 * Fills the presenter field of an AcceptedRequestSection.ViewHolder under Dagger's MembersInjector
 * contract: create wraps a ChangeRequestStatusPresenter provider, and injectMembers pulls one
 * presenter from it and passes it to the static injectPresenter, which writes the field directly.
 */
package com.torvarex.omivoyage.trip_details.ui.adapter;

import com.torvarex.omivoyage.trip_details.ui.presenter.ChangeRequestStatusPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AcceptedRequestSection_ViewHolder_MembersInjector implements MembersInjector<AcceptedRequestSection.ViewHolder> {
  private final Provider<ChangeRequestStatusPresenter> presenterProvider;

  public AcceptedRequestSection_ViewHolder_MembersInjector(Provider<ChangeRequestStatusPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AcceptedRequestSection.ViewHolder> create(Provider<ChangeRequestStatusPresenter> presenterProvider) {
    return new AcceptedRequestSection_ViewHolder_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(AcceptedRequestSection.ViewHolder instance) {
    // The provider is asked on every injection, so each view holder gets whatever instance the
    // provider hands out at that moment.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(AcceptedRequestSection.ViewHolder instance,
      ChangeRequestStatusPresenter presenter) {
    instance.presenter = presenter;
  }
}
