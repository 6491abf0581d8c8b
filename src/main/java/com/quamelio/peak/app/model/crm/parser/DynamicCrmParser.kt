/*
 * Declares an empty class that the injector can construct, with no state or behaviour of its own.
 */
package com.quamelio.peak.app.model.crm.parser

import javax.inject.Inject

class DynamicCrmParser @Inject constructor()
