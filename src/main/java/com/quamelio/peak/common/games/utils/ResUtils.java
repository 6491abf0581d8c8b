/*
 * Looks up Android string and plural resources by name rather than by compiled ID, trying a given
 * package first and the app's own package second. Resolved resource text is passed through emoji
 * alias conversion. Name lookups use getIdentifier or, in the Class-based overloads, reflection
 * over a generated ID class; an ID of 0 means not found and produces an empty string instead of an
 * exception. Gendered variants are found by appending a Gender suffix and falling back to other
 * variants. Bitmaps can also be decoded downsampled toward a requested size.
 */
package com.quamelio.peak.common.games.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.quamelio.peak.common.util.log.PeakLog;
import com.vdurmont.emoji.EmojiParser;

import java.util.Locale;

public class ResUtils {

	private static final String TAG = "ResUtils";

    /**
     * Example: app package "pkg" and game "Math" give "pkg.math". Locale.ENGLISH keeps the
     * lowercasing independent of the device locale.
     */
    public static String getGamePackageName( Context context, String gamename ) {
        return context.getPackageName() + "." +gamename.toLowerCase( Locale.ENGLISH );
    }

    public static String getStringResource( Context context , String id ) {
        return getStringResource( context.getPackageName(), id, context );
    }

    /**
     * Lookup uses the app's own package. When fallbackToId is set and the result is the ""
     * literal, the id itself is returned, so callers show the key rather than nothing.
     */
    public static String getStringResource( Context context , String id, boolean fallbackToId ) {
        String res = getStringResource( context.getPackageName(), id, context );

        if ( fallbackToId && res == "" ) {
            return id;
        } else {
            return res;
        }
    }

	/**
	 * Resolves the name in packageName, then in the app package. It formats only when arguments
	 * are given, so a string containing literal % characters is never run through the formatter
	 * without them.
	 */
	public static String getStringResource( String packageName, String id, Context context, Object... formatArgs ) {

        int res = getStringResourceId( context, id, packageName );

        if (res != 0) {
            if ( formatArgs != null && formatArgs.length > 0 ) {
                return getStringResource( context , res, formatArgs );
            } else {
                return getStringResource( context , res );
            }
        }

        return "";
    }

    /**
     * Reads the ID from a static int field named name on res_id_class, so no package is involved.
     * A missing field is logged and yields "".
     */
    public static String getStringResource( Class<?> res_id_class, Context context, String name, Object... formatArgs ) {
        int res = getResourceIdentifier( res_id_class, name );
        if (res != 0) {
            return getStringResource( context , res, formatArgs );
        }
        return "";
    }

    /**
     * Same as the overload above, except that stringNotFoundAction decides whether a missing field
     * is logged.
     */
    public static String getStringResource( Class<?> res_id_class, Context context,Boolean stringNotFoundAction, String name, Object... formatArgs ) {
        int res = getResourceIdentifier( res_id_class, name, stringNotFoundAction);
        if (res != 0) {
            return getStringResource( context , res, formatArgs );
        }
        return "";
    }


    public static String getGameStringResource( Context context , String id, String packageName, Object... formatArgs ){
        String res = getStringResource( packageName , id, context, formatArgs );

        if( TextUtils.isEmpty( res ) ){
            return getStringResource( packageName, id, context, formatArgs );
        }

        return res;
    }

    /**
     * Strips a trailing _m or _f from defaultId's entry name so the gendered lookup starts from
     * the base key. For example, "greet_f" becomes "greet", and a MALE request then tries
     * "greet_m" in the app package.
     */
    public static String getGenderStringResource( Context context , Gender gender, int defaultId, Object... formatArgs ){
        String name = context.getResources().getResourceEntryName( defaultId );

        //remove previous suffix
        name = name.replaceAll( "(_m$)|(_f$)","" );

        return getGenderStringResource( context , context.getPackageName(), gender, name, formatArgs );
    }

    /**
     * Tries id plus the gender suffix first. For MALE or FEMALE with no such entry, the bare id is
     * used instead. Otherwise the _m variant is used when nothing was found (only possible for
     * UNKNOWN here) or when a non-MALE text is empty. Because && binds tighter than ||, an empty
     * MALE string is kept. Example: FEMALE with "greet_f" defined but empty gives "greet_m".
     */
    public static String getGenderStringResource(Context context , String packageName, Gender gender, String id, Object... formatArgs ){

        int res = getStringResourceId( context, id + gender.suffix, packageName );

        if (res == 0 && ! gender.equals( Gender.UNKNOWN)) {
            // no gender specified for this word, we use the unknown by context
            res = getStringResourceId( context, id, packageName );
        }
        else{
            //if nothing was found or the text is empty, fall back to the male context
            if ( res == 0 || getStringResource( context , res, formatArgs ).isEmpty() && ! gender.equals( Gender.MALE ) ) {
                // no context specified for this word, we use the male context
                res = getStringResourceId( context, id + Gender.MALE.suffix, packageName );
            }
        }
        // res can still be 0 here; getString then throws NotFoundException, which the int overload
        // logs and turns into "".
        return getStringResource( context , res, formatArgs );
    }


