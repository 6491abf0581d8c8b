/*
 * Wires the assessments feature into Toothpick: the API comes from its provider, the repository is
 * one shared instance, and the two data sources are bound without a scope.
 */
package com.quamelio.peak.data.di

import com.quamelio.peak.data.assessments.repository.DefaultAssessmentsRepository
import com.quamelio.peak.data.assessments.repository.datasource.local.AssessmentsLocalDataSource
import com.quamelio.peak.data.assessments.repository.datasource.local.DefaultAssessmentsLocalDataSource
import com.quamelio.peak.data.assessments.repository.datasource.remote.AssessmentsApi
import com.quamelio.peak.data.assessments.repository.datasource.remote.AssessmentsRemoteDataSource
import com.quamelio.peak.data.assessments.repository.datasource.remote.DefaultAssessmentsRemoteDataSource
import com.quamelio.peak.domain.assessments.repository.AssessmentsRepository
import toothpick.config.Module

class AssessmentsDependencyModule : Module() {
    init {
        // providesSingleton keeps the first proxy returned by AssessmentsApiProvider.get(), so the
        // Retrofit proxy is created only once.
        bind(AssessmentsApi::class.java).toProvider(AssessmentsApiProvider::class.java).providesSingleton()
        bind(AssessmentsRepository::class.java).to(DefaultAssessmentsRepository::class.java).singleton()
        // Unlike the repository above, this binding and the remote one below add no scope, so
        // these data sources are not pinned to a single instance here.
        bind(AssessmentsLocalDataSource::class.java).to(DefaultAssessmentsLocalDataSource::class.java)
        bind(AssessmentsRemoteDataSource::class.java).to(DefaultAssessmentsRemoteDataSource::class.java)
    }
}
