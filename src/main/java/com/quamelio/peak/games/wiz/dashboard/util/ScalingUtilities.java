package com.quamelio.peak.games.wiz.dashboard.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class ScalingUtilities {

    /**
     * The scaling modes
     */
    public static enum ScalingLogic {
        /**
         * Scaling method where the bitmap should fill a defined rectangular
         * completely while staying proportional way without resulting the
         * bitmap to be stretched
         */
        CROP,
        /**
         * Scaling method where the bitmap should fit inside a defined
         * rectangular in a proportional way without being clipped
         */
        FIT
    }

    /**
     * Utility function to decode a bitmap from a resource, sampled down towards the requested size.
     * @param scalingLogic Logic used to choose the sample size
     */

    public static Bitmap decodeResource(Resources resources,int resId,int dstWidth,int dstHeight,ScalingLogic scalingLogic){
        // Two passes: the first only reads outWidth and outHeight without allocating pixels, the
        // second decodes with the computed sample size.
        final BitmapFactory.Options bitmapOption = new BitmapFactory.Options();
        // With inScaled off, screen density does not rescale the decoded bitmap, so the sample
        // size is the only change of size.
        bitmapOption.inScaled = false;
        bitmapOption.inJustDecodeBounds = true;

        BitmapFactory.decodeResource(resources,resId,bitmapOption);
        bitmapOption.inJustDecodeBounds = false;
        bitmapOption.inSampleSize = calculateSampleSize(bitmapOption.outWidth,bitmapOption.outHeight,dstWidth,dstHeight,scalingLogic);
        bitmapOption.inPurgeable = true;
        return BitmapFactory.decodeResource(resources,resId,bitmapOption);
    }

    /**
     * Utility function for scaling a bitmap using the desired scaling logic; the result is drawn into a new ARGB_4444 bitmap.
     * @param unscaledbitmap The bitmap we want to scale
     * @param dstWidth Scaled bitmap maximum width
     * @param dstHeight Scaled bitmap maximum height
     * @param scalingLogic Logic we want to apply for scaling
     */
    public static Bitmap createScaledBitmap(Bitmap unscaledbitmap,int dstWidth,int dstHeight,ScalingLogic scalingLogic)
    {

        final Rect srcRect= calculateSrcRect(unscaledbitmap.getWidth(),unscaledbitmap.getHeight(),dstWidth,dstHeight,scalingLogic);
        final Rect dstRect= calculateDstRect(unscaledbitmap.getWidth(),unscaledbitmap.getHeight(),dstWidth,dstHeight,scalingLogic);
        // The output size comes from dstRect, so with FIT one side can be smaller than requested;
        // ARGB_4444 uses half the memory of ARGB_8888 at lower colour depth.
        final Bitmap scaledBitmap = Bitmap.createBitmap(dstRect.width(),dstRect.height(),Bitmap.Config.ARGB_4444);

        //A Canvas which is use to draw on our bitmap
        final Canvas canvas = new Canvas(scaledBitmap);
        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        // Filtering smooths the downscale instead of picking nearest pixels.
        paint.setFilterBitmap(true);
        paint.setDither(true);
        canvas.drawBitmap(unscaledbitmap,srcRect,dstRect,paint);
        return scaledBitmap;
    }

    /**
     * Scaling utility Determine the best sample size to decode the bitmap
     * @param srcWidth Width of original bitmap
     * @param srcHeight Height of original bitmap
     * @param destWidth Desired width of the scaled bitmap
     * @param destHeight Desired height of the scaled bitmap
     * @param scalingLogic We can choose two kind of situations to desired the scaled size
     * @return Output sampleSize for decoding Bitmap on inSampleSize option
     */
    public static int calculateSampleSize(int srcWidth,int srcHeight,int destWidth,int destHeight,ScalingLogic scalingLogic)
    {
        // Integer division rounds down, so the limiting side is never sampled below the requested
        // box. Example: 1000x500 into 200x200 gives 1000/200 = 5 for FIT and 500/200 = 2 for CROP.
        // A source smaller than the target gives 0, which BitmapFactory treats as 1, and the
        // decoder may round other values down to a power of two. destWidth and destHeight must be
        // non-zero or the division throws.
        if(scalingLogic==ScalingLogic.FIT)
        {
            final float srcAspect = (float) srcWidth /(float) srcHeight;
            final float dstAspect = (float) destWidth /destHeight;
            return srcAspect>dstAspect?srcWidth/destWidth:srcHeight/destHeight;
        }
        else
        {
            final float srcAspect =(float) srcWidth/(float) srcHeight;
            final float dstAspect = (float) destWidth/(float) destHeight;
            return srcAspect>dstAspect?srcHeight/destHeight:srcWidth/destWidth;
        }
    }

    /**
     * Function to calculate the source area as rectangle given the output of bitmap and scaling logic we choose
     * we do not want at this stage scale our bitmap is just calculate the best area depending the scaling logic
     */
    public static Rect calculateSrcRect(int srcWidth,int srcHeight,int dstWidth,int dstHeight,ScalingLogic scaleLogic)
    {
        // CROP keeps the centred part of the source that has the destination aspect. Example:
        // 1000x500 into 200x200 gives width 500, left 250, rect (250,0,750,500). FIT uses the
        // whole source.
        if(scaleLogic == ScalingLogic.CROP)
        {
            final float srcAspect= (float)srcWidth /(float)srcHeight;
            final float dstAspect= (float)dstWidth /(float)dstHeight;
            if(srcAspect>dstAspect)
            {
                final int srcRectWidth = (int)(srcHeight*dstAspect);
                final int srcRectLeft =(srcWidth-srcRectWidth)/2;
                return new Rect(srcRectLeft,0,srcRectLeft+srcRectWidth,srcHeight);
            }
            else
            {
                final int srcRectHeight =(int)((float)srcWidth/dstAspect);
                final int srcRectTop =(srcHeight-srcRectHeight)/2;
                return new Rect(0,srcRectTop,srcWidth,srcRectTop+srcRectHeight);
            }
        }
        else {
            return new Rect(0,0,srcWidth,srcHeight);
        }
    }

    /**
     * Function to calculate the destine area as rectangle given the output of bitmap and scaling logic we choose.
     * Must keep in mind the width and the height of the destine area is matter here.
     * @param srcWidth Original bitmap width
     * @param srcHeight Original bitmap height
     * @param dstWidth Destine scaled width
     * @param dstHeight Destine scaled height
     */
    public static Rect calculateDstRect(int srcWidth,int srcHeight,int dstWidth,int dstHeight,ScalingLogic scalingLogic)
    {
        // FIT shrinks one side to keep the source aspect. Example: 1000x500 into 200x200 gives
        // 0,0,200,100. CROP fills the whole destination, relying on calculateSrcRect for the
        // matching aspect.
        if(scalingLogic == ScalingLogic.FIT)
        {
            final float srcAspect = (float) srcWidth /(float) srcHeight;
            final float dstAspect = (float) dstWidth/(float) dstHeight;

            if(srcAspect>dstAspect)
            {
                return new Rect(0, 0, dstWidth, (int)((float)dstWidth/srcAspect));
            }
            else
            {
                return new Rect(0, 0, (int)((float)dstHeight*srcAspect), dstHeight);
            }
        }
        else
        {
            return new Rect(0, 0, dstWidth, dstHeight);
        }
    }

    /**
     * Decodes a bitmap from a file path, sampled down towards the requested size.
     */
    public static Bitmap decodeFile(String path,int dstWidth,int dstHeight,ScalingLogic scalingLogic)
    {
        // Same two-pass decode as decodeResource; a file that cannot be decoded makes the second
        // call return null.
        final BitmapFactory.Options bitmapOption = new BitmapFactory.Options();
        bitmapOption.inScaled = false;
        bitmapOption.inJustDecodeBounds = true;

        BitmapFactory.decodeFile(path,bitmapOption);
        bitmapOption.inJustDecodeBounds = false;
        bitmapOption.inSampleSize = calculateSampleSize(bitmapOption.outWidth,bitmapOption.outHeight,dstWidth,dstHeight,scalingLogic);
        return BitmapFactory.decodeFile(path,bitmapOption);
    }

}
