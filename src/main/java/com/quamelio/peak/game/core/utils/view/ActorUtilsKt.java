/*
 * Helpers for scene-graph actors, written as static functions whose first parameter is the
 * receiver. Paired getters and setters copy position, origin, scale and size between an Actor and
 * a Vector2, Vector2 accessors read x and y as width, height or integer indices, plus and minus
 * add or remove lists of actors, and contains and hits walk a Group tree recursively. Getters
 * return a new Vector2, so changing it does not move the actor.
 */
package com.quamelio.peak.game.core.utils.view;

import e.e.a.g.Vector2;
import e.e.a.j.a.Actor;
import e.e.a.j.a.Group;
import e.e.a.j.a.Stage;
import e.e.a.j.a.Touchable;

import h.a.i_2;
import h.e.b.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Utilities to run through and manipulate a hierarchy of actors
 */

public final class ActorUtilsKt {
    public static final Vector2 getPosition(Actor $this$position) {
        return new Vector2($this$position.getX(), $this$position.getY());
    }

    public static final void setPosition(Actor $this$position, Vector2 value) {
        $this$position.setX(value.x);
        $this$position.setY(value.y);
    }

    public static final Vector2 getOrigin(Actor $this$origin) {
        return new Vector2($this$origin.getOriginX(), $this$origin.getOriginY());
    }

    public static final void setOrigin(Actor $this$origin, Vector2 value) {
        $this$origin.setOriginX(value.x);
        $this$origin.setOriginY(value.y);
    }

    public static final Vector2 getScale(Actor $this$scale) {
        return new Vector2($this$scale.getScaleX(), $this$scale.getScaleY());
    }

    public static final void setScale(Actor $this$scale, Vector2 value) {
        $this$scale.setScaleX(value.x);
        $this$scale.setScaleY(value.y);
    }

    public static final Vector2 getSize(Actor $this$size) {
        return new Vector2($this$size.getWidth(), $this$size.getHeight());
    }

    public static final Vector2 getSize(Stage $this$size) {
        return new Vector2($this$size.getWidth(), $this$size.getHeight());
    }

    public static final void setSize(Actor $this$size, Vector2 value) {
        $this$size.setWidth(getWidth(value));
        $this$size.setHeight(getHeight(value));
    }

    public static final float getWidth(Vector2 $this$width) {
        return $this$width.x;
    }

    public static final void setWidth(Vector2 $this$width, float value) {
        $this$width.x = value;
    }

    public static final float getHeight(Vector2 $this$height) {
        return $this$height.y;
    }

    public static final void setHeight(Vector2 $this$height, float value) {
        $this$height.y = value;
    }

    /**
     * The cast truncates toward zero, so an x of 2.7 gives 2 and an x of -0.5 gives 0.
     */
    public static final int getI(Vector2 $this$i) {
        return (int) $this$i.x;
    }

    public static final void setI(Vector2 $this$i, int value) {
        $this$i.x = value;
    }

    public static final int getJ(Vector2 $this$j) {
        return (int) $this$j.y;
    }

    public static final void setJ(Vector2 $this$j, int value) {
        $this$j.y = value;
    }

    /**
     * True when the actor's direct parent is this group; otherwise, if includeNested is set,
     * recurses depth-first into each child that is itself a Group and stops at the first match.
     * Non-group children are never descended into.
     */
    public static final boolean contains(Group $this$contains, Actor actor, boolean includeNested) {
        boolean found = Intrinsics.areEqual(actor.getParent(), $this$contains);

        if (!found && includeNested) {
            for (Actor child : i_2.b($this$contains.getChildren().items)) {
                if (child instanceof Group && contains((Group) child, actor, includeNested)) {
                    found = true;
                    break;
                }
            }

        }
        return found;
    }

    /**
     * Adds the actors in list order and returns the receiver so calls can be chained; the Stage
     * minus below removes through the stage's root group.
     */
    public static final Group plus(Group $this$plus, List<? extends Actor> actors) {
        for (Actor a : actors) {
            $this$plus.addActor(a);
        }

        return $this$plus;
    }

    public static final Stage plus(Stage $this$plus, List<? extends Actor> actors) {
        for (Actor a : actors) {
            $this$plus.addActor(a);
        }

        return $this$plus;
    }

    public static final Group minus(Group $this$minus, List<? extends Actor> actors) {
        for (Actor a : actors) {
            $this$minus.removeActor(a);
        }

        return $this$minus;
    }

    public static final Stage minus(Stage $this$minus, List<? extends Actor> actors) {
        for (Actor a : actors) {
            $this$minus.getRoot().removeActor(a);
        }

        return $this$minus;
    }

    /**
     * Allocates the result list and one scratch vector, then returns every actor under a point
     * given in this group's local coordinates.
     */
    public static final List<Actor> hits(Group $this$hits, float x, float y, boolean touchable) {
        ArrayList<Actor> result = new ArrayList<>();
        hits($this$hits, x, y, touchable, result, new Vector2());
        return result;
    }

    /**
     * Collects, depth-first, this group and every descendant under the point, groups before their
     * children. With touchable set, a disabled group is skipped together with all its children.
     * The point must lie in [0, width) by [0, height) of the group itself: a 100 by 50 group
     * accepts (99, 49) but not (100, 0). Leaf actors are added only when their own hit test
     * returns non-null.
     */
    public static final void hits(Group $this$hits, float x, float y, boolean touchable, List<Actor> result, Vector2 v) {
        Actor hit;
        if (!touchable || $this$hits.getTouchable() != Touchable.disabled) {
            if (x >= (float) 0 && x < $this$hits.getWidth()) {
                if (y >= (float) 0 && y < $this$hits.getHeight()) {
                    result.add($this$hits);

                    for (Actor it : i_2.b($this$hits.getChildren().items)) {
                        if (it.isVisible()) {
                            // reuse the scratch vector to convert into the child's coordinates
                            v.set(x, y);
                            it.parentToLocalCoordinates(v);
                            if (it instanceof Group) {
                                // The recursive call overwrites v, which is why the loop resets it
                                // from the unchanged x and y before converting for the next child.
                                hits((Group) it, v.x, v.y, touchable, result, v);
                            } else {
                                hit = it.hit(v.x, v.y, touchable);
                                if (hit != null) {
                                    result.add(hit);
                                }
                            }
                        }
                    }

                }
            }
        }
    }
}
