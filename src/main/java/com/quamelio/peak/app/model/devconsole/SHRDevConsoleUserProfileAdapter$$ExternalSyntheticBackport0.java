package com.quamelio.peak.app.model.devconsole;

/** @noinspection unused*/
public final class SHRDevConsoleUserProfileAdapter$$ExternalSyntheticBackport0 {
}
