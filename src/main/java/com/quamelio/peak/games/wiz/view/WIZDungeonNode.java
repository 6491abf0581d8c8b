/*
 * Stages one round of a wizard duel inside a background-sized group. setupFighters must run first,
 * because animateFightData uses the player and opponent it stores. animateFightData turns the
 * fight data into one timed sequence on this group: the player's melee hits, then an optional
 * spell, a kill animation when the fight is over, the opponent's counter-hits, and finally the
 * finished callback. Each hit and spell runs as its own action queue on the fighter or spell
 * actor, while this group's sequence waits fixed delays sized to cover them. Sound paths come
 * either from fixed critical-hit files or from randomSoundType.
 */
package com.quamelio.peak.games.wiz.view;

import android.util.SparseArray;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.quamelio.peak.common.games.view.game.scene.SHRGameScene;
import com.quamelio.peak.common.games.view.widget.ParticleActor;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.games.wiz.asset.WIZAssetManager;
import com.quamelio.peak.games.wiz.model.WIZSoundType;
import com.quamelio.peak.games.wiz.model.fight.WIZFightDTO;
import com.quamelio.peak.games.wiz.model.fight.WIZFightHitType;
import com.quamelio.peak.games.wiz.model.fight.WIZFightWinner;
import com.quamelio.peak.games.wiz.model.fighter.WIZKillDirection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class WIZDungeonNode extends Group {

    // Animation constants
    private static final float WIZSpellParticleMoveTime = 0.2f;
    private static final float WIZSpellImageChangePause = 0.1f;
    private static final float WIZFightOverAfterDelay = 0.5f;
    private static final float WIZSpellAfterDelay = 1.0f;
    private static final float WIZAttackMoveTime = 0.15f;
    private static final float WIZAttackPause = 0.15f;
    private static final float WIZAttackAfterDelay = 0.2f;

    // Unique keys for getting and storing fighters into a hashmap
    public static final String kWIZDungeonPlayer = "player";
    public static final String kWIZDungeonOpponent = "opponent";
    /**
     * Both fighters stay null until setupFighters has run.
     */
    private WIZFighterNode player;
    private WIZFighterNode opponent;
	private WIZAssetManager assetManager;

    // Arrays to help with randomising sounds (along with public enums)
	private List<String> spellHitSoundArray;
	private List<String> spellMoveSoundArray;
	private List<String> attackSoundArray;

    /**
     * Only the background actor is sized here; the group's own size, which setupFighters reads, is
     * left to the caller.
     */
    public WIZDungeonNode(WIZAssetManager assetManager, TextureAtlas.AtlasRegion dungeonBackground, float width, float height) {
        this.assetManager =  assetManager;
        attackSoundArray = new ArrayList<>();
        spellHitSoundArray = new ArrayList<>();
        spellMoveSoundArray = new ArrayList<>();
        TexturedActor background = new TexturedActor(dungeonBackground);
        background.setSize(width, height);
        addActor(background);
    }

    /**
     * Scales and positions the player and opponent and adds them to the dungeon.
     */
	public void setupFighters(HashMap<String, WIZFighterNode> fighters, double scale){
		// The map must hold both keys; a missing fighter makes the calls below fail.
		player = fighters.get(WIZDungeonNode.kWIZDungeonPlayer);
		opponent = fighters.get(WIZDungeonNode.kWIZDungeonOpponent);

		player.setScale((float) scale);
		opponent.setScale((float) scale);
		// Example: with group width 1000, the player goes to x -150 (0.35 × 1000 − 500) and the
		// opponent to x 400. Both sit half their height minus 40% of the group height on y.
		player.setPosition(getWidth() * 0.35f - getWidth() / 2, (player.getHeight()/2) - (getHeight() * 0.4f));
		opponent.setPosition((getWidth() * 0.4f), (opponent.getHeight()/2) - (getHeight() * 0.4f));

		addActor(player);
		addActor(opponent);
	}

    /**
     * Animates the fight data and runs finished once all animations are done
     */
	public void animateFightData(WIZFightDTO data, Runnable finished){
		List<Action> actions = new ArrayList<Action>();

		// Each hit costs 0.65 s (0.15 + 0.15 + 0.15 + 0.2), so 3 player hits make this group wait
		// 1.95 s. That lets the attacker's own action queue finish before the next step.
		float attackDuration = (data.getPlayerHitSequence().size() * (WIZAttackMoveTime + WIZAttackPause + WIZAttackMoveTime + WIZAttackAfterDelay));

		actions.add(Actions.sequence(Actions.run(() -> attackOpponent(player, opponent, data.getPlayerHitSequence())), Actions.delay(attackDuration)));

		// The spell runs only when there is spell data and its first hit_value is above 0. A value
		// of 0 or below takes the else branch.
		if(data.getSpellHitValue().size() != 0 && data.getSpellHitValue().get(0).get("hit_value") > 0){
			actions.add(Actions.sequence(Actions.run(() -> useSpellOnOpponent(player, opponent, data.getSpellHitValue()))));

			if(data.isFightOver() && data.getFightVictor() == WIZFightWinner.WIZFightWinnerPlayer){
				// The kill starts 0.3 s after the spell is launched, which is around when the
				// spell's damage lands.
				actions.add(Actions.sequence(Actions.delay(0.3f), Actions.run(() -> opponent.getKilledInDirection(WIZKillDirection.WIZKillDirectionRight))));
			}

			// Waits 1.1 s for the spell sequence on the attacking fighter, which itself needs
			// about 0.3 s for flight and the image pause.
			actions.add(Actions.delay(WIZSpellImageChangePause + WIZSpellAfterDelay));
		}else{
			if(data.isFightOver() && data.getFightVictor() == WIZFightWinner.WIZFightWinnerPlayer) {
				// Without a spell, the kill follows 0.3 s after the player's attack delay ends.
				actions.add(Actions.sequence(Actions.delay(0.3f), Actions.run(() -> opponent.getKilledInDirection(WIZKillDirection.WIZKillDirectionRight))));
			}
		}

		if(data.getOpponentHitValue().size() != 0){
			int attackValue = data.getOpponentHitValue().get(0).get("hit_value");
			// A first hit_value of 0 still runs the counter-attack; only a negative value skips
			// it.
			if(attackValue >= 0){
				actions.add(Actions.run(() -> attackOpponent(opponent, player, data.getOpponentHitValue())));

				if(data.isFightOver() && data.getFightVictor() == WIZFightWinner.WIZFightWinnerOpponent){
					actions.add(Actions.sequence(Actions.delay(0.3f), Actions.run(() -> player.getKilledInDirection(WIZKillDirection.WIZKillDirectionLeft))));
				}

				// This waits 0.65 s for each of the opponent's hits.
				actions.add(Actions.delay(data.getOpponentHitValue().size() * (WIZAttackMoveTime + WIZAttackPause + WIZAttackMoveTime + WIZAttackAfterDelay)));
			}
		}
		// A final 0.5 s pause comes before finished runs. The callback always runs, whichever
		// branches were taken.
		actions.add(Actions.delay(WIZFightOverAfterDelay));
		actions.add(Actions.run(finished));

		SequenceAction sequenceAction = new SequenceAction();
		for(Action action : actions){
			sequenceAction.addAction(action);
		}
        addAction(sequenceAction);
	}

	private void attackOpponent(WIZFighterNode attack, WIZFighterNode defense, SparseArray<HashMap<String, Integer>> performedAttackValues){
		// The distance is measured once, at the start. Every hit then moves 80% of it forward and
		// the same amount back, so the attacker ends where it began. Example: defender at x 400
		// and attacker at x 100 give 300, so each lunge is 240 to the right. When the opponent
		// attacks, the distance is negative and the lunge goes left.
		float defaultDistanceToEnemy = defense.getX() - attack.getX();
		SequenceAction sequence = new SequenceAction();

		// Entries are read with keys 0 to size − 1, so the hit data must use consecutive keys
		// starting at 0.
		for(int i = 0; i < performedAttackValues.size(); i++){
			int hitValue = performedAttackValues.get(i).get("hit_value");
			WIZFightHitType fightHitType = WIZFightHitType.getWIZFightHitType(performedAttackValues.get(i).get("lucky_hit"));

			sequence.addAction(Actions.run(() -> SHRGameScene.playSound(assetManager.get("audio/sfx_wizard_memory_attack_movement.m4a", Sound.class))));
			sequence.addAction(Actions.moveBy(0.8f * defaultDistanceToEnemy, 0, WIZAttackMoveTime));
			sequence.addAction(Actions.run(attack::attackMode));  //animates the character from idle to attack
			// Resets the attacker's tint to white at once (duration 0) before the hit lands.
			sequence.addAction(Actions.color(Color.WHITE, 0));
            sequence.addAction(Actions.run(() -> {
                // A miss skips the hit reaction and its sound, but updateHealth below still runs
                // with the miss type.
                if(fightHitType == WIZFightHitType.WIZFightHitTypeMiss) return;
                defense.getHit();
                // Lucky hits use the critical sound. Other hits take the first entry of a freshly
                // shuffled list.
                String id = fightHitType == WIZFightHitType.WIZFightHitTypeLucky ? "audio/sfx_wizard_memory_attack_critical.m4a" : randomSoundType(WIZSoundType.WIZSoundTypeAttack).get(0);
                SHRGameScene.playSound(assetManager.get(id, Sound.class));
            }));
			sequence.addAction(Actions.run(() -> WIZDungeonNode.this.updateHealth(defense, hitValue, fightHitType)));
			sequence.addAction(Actions.delay(WIZAttackPause));
			sequence.addAction(Actions.run(attack::normalMode));
			sequence.addAction(Actions.moveBy(-0.8f * defaultDistanceToEnemy, 0, WIZAttackMoveTime));
			final int currentIndex = i;
			sequence.addAction(Actions.run(() -> {
			    if (currentIndex == performedAttackValues.size() - 1){
			        Actions.delay(WIZAttackAfterDelay);
                }
			}));
		}
        attack.addAction(sequence);
	}

	/**
	 * Adds the three standard paths for the requested kind to its list, shuffles it and returns
	 * it. Callers play element 0.
	 */
	private List<String> randomSoundType(WIZSoundType type) {
        switch (type) {
            case WIZSoundTypeSpellHit:
                spellHitSoundArray.add("audio/sfx_wizard_memory_spell_hit_standard01.m4a");
                spellHitSoundArray.add("audio/sfx_wizard_memory_spell_hit_standard02.m4a");
                spellHitSoundArray.add("audio/sfx_wizard_memory_spell_hit_standard03.m4a");
                Collections.shuffle(spellHitSoundArray);
                return spellHitSoundArray;
            case WIZSoundTypeSpellMove:
                spellMoveSoundArray.add("audio/sfx_wizard_memory_spell_standard01.m4a");
                spellMoveSoundArray.add("audio/sfx_wizard_memory_spell_standard02.m4a");
                spellMoveSoundArray.add("audio/sfx_wizard_memory_spell_standard03.m4a");
                Collections.shuffle(spellMoveSoundArray);
                return spellMoveSoundArray;
            default:
                attackSoundArray.add("audio/sfx_wizard_memory_attack_standard01.m4a");
                attackSoundArray.add("audio/sfx_wizard_memory_attack_standard02.m4a");
                attackSoundArray.add("audio/sfx_wizard_memory_attack_standard03.m4a");
                Collections.shuffle(attackSoundArray);
                return attackSoundArray;
        }
    }


	private void updateHealth(WIZFighterNode fighter, int hitValue, WIZFightHitType hitType){
		fighter.getHealthBarNode().reduceHealthByAmount(hitValue, hitType);
	}

    /**
     * Sends a fireball from the attacking fighter to the defending fighter and applies the spell damage.
     * The sounds depend on whether the hit is lucky.
     */
	private void useSpellOnOpponent(WIZFighterNode attackingFighter, WIZFighterNode defendingFighter, SparseArray<HashMap<String, Integer>> performedSpellValues){
		// Only the first entry of the spell data is used, and the attacker's texture map must
		// contain fireball_texture.
		TextureRegion spellRegion = attackingFighter.getTextures().get("fireball_texture");
		final TexturedActor spell = new TexturedActor(spellRegion);
		// The fireball starts half a fighter width plus half its own width right of the attacker's
		// x, at the attacker's top edge, scaled to 75% of the attacker's scale.
		spell.setPosition(attackingFighter.getX() + attackingFighter.getWidth()/2 + spell.getWidth()/2, attackingFighter.getY() +  attackingFighter.getHeight());
		spell.setScale(attackingFighter.getScaleX() * 0.75f, attackingFighter.getScaleY() * 0.75f);
		spell.setName("fireball");
		WIZDungeonNode.this.addActor(spell);
		int hitValue = performedSpellValues.get(0).get("hit_value");
        WIZFightHitType fightHitType = WIZFightHitType.getWIZFightHitType(performedSpellValues.get(0).get("lucky_hit"));
		// Runs on the attacker's queue: spell pose, launch sound, a 0.2 s flight, impact sound and
		// particles, a 0.1 s pause, then the pose reset, hit reaction, damage and fireball
		// removal. A lucky spell plays the critical sound for both launch and impact.
		attackingFighter.addAction(Actions.sequence(Actions.run(attackingFighter::spellMode), Actions.run(() -> {
            String id = fightHitType == WIZFightHitType.WIZFightHitTypeLucky ? "audio/sfx_wizard_memory_spell_critical.m4a" : randomSoundType(WIZSoundType.WIZSoundTypeSpellMove).get(0);
            SHRGameScene.playSound(assetManager.get(id, Sound.class));
        }), Actions.run(() -> {
					// Flies horizontally at a constant y to near the defender's right edge. The
					// delay that follows matches this 0.2 s flight so the impact effects line up.
					spell.addAction(Actions.moveTo(defendingFighter.getX() + defendingFighter.getWidth() - spell.getWidth()/2, spell.getY(), WIZSpellParticleMoveTime));
				}),
				Actions.delay(WIZSpellParticleMoveTime),
                Actions.run(() -> {
                    String id = fightHitType == WIZFightHitType.WIZFightHitTypeLucky ? "audio/sfx_wizard_memory_spell_critical.m4a" : randomSoundType(WIZSoundType.WIZSoundTypeSpellHit).get(0);
                    SHRGameScene.playSound(assetManager.get(id, Sound.class));
                }),
				Actions.run(() -> flashSpellParticles(defendingFighter)),
				Actions.delay(WIZSpellImageChangePause),
				Actions.run(attackingFighter::normalMode),
				Actions.run(defendingFighter::getHit),
				Actions.run(() -> updateHealth(defendingFighter, hitValue, fightHitType)),
				Actions.run(spell::remove))
        );
	}

    /**
     * Flashes spell particles over the given fighter.
     */
	private void flashSpellParticles(WIZFighterNode defendingFighter){
		// Building a new ParticleEffect from the loaded asset gives each flash its own copy, so
		// overlapping flashes do not share state.
		ParticleEffect speedupEffect = new ParticleEffect(assetManager.get("particles/WIZParticle.p", ParticleEffect.class));
		ParticleActor speedupParticle = new ParticleActor(speedupEffect);
		// Scales the effect to the fighter's width relative to 190: a 380-wide fighter gives scale
		// 2.
		speedupParticle.scaleEffect(defendingFighter.getFighter().getWidth() / 190);
		speedupParticle.setColor(new Color(0.219f, 0.494f, 0.996f, 1.0f));
		// Centred on the fighter horizontally, with the vertical centre multiplied by 0.85 to
		// place it a bit lower.
		speedupParticle.setPosition(defendingFighter.getFighter().getX() + defendingFighter.getFighter().getWidth() / 2, (defendingFighter.getFighter().getY() + defendingFighter.getFighter().getHeight() / 2) * 0.85f);
		speedupParticle.setTouchable(Touchable.disabled);
		speedupParticle.removeOnCompletion();
		// The particle is a child of the defending fighter, so it moves with that fighter.
		defendingFighter.addActor(speedupParticle);
	}

	public WIZFighterNode getPlayer(){
		return this.player;
	}
}
