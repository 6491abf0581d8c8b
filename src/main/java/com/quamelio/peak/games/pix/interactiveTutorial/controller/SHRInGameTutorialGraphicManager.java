/*
 * Drives the on-screen side of an in-game tutorial on a scene2d actor tree. It hides and re-shows
 * named actors, enables touch on a step's controls, runs looping highlight animations, and adds or
 * removes the step's hint-box text node. Elements are addressed by name paths that findActors
 * resolves to every matching descendant, so one ID can light up several actors. Before animating a
 * highlighted actor, its colour and scale are saved in nodeAppearances; finishStep or
 * interruptHightlight clears its actions and restores that snapshot, so saves and restores pair up
 * per actor. All animations of one step share a common loop length built from their group order,
 * which keeps the groups firing one after another in step.
 */
package com.quamelio.peak.games.pix.interactiveTutorial.controller;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.ColorAction;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.ParallelAction;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleToAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;
import com.quamelio.peak.common.games.model.game.manager.SHRBaseGameManager;
import com.quamelio.peak.common.games.utils.asset.SHRBaseAssetManager;
import com.quamelio.peak.common.games.utils.view.Rect;
import com.quamelio.peak.common.games.utils.view.Size;
import com.quamelio.peak.common.games.view.game.node.SHRBaseGameNode;
import com.quamelio.peak.games.pix.interactiveTutorial.model.SHRInGameTutorial;
import com.quamelio.peak.games.pix.interactiveTutorial.model.SHRInGameTutorialStep;
import com.quamelio.peak.games.pix.interactiveTutorial.model.SHRTutorialStepHighlightedElement;
import com.quamelio.peak.games.pix.interactiveTutorial.sprites.SHRTutorialTextNode;
import com.google.common.base.Predicate;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

public class SHRInGameTutorialGraphicManager extends SHRBaseGameManager {

    private static final String SHR_TUTORIAL_APPAREANCE_KEY = "SHR_TUTORIAL_APPAREANCE_KEY";
    /**
     * Name given to the hint-box node so finishStep can find it again through findActor.
     */
    private static final String SHR_TUTORIAL_HINT_BOX_ID = "SHR_TUTORIAL_HINT_BOX";
    /**
     * Pause in seconds added after each group's animation time when startAnimations builds the
     * shared loop.
     */
    private static final Float SHR_TUTORIAL_ANIMATION_DELAY = 0.1f;

    /**
     * Snapshot of each animated actor's colour and scale, taken before highlighting. An entry is
     * removed once it is restored, so restoring an actor with no entry does nothing.
     */
    private Map<Actor, NodeAppearance> nodeAppearances;
    private SHRBaseAssetManager assetManager;
    private SHRInGameTutorialManager inGameTutorialManager;
    /**
     * Attached to every hint box this class creates, as its continue action.
     */
    private Runnable continueAction;
    /**
     * Names of actors currently carrying the step's highlight loop; resumeStepHightlight uses it
     * to pick which actors to restart. It is a list, so a name can appear more than once, and
     * remove drops only one copy.
     */
    private List<String> nodesWithHighlightAnimation;

    public SHRInGameTutorialGraphicManager(SHRBaseGameNode gameNode, Runnable continueAction, SHRInGameTutorialManager inGameTutorialManager) {
        super(  gameNode);

        // Kept to build the hint-box text nodes in startStep.
        assetManager = gameNode.getAssetManager();
        this.inGameTutorialManager = inGameTutorialManager;
        this.continueAction = continueAction;

        nodesWithHighlightAnimation = new ArrayList<String>();
        nodeAppearances = new HashMap<Actor, NodeAppearance>();
    }


    /**
     * Hides the given elements
     */
    public void startTutorial(List<String> hiddenElements) {
        // Hidden at once, without the fade that terminateTutorial uses when it shows them again.
        setVisibility(false, hiddenElements, false);
    }

