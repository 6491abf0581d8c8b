/*
 * Models the JSON reply to a competition request as a tree of Jackson-bound classes: a wrapper
 * holding metadata and a competition, which carries its timing, an opening window, a win condition
 * and per-game configurations with rank entries. On each annotated class, JSON properties named
 * class and error are ignored. Most reference getters act as required properties: reading one that
 * was never set throws instead of returning null, and the matching setter rejects null. Numeric
 * fields stay 0 when absent.
 */
package com.quamelio.peak.app.model.b2b.competition.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Wrapper for the whole reply. Both parts are required, so each getter throws if its field was
 * never set.
 */
@JsonIgnoreProperties({"class", "error"})
public class CompetitionResource {
    // Null until Jackson or a setter fills it, because no constructor takes either part.
    public MetaResponse metaResponse;
    public CompetitionResponse response;

    public final MetaResponse getMetaResponse() {
        MetaResponse metaResponse = this.metaResponse;
        if (metaResponse != null) {
            return metaResponse;
        }
        // This call always throws, so the throw null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("metaResponse");
        throw null;
    }

    public final CompetitionResponse getResponse() {
        CompetitionResponse competitionResponse = this.response;
        if (competitionResponse != null) {
            return competitionResponse;
        }
        Intrinsics.throwUninitializedPropertyAccessException("response");
        throw null;
    }

    public final void setMetaResponse(MetaResponse metaResponse) {
        // Null is rejected at once, so after a successful set the getter will not throw.
        Intrinsics.checkParameterIsNotNull(metaResponse, "<set-?>");
        this.metaResponse = metaResponse;
    }

    public final void setResponse(CompetitionResponse competitionResponse) {
        Intrinsics.checkParameterIsNotNull(competitionResponse, "<set-?>");
        this.response = competitionResponse;
    }

    @JsonIgnoreProperties({"class", "error"})
    public static class MetaResponse {
        // Stays 0 when the JSON carries no code, which cannot be told apart from an explicit 0.
        public int code;

        public final int getCode() {
            return this.code;
        }

        public final void setCode(int code) {
            this.code = code;
        }
    }

    // Competition details. Reference fields split into two groups: id, name and logo are optional,
    // while url, openingTime, winCondition and gameConfiguration are required and throw on read
    // when unset.
    @JsonIgnoreProperties({"class", "error"})
    public static class CompetitionResponse {
        public long endTime;
        public String logo;
        public String name;
        public long startTime;
        // The wildcard lets a list of any GameConfigurationResponse subtype be stored.
        public List<? extends GameConfigurationResponse> gameConfiguration;
        public String id;
        public String url;
        public OpeningTime openingTime;
        public WinConditionResponse winCondition;

        // Leaves every reference null and both times at 0, so the required getters throw until the
        // fields are filled.
        public CompetitionResponse() {
        }

        public final long getEndTime() {
            return this.endTime;
        }

        public final List<GameConfigurationResponse> getGameConfiguration() {
            List<? extends GameConfigurationResponse> gameConfiguration = this.gameConfiguration;
            if (gameConfiguration != null) {
                // The cast only changes the static element type. The stored list object itself is
                // returned, not a copy.
                return (List<GameConfigurationResponse>) gameConfiguration;
            }
            Intrinsics.throwUninitializedPropertyAccessException("gameConfiguration");
            throw null;
        }

        public final String getId() {
            // May return null, as may getLogo and getName, since these three have no uninitialized
            // check.
            return this.id;
        }

        public final String getLogo() {
            return this.logo;
        }

        public final String getName() {
            return this.name;
        }

        public final OpeningTime getOpeningTime() {
            OpeningTime openingTime = this.openingTime;
            if (openingTime != null) {
                return openingTime;
            }
            Intrinsics.throwUninitializedPropertyAccessException("openingTime");
            throw null;
        }

        public final long getStartTime() {
            return this.startTime;
        }

        public final String getUrl() {
            String url = this.url;
            if (url != null) {
                return url;
            }
            Intrinsics.throwUninitializedPropertyAccessException("url");
            throw null;
        }

        public final WinConditionResponse getWinCondition() {
            WinConditionResponse winConditionResponse = this.winCondition;
            if (winConditionResponse != null) {
                return winConditionResponse;
            }
            Intrinsics.throwUninitializedPropertyAccessException("winCondition");
            throw null;
        }

        public final void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public final void setGameConfiguration(List<? extends GameConfigurationResponse> gameConfiguration) {
            Intrinsics.checkParameterIsNotNull(gameConfiguration, "<set-?>");
            this.gameConfiguration = gameConfiguration;
        }

        // Accepts null, consistent with getId, which may return it.
        public final void setId(String id) {
            this.id = id;
        }

        public final void setLogo(String logo) {
            this.logo = logo;
        }

        public final void setName(String name) {
            this.name = name;
        }

        public final void setOpeningTime(OpeningTime openingTime) {
            Intrinsics.checkParameterIsNotNull(openingTime, "<set-?>");
            this.openingTime = openingTime;
        }

        public final void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public final void setUrl(String url) {
            // Unlike setId, setName and setLogo, this setter refuses null.
            Intrinsics.checkParameterIsNotNull(url, "<set-?>");
            this.url = url;
        }

        public final void setWinCondition(WinConditionResponse winConditionResponse) {
            Intrinsics.checkParameterIsNotNull(winConditionResponse, "<set-?>");
            this.winCondition = winConditionResponse;
        }

