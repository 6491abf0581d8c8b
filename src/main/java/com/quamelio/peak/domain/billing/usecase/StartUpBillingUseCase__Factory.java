/*
 * Lets Toothpick assemble a StartUpBillingUseCase from five dependencies: a network connectivity
 * flow use case, the Google and PayPal billing connection use cases, a coroutine dispatcher
 * provider and a purchases repository. Each is fetched from the requesting scope in turn and
 * passed to the constructor. Every annotation flag is false, so the factory declares no scope,
 * singleton or release behaviour for the use case.
 */
package com.quamelio.peak.domain.billing.usecase;

import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider;
import com.quamelio.peak.domain.billing.remote.google.usecase.ConnectToGoogleBillingUseCase;
import com.quamelio.peak.domain.billing.remote.paypal.usecase.ConnectToPaypalBillingUsecase;
import com.quamelio.peak.domain.billing.repository.PurchasesRepository;
import com.quamelio.peak.domain.network.usecase.NetworkConnectivityFlowUseCase;

import toothpick.Factory;
import toothpick.Scope;

@SuppressWarnings("ALL")
public final class StartUpBillingUseCase__Factory implements Factory<StartUpBillingUseCase> {
  @Override
  @SuppressWarnings("unchecked")
  public StartUpBillingUseCase createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // Lookups run in constructor parameter order. The two connect use cases requested below can
    // themselves be built by the Toothpick factories in the google and paypal packages, each of
    // which pulls its own repository from this same scope.
    NetworkConnectivityFlowUseCase networkConnectivityFlowUseCase = (NetworkConnectivityFlowUseCase) targetScope.getInstance(NetworkConnectivityFlowUseCase.class);
    ConnectToGoogleBillingUseCase connectToGoogleBillingUseCase = (ConnectToGoogleBillingUseCase) targetScope.getInstance(ConnectToGoogleBillingUseCase.class);
    ConnectToPaypalBillingUsecase connectToPaypalBillingUsecase = (ConnectToPaypalBillingUsecase) targetScope.getInstance(ConnectToPaypalBillingUsecase.class);
    CoroutineDispatcherProvider coroutineDispatcherProvider = (CoroutineDispatcherProvider) targetScope.getInstance(CoroutineDispatcherProvider.class);
    PurchasesRepository purchasesRepository = (PurchasesRepository) targetScope.getInstance(PurchasesRepository.class);
    // Arguments are positional, so their order must stay in step with the constructor's parameter
    // list if that signature changes.
    return new StartUpBillingUseCase(
    networkConnectivityFlowUseCase,
    connectToGoogleBillingUseCase,
    connectToPaypalBillingUsecase,
    coroutineDispatcherProvider,
    purchasesRepository);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
