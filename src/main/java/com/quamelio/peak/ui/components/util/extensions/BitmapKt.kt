/*
 * Turns drawable resources into bitmaps: bitmap drawables are decoded from the resource, vector
 * drawables are drawn at their intrinsic size, and other kinds are rejected.
 */
package com.quamelio.peak.ui.components.util.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.VectorDrawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

fun VectorDrawable.getBitmap(): Bitmap {
	val bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888)
	val canvas = Canvas(bitmap)
	// The bounds match the canvas so the vector fills the whole bitmap; for example, a 24×24
	// intrinsic size gives a 24×24 bitmap.
	this.setBounds(0, 0, canvas.width, canvas.height)
	this.draw(canvas)
	return bitmap
}

fun Context.getBitmap(@DrawableRes drawableId: Int): Bitmap {
	// A null drawable matches neither branch and also throws IllegalArgumentException.
	return when (val drawable = ContextCompat.getDrawable(this, drawableId)) {
		is BitmapDrawable -> BitmapFactory.decodeResource(this.resources, drawableId)
		is VectorDrawable -> drawable.getBitmap()
		else -> throw IllegalArgumentException("unsupported drawable type")
	}
}
