/*
 * Sealed base for rows in the nested list: provider headers and products.
 */
package com.quamelio.peak.app.model.devconsole.billing

sealed class DevProductFamilyContentItem
