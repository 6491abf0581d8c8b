package com.quamelio.peak.app.ui.blur;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs the screenshots that BlurLayout takes: init once with a context, then getInstance().blur.
 * A box blur of the given radius, in place when the bitmap is mutable, else on a copy.
 */
public class BlurKit {

    private static BlurKit instance;

    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new BlurKit();
        }
    }

    public static BlurKit getInstance() {
        if (instance == null) {
            throw new IllegalStateException("BlurKit is not initialised: call BlurKit.init(context) first.");
        }
        return instance;
    }

    public Bitmap blur(Bitmap src, int radius) {
        int w = src.getWidth(), h = src.getHeight();
        if (radius < 1 || w == 0 || h == 0) {
            return src;
        }
        Bitmap dst = src.isMutable() ? src : src.copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        src.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] pass = new int[w * h];
        boxPass(pixels, pass, w, h, radius, 1, w);
        boxPass(pass, pixels, h, w, radius, w, 1);
        dst.setPixels(pixels, 0, w, 0, 0, w, h);
        return dst;
    }

    /** Averages each line of `length` pixels (step apart) over a window of 2 * radius + 1; `lines` lines, lineStep apart. */
    private static void boxPass(int[] in, int[] out, int lines, int length, int radius, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = in[base + k * step];
                    a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff; n++;
                }
                out[base + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
