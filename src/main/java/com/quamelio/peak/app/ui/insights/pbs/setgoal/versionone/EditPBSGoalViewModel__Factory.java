/*
 * Builds EditPBSGoalViewModel by constructor injection: createInstance resolves the Application,
 * dispatcher provider, goal repository, statistics controller, category factory and goal
 * controller from the given scope and passes them in that order. No member injector is used, so
 * every dependency the view model gets here comes through its constructor, and all annotation
 * flags return false.
 */
package com.quamelio.peak.app.ui.insights.pbs.setgoal.versionone;

import android.app.Application;

import com.quamelio.peak.app.flowcontroller.statistics.SHRStatisticsController;
import com.quamelio.peak.app.model.statistic.pbs.goal.PBSGoalRepository;
import com.quamelio.peak.app.ui.insights.pbs.setgoal.PBSGoalController;
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;
import com.quamelio.peak.common.util.threading.CoroutineDispatcherProvider;

import toothpick.Factory;
import toothpick.Scope;

public final class EditPBSGoalViewModel__Factory implements Factory<EditPBSGoalViewModel> {
  @Override
  public EditPBSGoalViewModel createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    Application localApplication = targetScope.getInstance(Application.class);
    // The Application is fetched into a local first and the other five are resolved inline; all
    // six come from targetScope, which is the scope passed in.
    return new EditPBSGoalViewModel(localApplication,
        targetScope.getInstance(CoroutineDispatcherProvider.class),
        targetScope.getInstance(PBSGoalRepository.class),
        targetScope.getInstance(SHRStatisticsController.class),
        targetScope.getInstance(SHRCategoryFactory.class),
        targetScope.getInstance(PBSGoalController.class));
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }
}
