/*
 * Runs one round of a fight between a player and an opponent built from the same player data and
 * opponent index. updateWithSuccess applies the player's hits, then an optional spell, then the
 * opponent's counterattack, changing both fighters' health and recording each hit in a fresh
 * WIZFightDTO. The fighters persist across calls, so repeated calls continue the same fight.
 */
package com.quamelio.peak.games.wiz.model.fight;

import com.quamelio.peak.games.wiz.model.fighter.WIZFighterModel;
import com.quamelio.peak.games.wiz.model.fighter.WIZOpponentModel;
import com.quamelio.peak.games.wiz.model.fighter.WIZPlayerDTO;
import com.quamelio.peak.games.wiz.model.fighter.WIZPlayerModel;

import java.util.HashMap;

public class WIZFightModel {

    private WIZPlayerModel player;

    private WIZFighterModel opponent;

    public WIZFightModel(WIZPlayerDTO playerDTO, int opponentIndex) {

        this.player = new WIZPlayerModel(playerDTO, opponentIndex);
        this.opponent = new WIZOpponentModel(playerDTO, opponentIndex);
    }

    /**
     * successCount is the number of player hits to apply; the spell fires only when it equals
     * spellTurn.
     */
    public WIZFightDTO updateWithSuccess(int successCount, int spellTurn) {


        WIZFightDTO fightDTO = new WIZFightDTO();

        //proccess each player attack
        for (int hitIndex = 0; hitIndex < successCount; hitIndex++) {
            float damage = this.player.attackStrength();
            boolean lucky = this.player.luckChance();
            int luckyInt = (lucky ? WIZFightHitType.WIZFightHitTypeLucky : WIZFightHitType.WIZFightHitTypeNormal).value;

            // A lucky hit doubles damage, so an attack of 2 becomes 4; the recorded value is
            // truncated to int while the opponent takes the full float.
            damage *= lucky ? 2 : 1;

            HashMap<String, Integer> hit = new HashMap<String, Integer>();
            hit.put(WIZFightDTO.kWIZFightHitValue, (int) damage);
            hit.put(WIZFightDTO.kWIZFightLuckyHit, luckyInt);

            fightDTO.getPlayerHitSequence().put(hitIndex, hit);

            this.opponent.hitWithStrength(damage);

            if (!this.opponent.isAlive()) {
                // Breaking here leaves the sequence holding only the hits up to and including the
                // killing one.
                break;
            }
        }

        // This step does not check whether the opponent is still alive.
        if (successCount == spellTurn) {
            int spellDamage = this.player.spellStrength();
            boolean lucky = this.player.luckChance();
            int luckyInt = (lucky ? WIZFightHitType.WIZFightHitTypeLucky : WIZFightHitType.WIZFightHitTypeNormal).value;

            spellDamage *= lucky ? 2 : 1;

            HashMap<String, Integer> hit = new HashMap<String, Integer>();
            hit.put(WIZFightDTO.kWIZFightHitValue, spellDamage);
            hit.put(WIZFightDTO.kWIZFightLuckyHit, luckyInt);

            fightDTO.getSpellHitValue().put(0,hit);

            this.opponent.hitWithStrength(spellDamage);
        }

        if (this.opponent.isAlive()) {
            float opponentHit = this.opponent.attackStrength();
            // The player's luck roll is used here, and a lucky roll turns the counterattack into a
            // miss of 0 damage.
            boolean lucky = this.player.luckChance();
            int luckyInt = (lucky ? WIZFightHitType.WIZFightHitTypeMiss : WIZFightHitType.WIZFightHitTypeNormal).value;
            opponentHit *= lucky ? 0 : 1;

            HashMap<String, Integer> hit = new HashMap<String, Integer>();
            hit.put(WIZFightDTO.kWIZFightHitValue, (int) opponentHit);
            hit.put(WIZFightDTO.kWIZFightLuckyHit, luckyInt);

            fightDTO.getOpponentHitValue().put(0,hit);


            this.player.hitWithStrength(opponentHit);
        }
        if (!this.opponent.isAlive() || !this.player.isAlive()) {
            //proccess victory
            fightDTO.setFightOver(true);
            // The victor is chosen from the player's state alone: alive means the player wins,
            // otherwise the opponent.
            fightDTO.setFightVictor(this.player.isAlive() ? WIZFightWinner.WIZFightWinnerPlayer : WIZFightWinner.WIZFightWinnerOpponent);
        }

        return fightDTO;
    }

    //region Getters/Setters

    public WIZPlayerModel getPlayer() {
        return this.player;
    }

    public WIZFighterModel getOpponent() {
        return opponent;
    }

    //endregion


}
