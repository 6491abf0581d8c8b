/*
 * Converts a CategoriesPBSStatistic to and from a Java object stream. The stream holds a series of
 * (category id, score) pairs with no leading count. Reading stops when the stream reports no more
 * bytes available. For example, two categories are written as an id, a score, an id, a score. Any
 * IOException is turned into a DatatypeException that carries only the message.
 */
package com.quamelio.peak.app.model.statistic.writer;

import com.quamelio.peak.app.model.datatype.Datatype;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;
import com.quamelio.peak.app.model.statistic.CategoriesPBSStatistic;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.common.games.model.category.SHRCategory;
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Map;

public class CategoriesPBSDatatype implements Datatype<CategoriesPBSStatistic> {

    private SHRCategoryFactory categoryFactory;
    private IUserService       userService;

    public CategoriesPBSDatatype(SHRCategoryFactory categoryFactory, IUserService userService) {
        this.categoryFactory = categoryFactory;
        this.userService = userService;
    }

    @Override
    public CategoriesPBSStatistic readDatatype(InputStream inputStream) throws DatatypeException {
        try {
            CategoriesPBSStatistic categoriesPBS = new CategoriesPBSStatistic(categoryFactory, userService);
            ObjectInputStream s = new ObjectInputStream(inputStream);
            // The loop has no stored count to go by, so it relies on available() to detect the end
            // of the stream.
            while (s.available() > 0) {
                String catId = s.readUTF();
                Integer pbs = s.readInt();
                // Each value read is added with addCategory; ids are passed through as read.
                categoriesPBS.addCategory(catId, pbs);
            }

            return categoriesPBS;
        }
        catch (IOException e) {
            throw new DatatypeException(e.getMessage());
        }
    }

    @Override
    public void writeDatatype(CategoriesPBSStatistic categoriesPBS, OutputStream outputStream) throws DatatypeException {
        try {
            // The ObjectOutputStream writes its own header first, which the ObjectInputStream in
            // readDatatype expects to find.
            ObjectOutputStream s = new ObjectOutputStream(outputStream);
            for (Map.Entry<SHRCategory, Integer> entry : categoriesPBS.getCategoriesPBS().entrySet()) {
                s.writeUTF(entry.getKey().getId());
                s.writeInt(entry.getValue());
            }
            // Only flushes; the stream is left open, and closing it is up to the caller.
            s.flush();
        }
        catch (IOException e) {
            throw new DatatypeException(e.getMessage());
        }

    }

}