    /**
     * Formats only when arguments exist, then replaces :alias: emoji codes with Unicode
     * characters. A missing ID, including 0, is logged and yields "".
     */
    public static String getStringResource(Context context , int resourceId, Object... formatArgs ) {

        try {

            if( formatArgs != null && formatArgs.length > 0 ) {
                return convertAliasesToEmojis( context.getResources().getString( resourceId, formatArgs ) );
            } else {
                return convertAliasesToEmojis( context.getResources().getString( resourceId ) );
            }

        } catch( Resources.NotFoundException ex ) {
            PeakLog.error( TAG, ex, null );
        }
        return "";

    }

    /**
     * Picks the plural form for quantity from a plurals resource; formatting and error handling
     * match the string variant. The quantity only selects the form and is not a format argument,
     * so callers who want it in the text must also pass it in formatArgs.
     */
    public static String getQuantityStringResource(Context context , int resourceId, int quantity, Object... formatArgs ) {

        try {

            if( formatArgs != null && formatArgs.length > 0 ) {
                return convertAliasesToEmojis( context.getResources().getQuantityString( resourceId, quantity, formatArgs ) );
            } else {
                return convertAliasesToEmojis( context.getResources().getQuantityString( resourceId, quantity ) );
            }

        } catch( Resources.NotFoundException ex ) {
            PeakLog.error( TAG, ex, null );
        }
        return "";

    }

    /**
     * Looks up name as a plurals resource in the app's own package; the ID 0 for a missing name
     * yields "".
     */
    public static String getQuantityStringResource(Context context, String name, int quantity, Object... formatArgs ) {
        int res = getResourceIdentifier( context, name, "plurals", context.getPackageName() );
        if (res != 0) {
            return getQuantityStringResource( context , res, quantity, formatArgs );
        }
        return "";
    }

    /**
     * Reads a static int field by reflection, calling getInt with a null instance. A missing or
     * inaccessible field is logged and gives 0, the same not-found value that getIdentifier uses.
     */
    public static int getResourceIdentifier( Class<?> res_id_class, String name ) {

        try {

            return res_id_class.getDeclaredField( name ).getInt( null );

        } catch( IllegalAccessException|NoSuchFieldException e ) {

            PeakLog.error( TAG, e, null );
        }
        return 0;
    }

    public static int getResourceIdentifier( Class<?> res_id_class, String name, Boolean stringNotFoundAction ) {

        try {

            return res_id_class.getDeclaredField( name ).getInt( null );

        } catch( IllegalAccessException|NoSuchFieldException e ) {

            if (stringNotFoundAction) {
                PeakLog.error(TAG, e, null);
            }
        }
        return 0;
    }

    /**
     * getIdentifier returns 0 when no resource matches. The second search, in the app's own
     * package, covers names defined there rather than in packageName.
     */
    public static int getResourceIdentifier( Context context, String name, String type, String packageName ) {

        int res = context.getResources().getIdentifier( name, type, packageName );

        if (res == 0) {
            return context.getResources().getIdentifier( name, type, context.getPackageName() );
        }else{
            return res;
        }

    }

    public static int getStringResourceId( Context context, String id ) {
        return getResourceIdentifier( context, id, "string", context.getPackageName() );
    }

    public static int getStringResourceId( Context context, String id, String packageName ) {
        int res = getResourceIdentifier( context, id, "string", packageName );

        if (res == 0) {
            return getResourceIdentifier( context, id, "string", context.getPackageName() );
        }else{
            return res;
        }
    }

    public static String convertAliasesToEmojis( String input ) {
        return EmojiParser.parseToUnicode( input );
    }

    /**
     * The first pass sets inJustDecodeBounds, so only outWidth and outHeight are filled and no
     * pixels are allocated. The second pass decodes with the computed power-of-two sample size,
     * which divides the pixel count by its square.
     */
    public static Bitmap decodeSampledBitmapFromResource( Resources res, int resId, int reqWidth, int reqHeight) {
        Log.d(TAG, "decodeSampledBitmapFromResource - w/ resId : " +resId + " / width : " +reqWidth + " / height : " +reqHeight);
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource( res, resId, options);

        // Calculate inSampleSize
        options.inSampleSize = calculateInSampleSize( options, reqWidth, reqHeight );


        // Decode bitmap with inSampleSize set

        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /**
     * Doubles inSampleSize while both halved dimensions, divided by it, still exceed the request.
     * Example: 4000x3000 requested at 500x500 gives halves 2000 and 1500. Both exceed 500, so the
     * size becomes 2; 1000 and 750 still exceed, so it becomes 4; 500 is not above 500, so the
     * loop stops at 4 and decodes 1000x750.
     */
    private static int calculateInSampleSize( BitmapFactory.Options options, int reqWidth, int reqHeight ) {
        // Raw height and width of image
        final int width = options.outWidth;
        final int height = options.outHeight;
        Log.d(TAG, "calculateInSampleSize - image original width and height : " + width + "/" + height);
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            final int halfWidth = width / 2;
            final int halfHeight = height / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // half height and half width larger than the requested height and width.
            while ((halfWidth / inSampleSize) > reqWidth && (halfHeight / inSampleSize) > reqHeight) {
                inSampleSize *= 2;
            }
        }

        Log.d(TAG, "calculateInSampleSize - inSampleSize : " + inSampleSize);
        return inSampleSize;
    }
}
