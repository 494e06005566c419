/*
 * Dagger component that gives the change-status presenter to the row holders of the pending and
 * accepted request lists. The Builder must receive a ChangeRequestStatusModule before build(). The
 * constructor then wraps that module's factory in one DoubleCheck provider. As a result, every
 * pending or accepted holder injected through the same component gets the same presenter instance.
 * Injecting a holder only assigns its presenter field through the matching members injector.
 * Injecting a PendingRequestSection itself assigns nothing.
 */
package com.torvarex.omivoyage.trip_details.di.ui;

import com.torvarex.omivoyage.trip_details.ui.adapter.AcceptedRequestSection;
import com.torvarex.omivoyage.trip_details.ui.adapter.AcceptedRequestSection_ViewHolder_MembersInjector;
import com.torvarex.omivoyage.trip_details.ui.adapter.PendingRequestSection;
import com.torvarex.omivoyage.trip_details.ui.adapter.PendingRequestSection_ViewHolder_MembersInjector;
import com.torvarex.omivoyage.trip_details.ui.presenter.ChangeRequestStatusPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerPendingRequestsUIComponent implements PendingRequestsUIComponent {

    /**
     * Memoised per component: the first get() calls the module, and later calls return that same
     * presenter.
     */
    private Provider<ChangeRequestStatusPresenter> provideChangeStatusPresenterProvider;

    private DaggerPendingRequestsUIComponent(Builder builder) {

        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {

        this.provideChangeStatusPresenterProvider =
                DoubleCheck.provider(ChangeRequestStatusModule_ProvideChangeStatusPresenterFactory.create(builder.changeRequestStatusModule));
    }

    @Override
    public void inject(PendingRequestSection.ViewHolder holder) {
        injectViewHolder(holder);
    }

    /**
     * Performs no injection; the section object is left exactly as it was.
     */
    @Override
    public void inject(PendingRequestSection section) {
    }

    /**
     * Fetches the shared presenter and stores it on the holder, then returns the same holder; the
     * accepted-row variant below does the same for its own holder type.
     */
    private PendingRequestSection.ViewHolder injectViewHolder(PendingRequestSection.ViewHolder instance) {
        PendingRequestSection_ViewHolder_MembersInjector.injectPresenter(instance, provideChangeStatusPresenterProvider.get());
        return instance;
    }

    private AcceptedRequestSection.ViewHolder injectAViewHolder(AcceptedRequestSection.ViewHolder instance) {
        AcceptedRequestSection_ViewHolder_MembersInjector.injectPresenter(instance, provideChangeStatusPresenterProvider.get());
        return instance;
    }

    @Override
    public void inject(AcceptedRequestSection.ViewHolder holder) {
        injectAViewHolder(holder);
    }

    public static final class Builder {
        private ChangeRequestStatusModule changeRequestStatusModule;

        private Builder() {
        }

        public PendingRequestsUIComponent build() {
            // A missing module is reported here rather than at injection time, so no component
            // exists without its presenter source.
            if (changeRequestStatusModule == null) {
                throw new IllegalStateException(ChangeRequestStatusModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerPendingRequestsUIComponent(this);
        }

        public Builder changeRequestStatusModule(ChangeRequestStatusModule changeRequestStatusModule) {
            // Rejects null immediately and returns the builder for chaining; calling the setter
            // twice keeps only the last module.
            this.changeRequestStatusModule = Preconditions.checkNotNull(changeRequestStatusModule);
            return this;
        }
    }
}
