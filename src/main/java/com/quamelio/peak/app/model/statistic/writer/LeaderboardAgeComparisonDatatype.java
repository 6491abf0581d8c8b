/*
 * Converts a LeaderboardAgeComparison to and from a Java object stream as one block per age group.
 * Each block is the group's int key, then the number of categories, then that many (category id,
 * score) pairs. For example, a group with two categories is written as key, 2, id1, score1, id2,
 * score2. Because each block carries its count, the reader knows where the next group starts, and
 * it keeps reading groups until available() reports zero. An IOException becomes a
 * DatatypeException that carries only its message.
 */
package com.quamelio.peak.app.model.statistic.writer;

import com.quamelio.peak.app.model.datatype.Datatype;
import com.quamelio.peak.app.model.datatype.exception.DatatypeException;
import com.quamelio.peak.app.model.statistic.CategoriesPBSStatistic;
import com.quamelio.peak.app.model.statistic.comparaison.SHRAgeGroup;
import com.quamelio.peak.app.model.statistic.leaderboard.LeaderboardAgeComparison;
import com.quamelio.peak.app.model.user.service.IUserService;
import com.quamelio.peak.common.games.model.category.SHRCategory;
import com.quamelio.peak.common.games.model.category.SHRCategoryFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class LeaderboardAgeComparisonDatatype implements Datatype<LeaderboardAgeComparison> {

    private SHRCategoryFactory categoryFactory;
    private IUserService userService;

    public LeaderboardAgeComparisonDatatype(SHRCategoryFactory categoryFactory, IUserService userService) {
        this.categoryFactory = categoryFactory;
        this.userService = userService;
    }

    @Override
    public LeaderboardAgeComparison readDatatype(InputStream inputStream) throws DatatypeException {
        try {
            LeaderboardAgeComparison leaderboardAgeComparison = new LeaderboardAgeComparison(categoryFactory, userService);
            ObjectInputStream s = new ObjectInputStream(inputStream);
            while (s.available() > 0) {
                // The key is mapped back to an age group through SHRAgeGroup.fromKey, which must
                // accept every key that writeDatatype produces.
                SHRAgeGroup ageGroup = SHRAgeGroup.fromKey(s.readInt());
                CategoriesPBSStatistic categoriesPPIStatistic = new CategoriesPBSStatistic(categoryFactory, userService);
                int numberOfCategory = s.readInt();
                for (int i = 0; i < numberOfCategory; i++) {
                    // Java evaluates arguments from left to right, so the id is read before the
                    // score, which matches the write order.
                    categoriesPPIStatistic.addCategory(s.readUTF(), s.readInt());
                }
                leaderboardAgeComparison.addCategoriesPBS(ageGroup, categoriesPPIStatistic);
            }
            return leaderboardAgeComparison;
        }
        catch (IOException e) {
            throw new DatatypeException(e.getMessage());
        }
    }

    @Override
    public void writeDatatype(LeaderboardAgeComparison leaderboardAgeComparison, OutputStream outputStream) throws DatatypeException {
        try {
            ObjectOutputStream s = new ObjectOutputStream(outputStream);
            for (SHRAgeGroup ageGroup : leaderboardAgeComparison.getAgeGroups()) {
                s.writeInt(ageGroup.key);
                CategoriesPBSStatistic categoriesPPIStatistic = leaderboardAgeComparison.getCategoriesPBS(ageGroup);
                // This count must equal the number of pairs written by the loop below, or the
                // reader will lose its place in the stream.
                s.writeInt(categoriesPPIStatistic.getCategoriesPBS().keySet().size());

                for (SHRCategory shrCategory : categoriesPPIStatistic.getCategoriesPBS().keySet()) {
                    s.writeUTF(shrCategory.getId());
                    s.writeInt(categoriesPPIStatistic.getCategoriesPBS().get(shrCategory));
                }
            }
            s.flush();
        }
        catch (IOException e) {
            throw new DatatypeException(e.getMessage());
        }
    }
}
