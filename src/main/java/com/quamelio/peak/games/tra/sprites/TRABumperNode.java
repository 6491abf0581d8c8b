/*
 * Shows a bumper whose texture and scale change with its lit and hit states, using a dictionary
 * with the keys default, selected, selected_hit and hit. lightUpBumper lights the bumper and
 * schedules cancelBumperLight for when its pending actions finish, which is about two seconds
 * later. bumperHit reacts differently to lit and unlit bumpers, and cancelBumperLight restores the
 * default look. Each texture swap runs inside a run action, so it takes effect when the actor next
 * acts.
 */
package com.quamelio.peak.games.tra.sprites;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.widget.TexturedActor;

import java.util.Map;

public class TRABumperNode extends TexturedActor{
    /**
     * May be null, in which case the actor has no texture and every animation leaves it unchanged.
     */
    Map<String, TextureRegion> bumperTextures;
    boolean isLitUp = false;

    public TRABumperNode(Size size, Map<String, TextureRegion> dict) {
        super(dict != null ? dict.get("default") : null);

        bumperTextures = dict;

        setTouchable(Touchable.disabled);

        setSize(size.w, size.h);
    }

    private Action bumperHitAnimation(){
        return Actions.run(()->{
            if(bumperTextures != null){
                TextureRegion initialRegion = bumperTextures.get("default");
                TextureRegion currentRegion = bumperTextures.get("selected_hit");
                setTextureRegion(currentRegion);
                // Scales by the size ratio to the default region: a 100-px default and a 120-px
                // selected_hit region give a scale of 1.2.
                setScale((float)currentRegion.getRegionWidth()/(float)initialRegion.getRegionWidth(), (float)currentRegion.getRegionHeight()/(float)initialRegion.getRegionHeight());
            }
        });
    }

    private Action bumperBounceAnimation(){
        return Actions.run(()->{

            if(bumperTextures != null){
                setTextureRegion(bumperTextures.get("hit"));
                setScale(1f);
            }


        });
    }

    private Action bumperLitAnimation(){
        return Actions.run(()->{
            if(bumperTextures != null){
                TextureRegion initialRegion = bumperTextures.get("default");
                TextureRegion currentRegion = bumperTextures.get("selected");
                setTextureRegion(currentRegion);
                setScale((float)currentRegion.getRegionWidth()/(float)initialRegion.getRegionWidth(), (float)currentRegion.getRegionHeight()/(float)initialRegion.getRegionHeight());
            }
        });
    }

    private Action bumperCancelAnimation(){
        return Actions.run(()->{
            if(bumperTextures != null){
                setTextureRegion(bumperTextures.get("default"));
                setScale(1f);
            }
        });
    }

    private Action bumperWaitAnimation(){
        return Actions.delay(2f);
    }

    private Action bumperShortWaitAnimation(){
        return Actions.delay(0.1f);
    }

    public void lightUpBumper() {
        isLitUp = true;
        // Raises the bumper above siblings with lower indices while it is lit; cancelBumperLight
        // lowers it to 5.
        setZIndex(10);
        // Drops any pending bounce or cancel, so an earlier timer cannot unlight this new lighting
        // early.
        clearActions();
        addAction(bumperLitAnimation());
        addAction(bumperWaitAnimation());
        // after waits for the other actions, including the 2-second delay, so the light cancels
        // about 2 seconds later.
        addAction(Actions.after(Actions.run(this::cancelBumperLight)));
    }

    public void bumperHit(boolean correctly) {
        // A lit bumper hit incorrectly gets no animation; an unlit bumper flashes its hit texture
        // for 0.1 seconds and then returns to default.
        if(isLitUp && correctly) {
            addAction(bumperHitAnimation());
        } else if (!isLitUp) {
            addAction(Actions.sequence(bumperBounceAnimation(), bumperShortWaitAnimation(), bumperCancelAnimation()));
        }
    }

    public void cancelBumperLight() {
        if(isLitUp) {
            // Clearing also removes the scheduled cancel action, so a cancel never runs twice.
            clearActions();
            addAction(bumperCancelAnimation());
            setZIndex(5);
            isLitUp = false;
        }
    }

    public boolean isLitUp() {
        return isLitUp;
    }
}
