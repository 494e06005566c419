/*
 * Records analytics events through the Crashlytics Answers singleton, one event per call, with no
 * state kept. The three login recorders log a LoginEvent tagged with the provider name and whether
 * the login succeeded. The rest log named CustomEvents, and trip creation also carries the origin
 * and destination countries and cities as attributes.
 */
package com.torvarex.omivoyage.utils

import com.crashlytics.android.answers.Answers
import com.crashlytics.android.answers.CustomEvent
import com.crashlytics.android.answers.LoginEvent

/**
 * Passing false records a failed attempt under the same method label, so success and failure
 * counts can be compared per provider.
 */
fun recordFacebookLogin(success: Boolean) {
    Answers.getInstance().logLogin(LoginEvent()
            .putMethod("Facebook")
            .putSuccess(success))
}

fun recordGoogleLogin(success: Boolean) {
    Answers.getInstance().logLogin(LoginEvent()
            .putMethod("Google")
            .putSuccess(success))
}

fun recordLinkedLogin(success: Boolean) {
    Answers.getInstance().logLogin(LoginEvent()
            .putMethod("LinkedIN")
            .putSuccess(success))
}

fun recordPassportPhotoSent() {
    Answers.getInstance().logCustom(CustomEvent("Passport photo sent"))
}

/**
 * The four strings go in unchanged as custom attributes keyed by their parameter names.
 */
fun recordTripAdded(countryFrom: String,
                    countryTo: String,
                    cityFrom: String,
                    cityTo: String) {
    Answers.getInstance().logCustom(CustomEvent("Trip created")
            .putCustomAttribute("countryFrom", countryFrom)
            .putCustomAttribute("countryTo", countryTo)
            .putCustomAttribute("cityFrom", cityFrom)
            .putCustomAttribute("cityTo", cityTo))
}

fun recordRequestAccepted() {
    Answers.getInstance().logCustom(CustomEvent("Request accepted"))
}

fun recordRequestDeclined() {
    Answers.getInstance().logCustom(CustomEvent("Request declined"))
}

fun recordOnBoardingSkipped() {
    Answers.getInstance().logCustom(CustomEvent("Skipped onboarding"))
}

fun recordLogout() {
    Answers.getInstance().logCustom(CustomEvent("User logout"))
}
