package com.quamelio.peak.app.model.ftue.engine;

/**
 * Three action types, each paired with a fixed integer in value.
 */
public enum FtueActionType {

  SIGN_UP(4),
  SIGN_UP_AFTER_UPGRADE(11),
  HOME(13);

  public int value;

  FtueActionType(int value) {
    this.value = value;
  }
}
