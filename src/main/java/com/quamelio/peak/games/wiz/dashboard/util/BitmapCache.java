/*
 * Binds the generic string-keyed LRU cache to Bitmap values.
 */
package com.quamelio.peak.games.wiz.dashboard.util;

import android.graphics.Bitmap;

public class BitmapCache extends Cache<Bitmap> {
}
