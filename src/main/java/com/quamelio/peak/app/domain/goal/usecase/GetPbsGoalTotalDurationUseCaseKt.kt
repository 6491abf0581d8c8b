package com.quamelio.peak.app.domain.goal.usecase
