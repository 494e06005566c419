/*
 * Dagger component that wires the trip details screen: it builds one provider for each of four
 * presenter types and stores their presenters in a TripDetailsActivity's fields. Clients call
 * builder(), pass all four modules through the chained setters, then call build(). Construction
 * wraps each module factory in DoubleCheck, so each presenter type is created at most once per
 * component. Every activity injected through the same component therefore shares those four
 * instances. Injecting a PendingRequestSection is accepted but assigns nothing.
 */
package com.torvarex.omivoyage.trip_details.di.ui;

import com.torvarex.omivoyage.trip_details.ui.TripDetailsActivity;
import com.torvarex.omivoyage.trip_details.ui.TripDetailsActivity_MembersInjector;
import com.torvarex.omivoyage.trip_details.ui.adapter.PendingRequestSection;
import com.torvarex.omivoyage.trip_details.ui.presenter.ChangeRequestStatusPresenter;
import com.torvarex.omivoyage.trip_details.ui.presenter.DeleteTripPresenter;
import com.torvarex.omivoyage.trip_details.ui.presenter.TripDetailsPresenter;
import com.torvarex.omivoyage.trip_details.ui.presenter.TripRequestsPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTripDetailsUIComponent implements TripDetailsUIComponent {

    /**
     * Each provider below caches the first value its module returns; two separately built
     * components hold separate presenters.
     */
    private Provider<TripDetailsPresenter> provideTripDetailsPresenterProvider;
    private Provider<TripRequestsPresenter> provideTripRequestsPresenterProvider;
    private Provider<ChangeRequestStatusPresenter> provideChangeStatusPresenterProvider;
    private Provider<DeleteTripPresenter> provideDeleteTripPresenterProvider;

    private DaggerTripDetailsUIComponent(Builder builder) {

        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Only creates providers and calls no module method here, so each presenter is first created
     * on the first inject call that needs it.
     */
    private void initialize(final Builder builder) {

        this.provideTripDetailsPresenterProvider =
                DoubleCheck.provider(TripDetailsPresenterModule_ProvideTripDetailsPresenterFactory.create(builder.tripDetailsPresenterModule));
        this.provideTripRequestsPresenterProvider =
                DoubleCheck.provider(TripRequestsPresenterModule_ProvideTripRequestsPresenterFactory.create(builder.tripRequestsPresenterModule));
        this.provideChangeStatusPresenterProvider =
                DoubleCheck.provider(ChangeRequestStatusModule_ProvideChangeStatusPresenterFactory.create(builder.changeRequestStatusModule));
        provideDeleteTripPresenterProvider =
                DoubleCheck.provider(DeleteTripPresenterModule_ProvideDeleteTripPresenterFactory.create(builder.deleteTripPresenterModule));
    }

    @Override
    public void inject(TripDetailsActivity activity) {
        injectTripDetailsActivity(activity);
    }

    /**
     * Performs no injection; the section is left unchanged.
     */
    @Override
    public void inject(PendingRequestSection section) {
    }

    /**
     * Pulls each presenter from its cached provider and stores it in a fixed order: details,
     * requests, request status, delete trip. If a module returns null, that factory's check
     * throws, so fields assigned before it keep their new values and later fields stay unset.
     */
    private TripDetailsActivity injectTripDetailsActivity(TripDetailsActivity instance) {
        TripDetailsActivity_MembersInjector.injectTripDetailsPresenter(instance, provideTripDetailsPresenterProvider.get());
        TripDetailsActivity_MembersInjector.injectRequestsPresenter(instance, provideTripRequestsPresenterProvider.get());
        TripDetailsActivity_MembersInjector.injectRequestStatusPresenter(instance, provideChangeStatusPresenterProvider.get());
        TripDetailsActivity_MembersInjector.injectDeleteTripPresenter(instance, provideDeleteTripPresenterProvider.get());
        return instance;
    }

    public static final class Builder {
        private TripDetailsPresenterModule tripDetailsPresenterModule;
        private TripRequestsPresenterModule tripRequestsPresenterModule;
        private ChangeRequestStatusModule changeRequestStatusModule;
        private DeleteTripPresenterModule deleteTripPresenterModule;

        private Builder() {
        }

        /**
         * Checks modules in field order and throws on the first missing one. For example, a
         * builder given only the details module fails naming the requests module, even though two
         * more are also missing.
         */
        public TripDetailsUIComponent build() {
            if (tripDetailsPresenterModule == null) {
                throw new IllegalStateException(TripDetailsPresenterModule.class.getCanonicalName() + " must be set");
            }
            if (tripRequestsPresenterModule == null) {
                throw new IllegalStateException(TripRequestsPresenterModule.class.getCanonicalName() + " must be set");
            }
            if (changeRequestStatusModule == null) {
                throw new IllegalStateException(ChangeRequestStatusModule.class.getCanonicalName() + " must be set");
            }
            if (deleteTripPresenterModule == null) {
                throw new IllegalStateException(DeleteTripPresenterModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerTripDetailsUIComponent(this);
        }

        /**
         * Each setter rejects null at once and returns the builder for chaining; a repeated call
         * replaces the earlier module.
         */
        public Builder tripDetailsPresenterModule(TripDetailsPresenterModule tripDetailsPresenterModule) {
            this.tripDetailsPresenterModule = Preconditions.checkNotNull(tripDetailsPresenterModule);
            return this;
        }

        public Builder tripRequestsPresenterModule(TripRequestsPresenterModule tripRequestsPresenterModule) {
            this.tripRequestsPresenterModule = Preconditions.checkNotNull(tripRequestsPresenterModule);
            return this;
        }

        public Builder changeRequestStatusModule(ChangeRequestStatusModule changeRequestStatusModule) {
            this.changeRequestStatusModule = Preconditions.checkNotNull(changeRequestStatusModule);
            return this;
        }

        public Builder deleteTripPresenterModule(DeleteTripPresenterModule deleteTripPresenterModule) {
            this.deleteTripPresenterModule = Preconditions.checkNotNull(deleteTripPresenterModule);
            return this;
        }
    }
}
