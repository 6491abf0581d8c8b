package com.quamelio.peak.app.ftuegrouping.analytics
