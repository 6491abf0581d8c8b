package com.quamelio.peak.app.model.crm.firebase
