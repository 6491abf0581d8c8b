/*
 * Loads and saves the current UserModel in a local file named "shrUser", through the parent DAO's
 * file helpers, with the injected SHRUserDatatype doing the conversion. Neither load nor save
 * passes a DatatypeException to its caller; both only log it.
 */
package com.quamelio.peak.app.model.user.dao;

import android.content.Context;
import android.util.Log;

import com.quamelio.peak.app.model.dao.SHRLocalFileDAO;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;
import com.quamelio.peak.app.model.user.datatype.SHRUserDatatype;
import com.quamelio.peak.common.util.time.TimeUtils;

import peak.shared.app.core.model.user.UserModel;

import javax.inject.Inject;
import javax.inject.Singleton;

import toothpick.ProvidesSingletonInScope;

@Singleton
@ProvidesSingletonInScope
public class SHRUserDAO extends SHRLocalFileDAO {

    public static final String TAG = "SHRUser";

    public SHRUserDatatype datatype;

    @Inject
    public SHRUserDAO(Context context, SHRUserDatatype userDatatype) {
        super("shrUser", context);
        this.datatype = userDatatype;
    }


    /**
     * If the file is missing or cannot be parsed, load returns a new default UserModel instead of
     * failing.
     */
    public UserModel load() {
        long startTime = TimeUtils.currentTimeMillis();
        Log.d(TAG, "Start loading SHRUserDAO");

        //create a new user by default
        UserModel user = new UserModel();

        // When the file is missing, the default user is returned and no read is attempted.
        if (isFileExists()) {

            try {
                user = readFile(datatype);
                Log.d(TAG, "OUT");

            } catch (DatatypeException e) {
                Log.d(TAG, e.getMessage());
            }
        }
        // The elapsed time is logged in milliseconds, on both the success and the fallback path.
        Log.d(TAG, "Finished loading, took " + (TimeUtils.currentTimeMillis() - startTime));

        return user;
    }

    public void save(UserModel user) {
        try {
            // A write failure is logged and dropped, so the caller cannot tell whether the save
            // succeeded.
            writeToFile(datatype, user);
        } catch (DatatypeException e) {
            Log.d("SHRGoalDAO", e.getMessage());
        }
    }

}
