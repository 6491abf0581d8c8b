/*
 * Binds the product-family types. The repository is one shared instance, while the in-memory local
 * data source and the parser are bound without a scope. Two injections of
 * LocalProductFamilyDatasource are therefore not made to share one object by this binding.
 */
package com.quamelio.peak.data.di

import com.quamelio.peak.data.product.parser.DefaultProductFamilyParser
import com.quamelio.peak.data.product.repository.DefaultProductFamilyRepository
import com.quamelio.peak.data.product.repository.datasource.local.LocalProductFamilyDatasource
import com.quamelio.peak.data.product.repository.datasource.local.MemoryProductFamilyDataSource
import com.quamelio.peak.domain.product.parser.ProductFamilyParser
import com.quamelio.peak.domain.product.repository.ProductFamilyRepository
import toothpick.config.Module

class ProductDependencyModule : Module() {
    init {
        bind(ProductFamilyRepository::class.java).to(DefaultProductFamilyRepository::class.java).singleton()
        bind(LocalProductFamilyDatasource::class.java).to(MemoryProductFamilyDataSource::class.java)
        bind(ProductFamilyParser::class.java).to(DefaultProductFamilyParser::class.java)
    }
}
