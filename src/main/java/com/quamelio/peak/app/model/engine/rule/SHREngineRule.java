/*
 * A rule that maps a list of items of type T to a new list.
 */
package com.quamelio.peak.app.model.engine.rule;

import java.util.List;

public interface SHREngineRule<T> {
    public List<T> apply(List<T> r);
}
