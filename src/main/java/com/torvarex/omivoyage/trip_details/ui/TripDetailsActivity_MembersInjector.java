/*
 * Assigns the four presenter fields of TripDetailsActivity. It can do this from providers held by
 * an instance, or through static setters that take ready-made values. injectMembers() calls get()
 * on each provider and passes the result to the matching static method, in the order details,
 * requests, request status, delete trip. A component can skip the instance and call the static
 * methods directly with its own cached presenters, as DaggerTripDetailsUIComponent does.
 */
package com.torvarex.omivoyage.trip_details.ui;

import com.torvarex.omivoyage.trip_details.ui.presenter.ChangeRequestStatusPresenter;
import com.torvarex.omivoyage.trip_details.ui.presenter.DeleteTripPresenter;
import com.torvarex.omivoyage.trip_details.ui.presenter.TripDetailsPresenter;
import com.torvarex.omivoyage.trip_details.ui.presenter.TripRequestsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TripDetailsActivity_MembersInjector implements MembersInjector<TripDetailsActivity> {

    /**
     * Providers are stored as given, without null checks; whether repeated get() calls return the
     * same presenter depends on the provider passed in.
     */
    private final Provider<TripDetailsPresenter> tripDetailsPresenterProvider;
    private final Provider<TripRequestsPresenter> requestsPresenterProvider;
    private final Provider<ChangeRequestStatusPresenter> requestStatusPresenterProvider;
    private final Provider<DeleteTripPresenter> deleteTripPresenterProvider;

    public TripDetailsActivity_MembersInjector(Provider<TripDetailsPresenter> tripDetailsPresenterProvider,
                                               Provider<TripRequestsPresenter> requestsPresenterProvider,
                                               Provider<ChangeRequestStatusPresenter> requestStatusPresenterProvider,
                                               Provider<DeleteTripPresenter> deleteTripPresenterProvider) {
        this.tripDetailsPresenterProvider = tripDetailsPresenterProvider;
        this.requestsPresenterProvider = requestsPresenterProvider;
        this.requestStatusPresenterProvider = requestStatusPresenterProvider;
        this.deleteTripPresenterProvider = deleteTripPresenterProvider;
    }

    /**
     * Static entry point equivalent to the constructor, taking the providers in the same order as
     * the fields.
     */
    public static MembersInjector<TripDetailsActivity> create(Provider<TripDetailsPresenter> tripDetailsPresenterProvider,
                                                              Provider<TripRequestsPresenter> requestsPresenterProvider,
                                                              Provider<ChangeRequestStatusPresenter> requestStatusPresenterProvider,
                                                              Provider<DeleteTripPresenter> deleteTripPresenterProvider) {
        return new TripDetailsActivity_MembersInjector(tripDetailsPresenterProvider, requestsPresenterProvider,
                requestStatusPresenterProvider, deleteTripPresenterProvider);
    }

    /**
     * A provider that throws stops injection midway: fields set before it keep their new values,
     * and later ones keep whatever they held before.
     */
    @Override
    public void injectMembers(TripDetailsActivity instance) {
        injectTripDetailsPresenter(instance, tripDetailsPresenterProvider.get());
        injectRequestsPresenter(instance, requestsPresenterProvider.get());
        injectRequestStatusPresenter(instance, requestStatusPresenterProvider.get());
        injectDeleteTripPresenter(instance, deleteTripPresenterProvider.get());
    }

    /**
     * Writes the activity field directly, so that field must not be private; a null argument is
     * stored as given.
     */
    public static void injectTripDetailsPresenter(TripDetailsActivity instance, TripDetailsPresenter tripDetailsPresenter) {
        instance.tripDetailsPresenter = tripDetailsPresenter;
    }

    public static void injectRequestsPresenter(TripDetailsActivity instance, TripRequestsPresenter requestsPresenter) {
        instance.requestsPresenter = requestsPresenter;
    }

    public static void injectRequestStatusPresenter(TripDetailsActivity instance, ChangeRequestStatusPresenter requestStatusPresenter) {
        instance.requestStatusPresenter = requestStatusPresenter;
    }

    public static void injectDeleteTripPresenter(TripDetailsActivity instance, DeleteTripPresenter deleteTripPresenter) {
        instance.deleteTripPresenter = deleteTripPresenter;
    }
}
