/*
 * Builds the use cases for trip details and trip requests and hands them to four presenter types.
 * The builder supplies a TripDetailsUsecaseModule and creates a default one if none was given.
 * initialize then wraps each of the module's five factories in DoubleCheck, so each use case is
 * created at most once per component and shared by every presenter injected through it. Each
 * public inject overload forwards to a private helper that fetches the needed use cases and writes
 * them through the presenter's members-injector helpers. TripRequestsPresenterImpl receives two
 * use cases; the other presenters receive one each.
 */
package com.torvarex.omivoyage.trip_details.di.domain;

import com.torvarex.domain.use_cases.requests.ChangeRequestStatusUsecase;
import com.torvarex.domain.use_cases.requests.GetRequestsListUsecase;
import com.torvarex.domain.use_cases.requests.TripRequestUsecase;
import com.torvarex.domain.use_cases.trips.DeleteTripUsecase;
import com.torvarex.domain.use_cases.trips.GetTripDetailsUsecase;
import com.torvarex.omivoyage.trip_details.ui.presenter.ChangeRequestStatusPresenterImpl;
import com.torvarex.omivoyage.trip_details.ui.presenter.ChangeRequestStatusPresenterImpl_MembersInjector;
import com.torvarex.omivoyage.trip_details.ui.presenter.DeleteTripPresenterImpl;
import com.torvarex.omivoyage.trip_details.ui.presenter.DeleteTripPresenterImpl_MembersInjector;
import com.torvarex.omivoyage.trip_details.ui.presenter.TripDetailsPresenterImpl;
import com.torvarex.omivoyage.trip_details.ui.presenter.TripDetailsPresenterImpl_MembersInjector;
import com.torvarex.omivoyage.trip_details.ui.presenter.TripRequestsPresenterImpl;
import com.torvarex.omivoyage.trip_details.ui.presenter.TripRequestsPresenterImpl_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTripDetailsUsecaseComponent implements TripDetailsUsecaseComponent {
    /**
     * These providers are set only in initialize. The private constructor always runs initialize,
     * so they are non-null by the time any inject method can be called.
     */
    private Provider<GetTripDetailsUsecase> provideGetTripDetailsUsecaseProvider;

    private Provider<TripRequestUsecase> provideMakeTripRequestUsecaseProvider;

    private Provider<GetRequestsListUsecase> provideGetRequestsUsecaseProvider;

    private Provider<ChangeRequestStatusUsecase> provideChangeStatusUsecaseProvider;

    private Provider<DeleteTripUsecase> provideDeleteTripUsecaseProvider;

    /**
     * Private so that components can only be made through Builder.build, which guarantees the
     * module is non-null before initialize reads it.
     */
    private DaggerTripDetailsUsecaseComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Shortcut for builder().build(), which uses a default module.
     */
    public static TripDetailsUsecaseComponent create() {
        return builder().build();
    }

    /**
     * All five factories read from the same module instance, so any state in that module is shared
     * across the use cases. DoubleCheck caches the first result of get(). For example, injecting
     * two TripDetailsPresenterImpl objects gives both the same GetTripDetailsUsecase object.
     */
    private void initialize(final Builder builder) {
        this.provideGetTripDetailsUsecaseProvider = DoubleCheck.provider(TripDetailsUsecaseModule_ProvideGetTripDetailsUsecaseFactory.create(builder.tripDetailsUsecaseModule));
        this.provideMakeTripRequestUsecaseProvider = DoubleCheck.provider(TripDetailsUsecaseModule_ProvideMakeTripRequestUsecaseFactory.create(builder.tripDetailsUsecaseModule));
        this.provideGetRequestsUsecaseProvider = DoubleCheck.provider(TripDetailsUsecaseModule_ProvideGetRequestsUsecaseFactory.create(builder.tripDetailsUsecaseModule));
        this.provideChangeStatusUsecaseProvider = DoubleCheck.provider(TripDetailsUsecaseModule_ProvideChangeStatusUsecaseFactory.create(builder.tripDetailsUsecaseModule));
        this.provideDeleteTripUsecaseProvider = DoubleCheck.provider(TripDetailsUsecaseModule_ProvideDeleteTripUsecaseFactory.create(builder.tripDetailsUsecaseModule));
    }

    @Override
    public void inject(TripDetailsPresenterImpl tripDetailsPresenter) {
        injectTripDetailsPresenterImpl(tripDetailsPresenter);
    }

    @Override
    public void inject(TripRequestsPresenterImpl tripRequestsPresenter) {
        injectTripRequestsPresenterImpl(tripRequestsPresenter);
    }

    @Override
    public void inject(ChangeRequestStatusPresenterImpl changeRequestStatusPresenter) {
        injectChangeRequestStatusPresenterImpl(changeRequestStatusPresenter);
    }

    @Override
    public void inject(DeleteTripPresenterImpl deleteTripPresenter) {
        injectDeleteTripPresenterImpl(deleteTripPresenter);
    }

    /**
     * Returns the instance so it can be chained; the inject overloads ignore the return value.
     */
    private TripDetailsPresenterImpl injectTripDetailsPresenterImpl(
        TripDetailsPresenterImpl instance) {
        TripDetailsPresenterImpl_MembersInjector.injectGetTripUsecase(instance, provideGetTripDetailsUsecaseProvider.get());
        return instance;
    }

    private TripRequestsPresenterImpl injectTripRequestsPresenterImpl(
        TripRequestsPresenterImpl instance) {
        // The make-request use case is set before the get-requests one. Each comes from its own
        // cached provider, so the two are never the same object unless the module returns one.
        TripRequestsPresenterImpl_MembersInjector.injectMakeRequestUsecase(instance, provideMakeTripRequestUsecaseProvider.get());
        TripRequestsPresenterImpl_MembersInjector.injectGetRequestsUsecase(instance, provideGetRequestsUsecaseProvider.get());
        return instance;
    }

    private ChangeRequestStatusPresenterImpl injectChangeRequestStatusPresenterImpl(
        ChangeRequestStatusPresenterImpl instance) {
        ChangeRequestStatusPresenterImpl_MembersInjector.injectChangeStatusUsecase(instance, provideChangeStatusUsecaseProvider.get());
        return instance;
    }

    private DeleteTripPresenterImpl injectDeleteTripPresenterImpl(DeleteTripPresenterImpl instance) {
        DeleteTripPresenterImpl_MembersInjector.injectDeleteTripUsecase(instance, provideDeleteTripUsecaseProvider.get());
        return instance;
    }

    public static final class Builder {
        private TripDetailsUsecaseModule tripDetailsUsecaseModule;

        private Builder() {
        }

        public TripDetailsUsecaseComponent build() {
            // A module set explicitly is kept. Otherwise a new TripDetailsUsecaseModule is made
            // with its no-argument constructor, so the component never sees a null module.
            if (tripDetailsUsecaseModule == null) {
                this.tripDetailsUsecaseModule = new TripDetailsUsecaseModule();
            }
            return new DaggerTripDetailsUsecaseComponent(this);
        }

        /**
         * Rejects null through Preconditions.checkNotNull, which throws NullPointerException.
         * Calling it twice keeps the last module. It returns the builder for chaining.
         */
        public Builder tripDetailsUsecaseModule(TripDetailsUsecaseModule tripDetailsUsecaseModule) {
            this.tripDetailsUsecaseModule = Preconditions.checkNotNull(tripDetailsUsecaseModule);
            return this;
        }
    }
}