        // Checks id, name, logo, winCondition, gameConfiguration, url and openingTime in that
        // order and throws on the first null before assigning any field. For example, a null logo
        // with valid id and name fails at the third check. Here logo is required, even though
        // setLogo accepts null.
        public CompetitionResponse(String id, String name, long startTime, long endTime, String logo, WinConditionResponse winCondition, List<? extends GameConfigurationResponse> gameConfiguration, String url, OpeningTime openingTime) {
            Intrinsics.checkParameterIsNotNull(id, "id");
            Intrinsics.checkParameterIsNotNull(name, "name");
            Intrinsics.checkParameterIsNotNull(logo, "logo");
            Intrinsics.checkParameterIsNotNull(winCondition, "winCondition");
            Intrinsics.checkParameterIsNotNull(gameConfiguration, "gameConfiguration");
            Intrinsics.checkParameterIsNotNull(url, "url");
            Intrinsics.checkParameterIsNotNull(openingTime, "openingTime");
            this.id = id;
            this.name = name;
            // Both times are stored as given, and no order between them is checked here.
            this.startTime = startTime;
            this.endTime = endTime;
            this.logo = logo;
            this.winCondition = winCondition;
            this.gameConfiguration = gameConfiguration;
            this.url = url;
            this.openingTime = openingTime;
        }
    }

    // Opening window held as two required strings. Neither is parsed, and no order between them is
    // checked here.
    public static class OpeningTime {
        public String closeTime;
        public String openTime;

        public final String getCloseTime() {
            String closeTime = this.closeTime;
            if (closeTime != null) {
                return closeTime;
            }
            Intrinsics.throwUninitializedPropertyAccessException("closeTime");
            throw null;
        }

        public final String getOpenTime() {
            String openTime = this.openTime;
            if (openTime != null) {
                return openTime;
            }
            Intrinsics.throwUninitializedPropertyAccessException("openTime");
            throw null;
        }

        public final void setCloseTime(String closeTime) {
            Intrinsics.checkParameterIsNotNull(closeTime, "<set-?>");
            this.closeTime = closeTime;
        }

        public final void setOpenTime(String openTime) {
            Intrinsics.checkParameterIsNotNull(openTime, "<set-?>");
            this.openTime = openTime;
        }
    }

    @JsonIgnoreProperties({"class", "error"})
    public static class WinConditionResponse {
        public String intent;
        public String metric;
        public String mode;
        public String type;

        public final String getIntent() {
            String intent = this.intent;
            if (intent != null) {
                return intent;
            }
            Intrinsics.throwUninitializedPropertyAccessException("intent");
            throw null;
        }

        public final String getMetric() {
            String metric = this.metric;
            if (metric != null) {
                return metric;
            }
            Intrinsics.throwUninitializedPropertyAccessException("metric");
            throw null;
        }

        public final String getMode() {
            String mode = this.mode;
            if (mode != null) {
                return mode;
            }
            Intrinsics.throwUninitializedPropertyAccessException("mode");
            throw null;
        }

        public final String getType() {
            String type = this.type;
            if (type != null) {
                return type;
            }
            Intrinsics.throwUninitializedPropertyAccessException("type");
            throw null;
        }

        public final void setIntent(String intent) {
            Intrinsics.checkParameterIsNotNull(intent, "<set-?>");
            this.intent = intent;
        }

        public final void setMetric(String metric) {
            Intrinsics.checkParameterIsNotNull(metric, "<set-?>");
            this.metric = metric;
        }

        public final void setMode(String mode) {
            Intrinsics.checkParameterIsNotNull(mode, "<set-?>");
            this.mode = mode;
        }

        public final void setType(String type) {
            Intrinsics.checkParameterIsNotNull(type, "<set-?>");
            this.type = type;
        }
    }

    // Settings for one game, identified by id, with its list of rank entries.
    @JsonIgnoreProperties({"class", "error"})
    public static class GameConfigurationResponse {
        public String id;
        public List<? extends GameRankResponse> rank;

        public final String getId() {
            String id = this.id;
            if (id != null) {
                return id;
            }
            Intrinsics.throwUninitializedPropertyAccessException("id");
            throw null;
        }

        // Returns the stored list itself after the same element-type cast used in
        // getGameConfiguration.
        public final List<GameRankResponse> getRank() {
            List<? extends GameRankResponse> rank = this.rank;
            if (rank != null) {
                return (List<GameRankResponse>) rank;
            }
            Intrinsics.throwUninitializedPropertyAccessException("rank");
            throw null;
        }

        public final void setId(String id) {
            Intrinsics.checkParameterIsNotNull(id, "<set-?>");
            this.id = id;
        }

        public final void setRank(List<? extends GameRankResponse> rank) {
            Intrinsics.checkParameterIsNotNull(rank, "<set-?>");
            this.rank = rank;
        }
    }

    @JsonIgnoreProperties({"class", "error"})
    public static class GameRankResponse {
        public int difficulty;
        public int down;
        public int up;

        public final int getDifficulty() {
            return this.difficulty;
        }

        public final int getDown() {
            return this.down;
        }

        public final int getUp() {
            return this.up;
        }

        public final void setDifficulty(int difficulty) {
            this.difficulty = difficulty;
        }

        public final void setDown(int down) {
            this.down = down;
        }

        public final void setUp(int up) {
            this.up = up;
        }
    }
}
