/*
 * Stores one game's ModuleResponse in a local file through SHRLocalFileDAO, using
 * SHRAdvGameDatatype to convert it. Errors are swallowed: load returns null and save only prints
 * the stack trace.
 */
package com.quamelio.peak.app.model.advgame;

import android.content.Context;

import com.quamelio.game.message.response.ModuleResponse;
import com.quamelio.peak.app.model.advgame.datatype.SHRAdvGameDatatype;
import com.quamelio.peak.app.model.dao.SHRLocalFileDAO;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;
import com.quamelio.peak.common.games.model.advgame.SHRAdvGame;
import com.quamelio.peak.common.util.log.PeakLog;

import java.util.Locale;

import javax.inject.Inject;

public class SHRAdvGameDAO extends  SHRLocalFileDAO {

    public static final String TAG = "SHRModuleDAO";
    private SHRAdvGameDatatype moduleDatatype;

    @Inject
    public SHRAdvGameDAO(Context context, SHRAdvGame advGameModel) {
        // For identifier "abc" the file is "dataModuleABC". Locale.ENGLISH keeps the uppercasing
        // the same on every device locale, for example Turkish, where a lowercase i would
        // otherwise not become I.
        super("dataModule" + advGameModel.getIdentifier().toUpperCase(Locale.ENGLISH)  , context);
        this.moduleDatatype = new SHRAdvGameDatatype();
    }

    /**
     * Returns null both when no file exists and when reading fails, so callers can't tell the two
     * cases apart.
     */
    public ModuleResponse load(){
        ModuleResponse result = null;
        if(isFileExists()){
            try {
                result = readFile(this.moduleDatatype);
            } catch (DatatypeException e) {
                PeakLog.debug(TAG, e, e.getMessage());
            }
        }
        return result;
    }

    /**
     * A write failure is printed and not rethrown, so the caller's in-memory copy can differ from
     * what is on disk.
     */
    public void save(ModuleResponse moduleDTO){
        try {
            writeToFile(this.moduleDatatype, moduleDTO);
        } catch (DatatypeException e) {
            e.printStackTrace();
        }
    }
}
