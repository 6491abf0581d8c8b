/*
 * Gathers static helpers for the underage-user flow: an age in whole years from a birth date, that
 * date formatted as month/day/year, a launch of the profile edit screen, and opening a link in
 * another app. The injected userService field is the only instance state, and none of the static
 * methods can read it.
 */
package com.quamelio.peak.app.ui.settings.profile.underage.management;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.quamelio.peak.app.model.user.service.UserService;
import com.quamelio.peak.app.rpc.message.request.SHRUserDetailsRequest;
import com.quamelio.peak.app.ui.settings.profile.SHRProfileEditActivity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UnderageManagementService {

    @Inject
    public UserService userService;

    public static int calculateAge (Date dateOfBirth) {
        // Null and future birth dates both yield an age of 0.
        if(dateOfBirth == null) return 0;

        Calendar today = Calendar.getInstance();
        Calendar birthDate = Calendar.getInstance();

        birthDate.setTime(dateOfBirth);
        if (birthDate.after(today)) {
            return 0;
        }

        // Starts from the plain difference of calendar years; the checks below may lower it by
        // one.
        int age = today.get(Calendar.YEAR) - birthDate.get(Calendar.YEAR);

        // One year less while this year's birthday is still ahead
        if (birthDate.get(Calendar.DAY_OF_YEAR) - today.get(Calendar.DAY_OF_YEAR) > 3 ||
                birthDate.get(Calendar.MONTH) > today.get(Calendar.MONTH)) {
            age--;
        }

        else if (birthDate.get(Calendar.MONTH) == today.get(Calendar.MONTH) &&
                birthDate.get(Calendar.DAY_OF_MONTH) > today.get(Calendar.DAY_OF_MONTH)) {
            age--;
        }
        return age;
    }

    public static void startProfileEdit (Context context) {
        Intent startEditProfileIntent = new Intent(context, SHRProfileEditActivity.class);
        context.startActivity(startEditProfileIntent);
    }

    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The intent launches directly only when exactly one activity can view the URI; with zero
        // or several matches it is wrapped in an untitled chooser.
        if (context.getPackageManager().queryIntentActivities(intent, 0).size() != 1) {
            intent = Intent.createChooser(intent, null);
        }
        context.startActivity(intent);
    }

    public static String formatDate(Date dateOfBirth) {
        if (dateOfBirth == null) return "";
        // A new formatter is built on each call, with the locale taken from SHRUserDetailsRequest;
        // the month comes before the day.
        final SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", SHRUserDetailsRequest.DATE_LOCALE);
        return sdf.format(dateOfBirth);
    }

}