    /**
     * Highlights the step's elements and shows its hint box.
     *
     * @param step current step
     */
    public void startStep(SHRInGameTutorialStep step, Runnable completion) {
        // Skips the whole step, including completion, when there is no hint-box frame or the frame
        // formats the same as a default Rect. The frame is fetched again below, so it is read up
        // to three times.
        if (inGameTutorialManager.lazilyCalculateHintBoxFrame() == null
                || inGameTutorialManager.lazilyCalculateHintBoxFrame().formattedString().equals(new Rect().formattedString())) {
            return;
        }

        // The step's listed controls can take touches until finishStep disables them again.
        setTouchable(true, step.getActiveControls());

        // Records the names of all actors each highlighted element resolves to, so
        // resumeStepHightlight can later tell which of them are still animating.
        for (SHRTutorialStepHighlightedElement element : step.getHighlightedElements()) {
            List<String> nodeNames = new ArrayList<String>();
            for (String elementID : element.getElementIDs()) {
                List<Actor> nodes = findActors(elementID);
                if (nodes != null) {
                    for (Actor actor : nodes) {
                        if (actor != null) {
                            nodeNames.add(actor.getName());
                        }
                    }
                }
            }

            nodesWithHighlightAnimation.addAll(nodeNames);
        }

        startAnimations(step.getHighlightedElements());

        // With text, completion is handed to the hint box's initial animation; without text it
        // runs right away.
        if (!step.getText().isEmpty()) {
            Rect hintBoxFrame1 = inGameTutorialManager.lazilyCalculateHintBoxFrame();
            // The box is sized and placed from the frame, and its continue action is the one given
            // to the constructor.
            SHRTutorialTextNode node = new SHRTutorialTextNode(new Size(hintBoxFrame1.w, hintBoxFrame1.h), step.getText(),
                    step.getNextButtonStatus(), assetManager);
            node.setName(SHR_TUTORIAL_HINT_BOX_ID);
            node.setPosition(hintBoxFrame1.x, hintBoxFrame1.y);
            node.setContinueAction(continueAction);
            getGameNode().addActor(node);
            node.runInitialAnimation(completion);
        } else if (completion != null) {
            completion.run();
        }
    }

    /**
     * Undoes startStep in reverse: it drops the highlight name list, disables the active controls,
     * stops and restores every highlighted actor, then closes the hint box.
     */
    public void finishStep(SHRInGameTutorialStep step, final Runnable completion) {
        nodesWithHighlightAnimation = new ArrayList<String>();

        setTouchable(false, step.getActiveControls());

        for (SHRTutorialStepHighlightedElement element : step.getHighlightedElements()) {
            for (String elementID : element.getElementIDs()) {
                List<Actor> nodes = findActors(elementID);
                if (nodes != null) {
                    for (Actor actor : nodes) {
                        if (actor != null) {
                            stopAnimations(actor);
                            // Restore runs after clearActions, so a running action cannot
                            // overwrite the restored colour or scale on a later frame.
                            restoreNodeAppearance(actor);
                        }
                    }
                }
            }
        }

        // findActor returns the first actor with the hint-box name, searched from the root
        // downward.
        Actor hintBoxNode = findActor(SHR_TUTORIAL_HINT_BOX_ID);
        if (hintBoxNode != null && hintBoxNode instanceof SHRTutorialTextNode) {
            final SHRTutorialTextNode node = (SHRTutorialTextNode) hintBoxNode;
            node.runFinalAnimation(new Runnable() {
                @Override
                public void run() {
                    // The box is removed before completion runs, so a hint box added by the next
                    // step is the only one with that name.
                    node.remove();
                    if (completion != null) {
                        completion.run();
                    }
                }
            });
        } else {
            // With no hint box, as for a step with empty text, completion runs at once.
            if (completion != null) {
                completion.run();
            }
        }
    }

    /**
     * Shows the hidden elements again, except the disabled ones
     * @param tutorial the tutorial
     */
    public void terminateTutorial(SHRInGameTutorial tutorial) {
        // Nothing is shown again unless the tutorial asks for its hidden elements to be
        // redisplayed.
        if (!tutorial.isContinuationDisplayHiddenElements()) {
            return;
        }

        // Collects each hidden element that is not in the disabled list; only these are shown
        // again, with a 0.2 s fade-in.
        List<String> disabledElements = new ArrayList<String>();
        for (String element : tutorial.getHiddenElements()) {
            if (!tutorial.getDisabledElements().contains(element)) {
                disabledElements.add(element);
            }
        }

        setVisibility(true, disabledElements, true);
    }

