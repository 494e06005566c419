/*
 * Dagger component that member-injects the pending-request section and both sections' view holders
 * from ChangeRequestStatusModule, with one scoped status presenter per component instance.
 */
package com.torvarex.omivoyage.trip_details.di.ui

import com.torvarex.omivoyage.trip_details.ui.adapter.AcceptedRequestSection
import com.torvarex.omivoyage.trip_details.ui.adapter.PendingRequestSection

import dagger.Component

import javax.inject.Singleton

@Singleton
@Component(modules = [ChangeRequestStatusModule::class])
interface PendingRequestsUIComponent {
    fun inject(section: PendingRequestSection)
    fun inject(viewHolder: PendingRequestSection.ViewHolder)
    fun inject(viewHolder: AcceptedRequestSection.ViewHolder)
}
