/*
 * Builds a ProductsViewModel for Toothpick from five collaborators taken from the requesting
 * scope. The collaborators are the application, the dispatcher provider, the product-family and
 * products-with-prices use cases, and the billing controller. They are passed straight to the
 * constructor in that order. No field injection follows, and all annotation flags report false, so
 * each request creates a separate instance.
 */
package com.quamelio.peak.app.ui.billingnew.viewmodel;

import android.app.Application;

import com.quamelio.peak.app.flowcontroller.billing.SHRBillingController;
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider;
import com.quamelio.peak.domain.product.usecase.GetProductFamilyUseCase;
import com.quamelio.peak.domain.product.usecase.GetProductsWithPricesUseCase;

import toothpick.Factory;
import toothpick.Scope;

public final class ProductsViewModel__Factory implements Factory<ProductsViewModel> {
  @Override public ProductsViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Application application = targetScope.getInstance(Application.class);
    CoroutineDispatcherProvider coroutineDispatcherProvider = targetScope.getInstance(CoroutineDispatcherProvider.class);
    GetProductFamilyUseCase getProductFamilyUseCase = targetScope.getInstance(GetProductFamilyUseCase.class);
    GetProductsWithPricesUseCase getProductsWithPricesUseCase = targetScope.getInstance(GetProductsWithPricesUseCase.class);
    SHRBillingController shrBillingController = targetScope.getInstance(SHRBillingController.class);
    // A lookup that throws above stops construction. When all five succeed, a new view model is
    // returned on every call.
    return new ProductsViewModel(application, coroutineDispatcherProvider, getProductFamilyUseCase, getProductsWithPricesUseCase, shrBillingController);
  }
  /**
   * Without a scope annotation, the requesting scope serves as the target.
   */
  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }
  /**
   * False here and below means Toothpick keeps no shared copy and never releases one.
   */
  @Override public boolean hasReleasableAnnotation() {
    return false;
  }
  @Override public boolean hasScopeAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }
  @Override public boolean hasSingletonAnnotation() {
    return false;
  }
}
