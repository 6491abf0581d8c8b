/*
 * Collects the id of each Category into a new list, in enum declaration order.
 */
@file:JvmName("CategoryKt")

package com.quamelio.peak.app.domain.gamecategory.model

fun categoryIds() = Category.values().map { it.id }
