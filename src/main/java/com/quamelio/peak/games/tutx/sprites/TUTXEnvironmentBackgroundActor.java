/*
 * Reuses the scrolling-tile logic of TUTXEnvironmentActor for the sea background, without physics.
 * Its constructor calls the empty parent constructor and sets size and environment itself. It also
 * gives physicsBodies an empty map, which move and moveGroup need for their lookups; background
 * tiles never ask for a body, so no physics world is required.
 */
package com.quamelio.peak.games.tutx.sprites;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.quamelio.peak.common.games.utils.random.SHRRandom;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.widget.TexturedActor;
import com.quamelio.peak.games.tutx.model.TUTXEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TUTXEnvironmentBackgroundActor extends TUTXEnvironmentActor {
    private List<TexturedActor> seaBackground;

    public TUTXEnvironmentBackgroundActor(TUTXEnvironment environment, SHRRandom random, Size size) {
        super();

        setSize(size.w, size.h);
        setTouchable(Touchable.disabled);

        this.environment = environment;
        this.seaBackground = new ArrayList<>();
        this.physicsBodies = new HashMap<>();

        setupDynamicBackground();
    }

    @Override
    protected void setupDynamicBackground() {
        addNextChunk(seaBackground, getParameters(TUTEnvironmentActorChild.TUTEnvironmentActorChildSeaBackground));
    }

    @Override
    public void updatePosition(long deltaTime) {
        float dickPank = environment.getCurrentSpeed() * deltaTime;
        moveGroup(seaBackground, dickPank, getParameters(TUTEnvironmentActorChild.TUTEnvironmentActorChildSeaBackground));
    }
}
