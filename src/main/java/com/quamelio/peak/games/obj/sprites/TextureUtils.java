/*
 * Turns an SVG file into a libGDX TextureRegion. The SVG is parsed from the app assets or else
 * from local storage, then rendered into an ARGB bitmap of the document's rounded-up size, and
 * that bitmap is uploaded into a new GL texture. A load failure gives null, which requireNonNull
 * turns into a NullPointerException, while an upload failure returns null.
 */
package com.quamelio.peak.games.obj.sprites;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public class TextureUtils {

    public static TextureRegion createTextureFromSVGAsset(String svgAssetName, String localDirectory, Context appContext) {
        SVG svg = loadSVGAsset(svgAssetName, localDirectory, appContext);

        Bitmap androidBitmap = convertToBitmap(Objects.requireNonNull(svg));

        TextureRegion textureRegion = convertToTextureRegion(androidBitmap);

        return textureRegion;
    }

    private static TextureRegion convertToTextureRegion(Bitmap androidBitmap) {
        try {
            Texture texture = new Texture(androidBitmap.getWidth(), androidBitmap.getHeight(), Pixmap.Format.RGBA8888);

            // Raw GL calls need libGDX's GL context to be current; unbinding afterwards leaves no
            // texture bound to the 2D target.
            Gdx.gl.glBindTexture(GLES20.GL_TEXTURE_2D, texture.getTextureObjectHandle());
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, androidBitmap, 0);
            Gdx.gl.glBindTexture(GLES20.GL_TEXTURE_2D, 0);

            // The bitmap is freed once its pixels are on the GPU.
            androidBitmap.recycle();

            return new TextureRegion(texture);
        } catch(Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static Bitmap convertToBitmap(SVG svgData) {
        // Rounding up keeps fractional sizes from being cut off, e.g. 100.4 by 50 becomes 101 by
        // 50.
        Bitmap bm = Bitmap.createBitmap((int)Math.ceil(svgData.getDocumentWidth()), (int)Math.ceil(svgData.getDocumentHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bm);
        svgData.renderToCanvas(canvas);
        return bm;
    }

    private static SVG loadSVGAsset(String svgAssetName, String localDirectory, Context appContext) {
        try {
            SVG svg = null;

            if(Gdx.files.internal(svgAssetName).exists()) {
                svg = SVG.getFromAsset(appContext.getAssets(), svgAssetName);
            } else if(Gdx.files.local(localDirectory + svgAssetName).exists()) {
                InputStream in = Gdx.files.local(localDirectory + svgAssetName).read();
                try {
                    svg = SVG.getFromInputStream(in);
                } finally {
                    // Closes the stream even when parsing throws.
                    in.close();
                }
            }

            // The document width and height are taken from the view box when present, since they may otherwise be -1
            if (svg != null) {
                if (svg.getDocumentViewBox() != null) {
                    svg.setDocumentWidth(svg.getDocumentViewBox().width());
                    svg.setDocumentHeight(svg.getDocumentViewBox().height());
                }

                // A size still unknown after the view box step leaves nothing to render, so the
                // SVG is treated as not loaded.
                if (svg.getDocumentWidth() == -1 || svg.getDocumentHeight() == -1) {
                    svg = null;
                }
            }

            return svg;
        } catch (SVGParseException | IOException e) {
            e.printStackTrace();
        }

        return null;
    }
}
