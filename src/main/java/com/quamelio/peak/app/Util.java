/*
 * Provides stateless static helpers: unit and price conversion, date formatting and parsing,
 * billing-period parsing, gzip and Base64 encoding, a connectivity check, and URL opening.
 * Formatters and patterns are built fresh on each call, so no state is shared. URL opening runs
 * through the two logging wrappers at the end, falling back to a view intent when no custom tab
 * can launch.
 */
package com.quamelio.peak.app;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.util.Base64;
import android.util.DisplayMetrics;

import androidx.annotation.RequiresApi;
import androidx.browser.customtabs.CustomTabsIntent;

import com.quamelio.peak.common.util.log.PeakLog;
import com.safedk.android.utils.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

/**
 * Abstract with only static members, so it is never instantiated.
 */
public abstract class Util {

    public final static String TAG = "Util";

    /**
     * Date-only pattern usable as formatPattern for stringToDate and dateToString.
     */
    public static final String MANIFEST_DATE_FORMAT_PATTERN = "yyyy-MM-dd";

    /**
     * Rounds value down to the nearest multiple of stepElement
     */
    public static int floorWithStep(int value, int stepElement) {
        // Subtracts the remainder: 17 with step 5 gives 17 - 2 = 15; a step of 0 throws
        // ArithmeticException.
        return value - (value % stepElement);
    }

    public static int getDayOfWeekForDayId(long dayId) {
        Calendar cal = Calendar.getInstance();
        // dayId counts days since the epoch, so multiplying by 86,400,000 ms gives the UTC start
        // of that day; dayId is long, so the product stays in long arithmetic. The Calendar reads
        // it in the default time zone and returns 1 (Sunday) to 7 (Saturday).
        cal.setTime(new Date(dayId * 86400000));
        return cal.get(Calendar.DAY_OF_WEEK);
    }

    public static String encodedBase64Data(byte[] data) {
        // URL_SAFE uses '-' and '_' but still pads and wraps lines, since NO_PADDING and NO_WRAP
        // are unset. The output is ASCII, so the UTF-8 round trip keeps the text unchanged.
        return new String(Base64.encodeToString(data, Base64.URL_SAFE).getBytes(), Charset.forName("UTF-8"));
    }

    public static byte[] zipData(String data) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(bos);
        gzip.write(data.getBytes(), 0, (data.getBytes()).length);
        gzip.flush();
        // finish writes the gzip trailer; without it the bytes would be an incomplete stream.
        gzip.finish();
        gzip.close();
        bos.flush();
        byte[] b = bos.toByteArray();
        bos.close();
        return b;
    }

    public static float convertDpToPixel(float dp, Context context) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        // 160 dpi is the baseline where 1 dp equals 1 px; 10 dp at 480 dpi gives 10 * 3 = 30 px.
        float px = dp * (metrics.densityDpi / 160f);
        return px;
    }

    public static void openUrl(Context context, String url) {
        try {
            CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder()
                    .build();
            // Throws ActivityNotFoundException when nothing can show a custom tab, which reaches
            // the catch.
            safedk_CustomTabsIntent_launchUrl(customTabsIntent, context, Uri.parse(url));
        } catch (ActivityNotFoundException e) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);
            // Exactly one handler opens directly; with none or several, a chooser is shown
            // instead.
            if (infos.size() != 1) {
                intent = Intent.createChooser(intent, null);
            }
            safedk_Context_startActivity(context, intent);
        }
    }

    public static Date stringToDate(String dateString, String formatPattern) {
        if (dateString == null) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(formatPattern, Locale.getDefault());
        try {
            return sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
            // A parse failure is logged and returns null, like a null input, so callers must
            // null-check.
            PeakLog.error(TAG, e, "String to date converting error: " + e.getMessage());
        }
        return null;
    }

    public static String dateToString(Date date, String formatPattern) {
        if (date == null){
            return "";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(formatPattern, Locale.getDefault());
        return sdf.format(date);
    }

    public static boolean checkInternetConnection(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return false;
        }

        Network activeNetwork = connectivityManager.getActiveNetwork();
        if (activeNetwork == null) {
            return false;
        }

        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
        // VALIDATED means the system confirmed the network actually reaches the internet, so a
        // captive portal or unresponsive Wi-Fi yields false even when INTERNET is present.
        return networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
    }

    public static Map<String, Integer> getBillingPeriodDetails(String billingPeriod) {
        // Accepts ISO 8601 periods of whole years, months, weeks and days, e.g. "P1M"; time parts
        // like "PT1H" fail the whole match, and a null input throws.
        Pattern pattern = Pattern.compile("P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?");
        Matcher matcher = pattern.matcher(billingPeriod);

        if (matcher.matches()) {
            int years = matcher.group(1) != null ? Integer.parseInt(matcher.group(1)) : 0;
            int months = matcher.group(2) != null ? Integer.parseInt(matcher.group(2)) : 0;
            int weeks = matcher.group(3) != null ? Integer.parseInt(matcher.group(3)) : 0;
            int days = matcher.group(4) != null ? Integer.parseInt(matcher.group(4)) : 0;

            // Days are derived only when none were given, from the smallest unit present rather
            // than a sum: "P2W" gives 14, "P3M" gives 90, "P1Y2M" gives 60, "P1Y" gives 365.
            if (days == 0) {
                if (weeks > 0) {
                    days = weeks * 7;
                } else if (months > 0) {
                    days = months * 30;
                } else if (years > 0) {
                    days = years * 365;
                }
            }

            Map<String, Integer> billingPeriodDetails = new HashMap<>();
            billingPeriodDetails.put("years", years);
            billingPeriodDetails.put("months", months);
            billingPeriodDetails.put("weeks", weeks);
            billingPeriodDetails.put("days", days);

            return billingPeriodDetails;
        } else {
            // A non-match returns an empty map, so get("days") yields null; a bare "P" matches
            // with all four values 0.
            return new HashMap<>();
        }
    }

    public static long getCurrentDeviceTimeInMillis() {
        return System.currentTimeMillis();
    }

    public static String getCurrentDeviceTime() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return getCurrentTimeApi26AndAbove();
        } else {
            return getCurrentTimeBelowApi26();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    private static String getCurrentTimeApi26AndAbove() {
        ZonedDateTime now = ZonedDateTime.now();
        // XXX prints "Z" for a zero offset and a form like "+02:00" otherwise; milliseconds are
        // included.
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.ENGLISH);
        return now.format(formatter);
    }

    private static String getCurrentTimeBelowApi26() {
        Date utcDate = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", Locale.ENGLISH);
        // Uses the same pattern and default zone as the newer branch, so both give identical text.
        sdf.setTimeZone(TimeZone.getDefault());
        return sdf.format(utcDate);
    }

    public static long convertPriceAmountToMicros(float price) {
        // Float multiply, then a truncating cast: 2.5f becomes 2,500,000 micros.
        return (long) (price * 1_000_000);
    }

    public static float getPriceAmountFromMicros(long priceAmountMicros) {
        return (float) priceAmountMicros / 1_000_000f;
    }

    public static void safedk_Context_startActivity(Context context, Intent intent) {
        // Logs a debug line naming the wrapped call; a null intent is skipped silently.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    public static void safedk_CustomTabsIntent_launchUrl(CustomTabsIntent customTabsIntent,
            Context context, Uri uri) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/browser/customtabs/CustomTabsIntent;->launchUrl(Landroid/content/Context;Landroid/net/Uri;)V");
        if (uri == null) {
            return;
        }
        customTabsIntent.launchUrl(context, uri);
    }

}