    /**
     * Gives every actor of a step the same loop length, slotDuration, and a start offset, before.
     * slotDuration is the sum, over the sorted group ids, of each group's animation time plus 0.1
     * s; before sums the groups sorted ahead of the actor's own group. Example: element A in group
     * 2 blinks and element B in group 1 shows an arrow. That gives groupIds [1, 2], delays [1.35,
     * 0.9] and slotDuration 2.25. B starts at 0 and A at 1.35, so in each loop A blinks right
     * after B's bounce.
     */
    private void startAnimations(List<SHRTutorialStepHighlightedElement> elements) {
        if (!elements.isEmpty()) {
            List<Integer> groupIds = calculateGroupIds(elements);

            for (SHRTutorialStepHighlightedElement element : elements) {
                for (String elementID : element.getElementIDs()) {
                    List<Actor> nodes = findActors(elementID);
                    if (nodes != null) {
                        for (Actor actor : nodes) {
                            if (actor != null) {
                                // The snapshot is taken before any action is added, so
                                // restoreNodeAppearance returns the actor to its pre-highlight
                                // look.
                                saveNodeAppearance(actor);

                                List<Float> delays = new ArrayList<Float>();
                                for (final int id : groupIds) {
                                    // Takes the first element with this group id; the ids come
                                    // from the same list, so a match always exists. Elements
                                    // sharing a group id add one entry each, and every entry uses
                                    // the first element's animation time.
                                    SHRTutorialStepHighlightedElement found = Iterables.find(elements, new Predicate<SHRTutorialStepHighlightedElement>() {
                                        @Override
                                        public boolean apply(@Nullable SHRTutorialStepHighlightedElement element) {
                                            return element.getGroupIdentifier() == id;
                                        }
                                    });

                                    float delay = 0;
                                    if (found != null) {
                                        delay += animationTiming(found.getAnimation());
                                        delay += SHR_TUTORIAL_ANIMATION_DELAY;
                                    }

                                    delays.add(delay);
                                }

                                float before = 0f;
                                // indexOf gives the first position of this group in the sorted
                                // list, so elements of the same group share one start offset.
                                for (Float delay: delays.subList(0, groupIds.indexOf(element.getGroupIdentifier()))) {
                                    before += delay;
                                }

                                float slotDuration = 0f;
                                for (Float delay : delays) {
                                    slotDuration += delay;
                                }

                                // The Color highlight goes to the colour overload of
                                // startBlinkAnimation; Arrow is drawn as a scale bounce.
                                switch (element.getAnimation()) {
                                    case SHRTutorialStepHightlitedElementAnimationBlink:
                                        startBlinkAnimation(actor, before, slotDuration);
                                        break;
                                    case SHRTutorialStepHightlitedElementAnimationColor:
                                        startBlinkAnimation(actor, element.getColor(), before, slotDuration);
                                        break;
                                    case SHRTutorialStepHightlitedElementAnimationArrow:
                                        startBounceAnimation(actor, before, slotDuration);
                                        break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Duplicates are kept, so each element contributes one entry. Sorting makes lower group ids
     * animate first.
     */
    private List<Integer> calculateGroupIds(List<SHRTutorialStepHighlightedElement> elements) {
        List<Integer> groupIds = new ArrayList<Integer>();
        for (SHRTutorialStepHighlightedElement element : elements) {
            groupIds.add(element.getGroupIdentifier());
        }

        Collections.sort(groupIds);

        return groupIds;
    }

    /**
     * One pass scales to 1.05 and then to 0.95, each over half of 1.25 s. The loop keeps bouncing
     * between those two values and does not return to 1 until the appearance is restored.
     */
    private void startBounceAnimation(Actor actor, float timeBefore, float slotDuration) {
        float duration = animationTiming(SHRTutorialStepHighlightedElement.SHRTutorialStepHightlitedElementAnimation.SHRTutorialStepHightlitedElementAnimationArrow);
        ScaleToAction zoomIn = new ScaleToAction();
        zoomIn.setScale(1.05f);
        zoomIn.setDuration(duration / 2f);

        ScaleToAction zoomOut = new ScaleToAction();
        zoomOut.setScale(0.95f);
        zoomOut.setDuration(duration / 2f);

        SequenceAction actions = new SequenceAction();
        actions.addAction(zoomIn);
        actions.addAction(zoomOut);

        addAction(actions, 1, timeBefore, slotDuration, actor);
    }

    /**
     * With the 0.8 s timing, the pass fades out for 0.2 s, fades in for 0.2 s and holds for 0.4 s.
     * That is 0.8 s of action time, inside a 0.9 s slot when it is the only group.
     */
    private void startBlinkAnimation(final Actor actor, final float timeBefore, final float slotDuration) {
        float duration = animationTiming(SHRTutorialStepHighlightedElement.SHRTutorialStepHightlitedElementAnimation.SHRTutorialStepHightlitedElementAnimationBlink);
        float blinkFadeout = 0.25f * duration;
        float blinkFadein = 0.25f * duration;

        SequenceAction actions = Actions.sequence(Actions.fadeOut(blinkFadeout),
                Actions.fadeIn(blinkFadein),
                Actions.delay(0.5f * duration));
        addAction(actions, 1, timeBefore, slotDuration, actor);
    }

    /**
     * Tints toward color over 0.3125 s, holds 0.3125 s, then tints back over 0.3125 s to the
     * colour read at this call, 0.9375 s in total.
     */
    private void startBlinkAnimation(final Actor actor, final Color color, final float timeBefore, final float slotDuration) {
        float duration = animationTiming(SHRTutorialStepHighlightedElement.SHRTutorialStepHightlitedElementAnimation.SHRTutorialStepHightlitedElementAnimationColor);

        final Color currentColor = actor.getColor();

        ColorAction fadeOutAction = new ColorAction();
        fadeOutAction.setEndColor(color);
        fadeOutAction.setDuration(0.25f * duration);

        ColorAction fadeInAction = new ColorAction();
        fadeInAction.setEndColor(currentColor);
        fadeInAction.setDuration(0.25f * duration);

        SequenceAction actions = new SequenceAction();
        actions.addAction(fadeOutAction);
        actions.addAction(Actions.delay(0.25f * duration));
        actions.addAction(fadeInAction);

        addAction(actions, 1, timeBefore, slotDuration, actor);
    }

    /**
     * Repeats the action forever: wait before, run it repeatCount times, then wait out the rest of the slot.
     */
    private void addAction(final Action targetAction, int repeatCount, float before, float slotDuration, Actor actor) {
        // Only TemporalAction children, and DelayAction children of a sequence, count toward the
        // action's time.
        float actionTime = 0f;

        if (targetAction instanceof TemporalAction) {
            actionTime = ((TemporalAction) targetAction).getDuration();
        } else if (targetAction instanceof SequenceAction) {
            for (Action act : ((SequenceAction) targetAction).getActions()) {
                if (act instanceof TemporalAction) {
                    actionTime += ((TemporalAction) act).getDuration();
                } else if (act instanceof DelayAction) {
                    actionTime += ((DelayAction) act).getDuration();
                }
            }
        } else if (targetAction instanceof ParallelAction) {
            for (Action act : ((ParallelAction) targetAction).getActions()) {
                if (act instanceof TemporalAction) {
                    actionTime = Math.max(0.f, ((TemporalAction) act).getDuration());
                }
            }
        }

        // Whatever is left of the slot after the start offset and one run becomes the trailing
        // pause, so each loop lasts exactly slotDuration when repeatCount is 1. Example: a lone
        // blink gives 0.9 - 0 - 0.8 = 0.1 s.
        float after = slotDuration - before - actionTime;

        // With no time left, no animation is attached to this actor at all.
        if (after <= 0) {
            return;
        }

        RepeatAction repeat = new RepeatAction();
        repeat.setAction(targetAction);
        repeat.setCount(repeatCount);

        SequenceAction full = new SequenceAction();
        full.addAction(Actions.delay(before));
        full.addAction(repeat);
        full.addAction(Actions.delay(after));

        // Loops until stopAnimations clears the actor's actions.
        actor.addAction(Actions.repeat(RepeatAction.FOREVER, full));
    }

    /**
     * Seconds that one pass of each highlight kind takes. Any other value counts as 0, leaving
     * only the 0.1 s gap in the slot.
     */
    private float animationTiming(SHRTutorialStepHighlightedElement.SHRTutorialStepHightlitedElementAnimation animation) {
        switch (animation) {
            case SHRTutorialStepHightlitedElementAnimationBlink: return 0.8f;
            case SHRTutorialStepHightlitedElementAnimationColor: return 1.25f;
            case SHRTutorialStepHightlitedElementAnimationArrow: return 1.25f;
        }
        return 0f;
    }

    private void stopAnimations(Actor actor) {
        actor.clearActions();
    }

    /**
     * Interrupt the highlight node animation
     */
    public void interruptHightlight(Actor actor) {
        stopAnimations(actor);
        restoreNodeAppearance(actor);
        // Drops one occurrence of the name, so resumeStepHightlight treats the actor as not
        // animated until it is resumed.
        nodesWithHighlightAnimation.remove(actor.getName());
    }

    /**
     * Restarts the highlight of the step element that contains actor, on each of that element's
     * actors still listed as animated. The actor itself is re-listed first. Iterables.find throws
     * NoSuchElementException when no element of the step resolves to actor.
     */
    public void resumeStepHightlight(final Actor actor, final SHRInGameTutorialStep step) {
        // The restore below undoes this save before startAnimations takes a fresh one.
        saveNodeAppearance(actor);
        nodesWithHighlightAnimation.add(actor.getName());

        SHRTutorialStepHighlightedElement element = Iterables.find(step.getHighlightedElements(), new Predicate<SHRTutorialStepHighlightedElement>() {
            @Override
            public boolean apply(@Nullable SHRTutorialStepHighlightedElement element) {
                List<Actor> nodes = new ArrayList<Actor>();
                for (String elementID : element.getElementIDs()) {
                    List<Actor> materialIDACtors = findActors(elementID);

                    if (materialIDACtors != null) {
                        for (Actor materialIDACtor : materialIDACtors) {
                            if (materialIDACtor != null) {
                                nodes.add(materialIDACtor);
                            }
                        }
                    }

                }
                return nodes.contains(actor);
            }
        });


        if (element != null) {
            List<Actor> nodeActors = new ArrayList<Actor>();
            for (String elementID : element.getElementIDs()) {
                List<Actor> materialIDACtors = findActors(elementID);
                if (materialIDACtors != null) {
                    for (Actor materialIDACtor : materialIDACtors) {
                        if (materialIDACtor != null) {
                            nodeActors.add(materialIDACtor);
                        }
                    }
                }
            }

            // Keeps only the element's actors whose names are listed, so other interrupted actors
            // stay still.
            List<Actor> animatedElements = Lists.newArrayList(Iterables.filter(nodeActors, new Predicate<Actor>() {
                @Override
                public boolean apply(@Nullable Actor input) {
                    return nodesWithHighlightAnimation.contains(input.getName());
                }
            }));

            // All of them are stopped and restored first, so the restarted loops begin from the
            // saved look in the same frame.
            for (Actor animatedElement : animatedElements) {
                stopAnimations(animatedElement);
                restoreNodeAppearance(animatedElement);
            }

            List<SHRTutorialStepHighlightedElement> toResume = new ArrayList<SHRTutorialStepHighlightedElement>();
            for (Actor animatedElement : animatedElements) {
                // Each copy keeps the element's group and animation but targets one actor by name.
                // Resolving that name can still match other actors with the same name.
                SHRTutorialStepHighlightedElement highlightedElement = new SHRTutorialStepHighlightedElement(element);
                highlightedElement.getElementIDs().clear();
                highlightedElement.getElementIDs().add(animatedElement.getName());
                toResume.add(highlightedElement);
            }

            startAnimations(toResume);
        }
    }

    /**
     * Resolves "parent/name": the first segment is searched from the root, then the last segment
     * inside it, and any middle segments are not used. Returns null if the parent is missing or is
     * not a Group.
     */
    private Actor findActor(String path) {
        String[] split = path.split("/");

        Actor parent;
        if (split.length == 1) {
            parent = getGameNode().getRoot();
        } else {
            parent = getGameNode().getRoot().findActor(split[0]);
        }

        if (parent != null && parent instanceof Group) {
            String name = split[split.length - 1];
            return ((Group)parent).findActor(name);
        }

        return null;
    }

    /**
     * Uses the same path rules but returns every descendant with the last segment's name, in
     * depth-first order. It returns null only when the parent can't be resolved; otherwise the
     * list may be empty.
     */
    private List<Actor> findActors(String path) {
        String[] split = path.split("/");

        Actor parent;
        if (split.length == 1) {
            parent = getGameNode().getRoot();
        } else {
            parent = getGameNode().getRoot().findActor(split[0]);
        }

        if (parent != null && parent instanceof Group) {
            return new ArrayList<Actor>(findActors((Group) parent, split[split.length - 1]));
        }

        return null;
    }

    /**
     * Each child is checked before its own children, and actors without a name never match.
     */
    private List<Actor> findActors(Group root, String name) {
        List<Actor> actors = new ArrayList<Actor>();
        for (Actor actor : root.getChildren()) {
            if (actor.getName() != null && actor.getName().equals(name)) {
                actors.add(actor);
            }

            if (actor instanceof Group) {
                actors.addAll(findActors((Group) actor, name));
            }
        }

        return actors;
    }

    /**
     * When animated, shown actors start from alpha 0 and fade in over 0.2 s, and hidden ones start
     * from alpha 1 and fade out. Without animation, only the visible flag changes.
     */
    private void setVisibility(boolean visibility, List<String> nodes, boolean animated) {
        for (String element : nodes) {
            List<Actor> nodeActors = findActors(element);
            if (nodeActors != null) {
                for (Actor materialIDACtor : nodeActors) {
                    if (materialIDACtor != null) {
                        materialIDACtor.setVisible(visibility);
                        if (animated) {
                            if (visibility) {
                                materialIDACtor.setColor(materialIDACtor.getColor().r, materialIDACtor.getColor().g, materialIDACtor.getColor().b, 0f);
                                materialIDACtor.addAction(Actions.fadeIn(0.2f));
                            } else {
                                materialIDACtor.setColor(materialIDACtor.getColor().r, materialIDACtor.getColor().g, materialIDACtor.getColor().b, 1f);
                                materialIDACtor.addAction(Actions.fadeOut(0.2f));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Every actor each ID resolves to is switched; IDs that resolve to nothing are skipped.
     */
    private void setTouchable(boolean touchable, List<String> activeControls) {
        for (String element : activeControls) {
            List<Actor> hiddenNodesForMaterial = findActors(element);
            if (hiddenNodesForMaterial != null) {
                for (Actor actor : hiddenNodesForMaterial) {
                    if (actor != null) {
                        actor.setTouchable(touchable ? Touchable.enabled : Touchable.disabled);
                    }
                }
            }
        }
    }

    private void saveNodeAppearance(Actor actor) {
        NodeAppearance appearance = new NodeAppearance();
        // The colour is copied because getColor returns the actor's own mutable Color, which the
        // animations change.
        appearance.color = new Color(actor.getColor());
        appearance.xScale = actor.getScaleX();
        appearance.yScale = actor.getScaleY();

        // A second save for the same actor replaces the earlier snapshot.
        nodeAppearances.put(actor, appearance);
    }

    private void restoreNodeAppearance(Actor actor) {
        NodeAppearance saved = nodeAppearances.get(actor);
        if (saved != null) {
            actor.setColor(saved.color);
            actor.setScale(saved.xScale, saved.yScale);
            nodeAppearances.remove(actor);
        }
    }

    /**
     * Colour, alpha included, and scale captured before highlighting.
     */
    private static class NodeAppearance {
        public Color color;
        public float xScale;
        public float yScale;
    }
}
