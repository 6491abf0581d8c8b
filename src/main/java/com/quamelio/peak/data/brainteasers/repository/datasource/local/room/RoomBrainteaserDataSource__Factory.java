/*
 * Builds a RoomBrainteaserDataSource for Toothpick from a BrainteaserResultDao and a
 * BrainteaserEntityMapper, both looked up in the requesting scope. Because every flag method
 * returns false, this factory adds no scoping or caching of its own.
 */
package com.quamelio.peak.data.brainteasers.repository.datasource.local.room;

import com.quamelio.peak.data.brainteasers.repository.datasource.local.room.mapper.BrainteaserEntityMapper;

import toothpick.Factory;
import toothpick.Scope;

/** Toothpick factory for RoomBrainteaserDataSource, a new instance on each request. */
@SuppressWarnings("unchecked")
public final class RoomBrainteaserDataSource__Factory implements Factory<RoomBrainteaserDataSource> {
  @Override
  public RoomBrainteaserDataSource createInstance(Scope scope) {
    Scope targetScope = getTargetScope(scope);
    // The DAO is requested by its interface type, so the scope needs an explicit binding for it;
    // the mapper is a concrete class with its own factory.
    BrainteaserResultDao dao = targetScope.getInstance(BrainteaserResultDao.class);
    BrainteaserEntityMapper mapper = targetScope.getInstance(BrainteaserEntityMapper.class);
    return new RoomBrainteaserDataSource(dao, mapper);
  }

  @Override
  public Scope getTargetScope(Scope scope) {
    return scope;
  }

  @Override
  public boolean hasScopeAnnotation() {
    return false;
  }

  @Override
  public boolean hasSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasReleasableAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesSingletonAnnotation() {
    return false;
  }

  @Override
  public boolean hasProvidesReleasableAnnotation() {
    return false;
  }
}
