package com.quamelio.peak.app.ftuegrouping.ui.render
