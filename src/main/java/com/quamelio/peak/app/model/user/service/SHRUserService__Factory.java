/*
 * Creates SHRUserService in two steps. First the constructor receives seven dependencies resolved
 * from the requesting scope. Then a member injector fills two more fields. getTargetScope returns
 * the given scope unchanged and every flag is false. As a result, this factory builds a new
 * instance in whichever scope asks and does not cache one in the root scope.
 */
package com.quamelio.peak.app.model.user.service;

import android.content.Context;

import com.quamelio.peak.app.model.billing.service.BillingStatusService;
import com.quamelio.peak.app.model.family.service.IFamilyService;
import com.quamelio.peak.app.model.user.dao.UserDao;
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider;
import com.quamelio.peak.domain.billing.repository.PurchasesRepository;

import kotlinx.coroutines.CoroutineScope;

import toothpick.Factory;
import toothpick.MemberInjector;
import toothpick.Scope;

public final class SHRUserService__Factory implements Factory<SHRUserService> {
  /**
   * One member injector instance is reused for every service this factory creates.
   */
  private MemberInjector<SHRUserService> memberInjector = new SHRUserService__MemberInjector();

  @Override
  public SHRUserService createInstance(Scope scope) {
    scope = getTargetScope(scope);
    Context context = scope.getInstance(Context.class);
    UserDao userDao = scope.getInstance(UserDao.class);
    IFamilyService familyService = scope.getInstance(IFamilyService.class);
    BillingStatusService billingStatusService = scope.getInstance(BillingStatusService.class);
    PurchasesRepository purchasesRepository = scope.getInstance(PurchasesRepository.class);
    CoroutineDispatcherProvider coroutineDispatcherProvider = scope.getInstance(CoroutineDispatcherProvider.class);
    // This CoroutineScope is looked up under the name "SupervisorCoroutineScopeForClass". A
    // binding with exactly that name must exist, because an unnamed CoroutineScope binding does
    // not match.
    CoroutineScope coroutineScope = scope.getInstance(CoroutineScope.class, "SupervisorCoroutineScopeForClass");
    SHRUserService mSHRUserService = new SHRUserService(context, userDao, familyService, billingStatusService, purchasesRepository, coroutineDispatcherProvider, coroutineScope);
    // Field injection runs only after the constructor returns. The injected fields are therefore
    // still unset while the constructor body runs.
    memberInjector.inject(mSHRUserService, scope);
    return mSHRUserService;
  }

  @Override public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override public boolean hasScopeAnnotation() {
    return false;
  }
}
