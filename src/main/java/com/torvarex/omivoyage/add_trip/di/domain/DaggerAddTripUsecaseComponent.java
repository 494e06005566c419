/*
 * Injects use cases into two add-trip presenters: AddTripPresenterImpl gets an AddTripUsecase, and
 * CitySuggestionsPresenterImpl gets a GetCitySuggestionsUsecase. Both providers are built in
 * initialize from the same AddTripUsecaseModule, either supplied through the Builder or created by
 * default, and each is wrapped in DoubleCheck. As a result, presenters injected through one
 * component receive the same use-case object of each type, while separately built components don't
 * share them.
 */
package com.torvarex.omivoyage.add_trip.di.domain;

import com.torvarex.domain.use_cases.trips.AddTripUsecase;
import com.torvarex.domain.use_cases.trips.GetCitySuggestionsUsecase;
import com.torvarex.omivoyage.add_trip.ui.presenter.AddTripPresenterImpl;
import com.torvarex.omivoyage.add_trip.ui.presenter.AddTripPresenterImpl_MembersInjector;
import com.torvarex.omivoyage.add_trip.ui.presenter.CitySuggestionsPresenterImpl;
import com.torvarex.omivoyage.add_trip.ui.presenter.CitySuggestionsPresenterImpl_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAddTripUsecaseComponent implements AddTripUsecaseComponent {
  private Provider<AddTripUsecase> provideAddUsecaseProvider;

  private Provider<GetCitySuggestionsUsecase> provideCitySuggestionUsecaseProvider;

  private DaggerAddTripUsecaseComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static AddTripUsecaseComponent create() {
    return new Builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Both factories read the single module held by the builder, so a custom module passed to the
    // builder controls both use cases.
    this.provideAddUsecaseProvider = DoubleCheck.provider(AddTripUsecaseModule_ProvideAddUsecaseFactory.create(builder.addTripUsecaseModule));
    this.provideCitySuggestionUsecaseProvider = DoubleCheck.provider(AddTripUsecaseModule_ProvideCitySuggestionUsecaseFactory.create(builder.addTripUsecaseModule));
  }

  @Override
  public void inject(AddTripPresenterImpl addTripPresenterImpl) {
    injectAddTripPresenterImpl(addTripPresenterImpl);
  }

  @Override
  public void inject(CitySuggestionsPresenterImpl citySuggestionsPresenterImpl) {
    injectCitySuggestionsPresenterImpl(citySuggestionsPresenterImpl);
  }

  private AddTripPresenterImpl injectAddTripPresenterImpl(AddTripPresenterImpl instance) {
    // The presenter's field is set in place; inject ignores the returned instance.
    AddTripPresenterImpl_MembersInjector.injectAddTripUsecase(instance, provideAddUsecaseProvider.get());
    return instance;
  }

  private CitySuggestionsPresenterImpl injectCitySuggestionsPresenterImpl(CitySuggestionsPresenterImpl instance) {
    CitySuggestionsPresenterImpl_MembersInjector.injectSuggestionsUsecase(instance, provideCitySuggestionUsecaseProvider.get());
    return instance;
  }

  public static final class Builder {
    private AddTripUsecaseModule addTripUsecaseModule;

    private Builder() {
    }

    public AddTripUsecaseComponent build() {
      // The setter rejects null, so null here means no module was given and a default is created.
      if (addTripUsecaseModule == null) {
        this.addTripUsecaseModule = new AddTripUsecaseModule();
      }
      return new DaggerAddTripUsecaseComponent(this);
    }

    public Builder addTripUsecaseModule(AddTripUsecaseModule addTripUsecaseModule) {
      this.addTripUsecaseModule = Preconditions.checkNotNull(addTripUsecaseModule);
      return this;
    }
  }
}
