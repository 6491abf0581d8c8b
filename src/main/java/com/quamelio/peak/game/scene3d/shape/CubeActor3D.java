/*
 * Builds a box model from width, height, depth and optional color and texture, then hands it to
 * the Actor3D constructor; shorter constructors fill in b_2.a as color or a new k_2 as
 * modelBuilder.
 */
package com.quamelio.peak.game.scene3d.shape;

import com.quamelio.peak.game.scene3d.Actor3D;

import e.e.a.e.b.a.j_2;
import e.e.a.e.b.d_2;
import e.e.a.e.b.e_2;
import e.e.a.e.b.g.k_2;
import e.e.a.e.b_2;
import e.e.a.e.q_2;

public class CubeActor3D extends Actor3D {
    public CubeActor3D(float width, float height, float depth) {
        this(width, height, depth, b_2.a);
    }

    public static e_2 createModel(float width, float height, float depth, b_2 color, q_2 texture, k_2 modelBuilder) {
        d_2 attributes = new d_2();
        // Each attribute is added only when its argument is non-null, so the texture-only
        // constructor yields a model with no color attribute.
        if (color != null) {
            attributes.a(e.e.a.e.b.a.b_2.a(color));
        }

        if (texture != null) {
            attributes.a(j_2.a(texture));
        }

        // The dimensions and collected attributes go to modelBuilder.a unchanged, along with the
        // constant 29.
        return modelBuilder.a(width, height, depth, attributes, 29);
    }

    public CubeActor3D(float width, float height, float depth, b_2 color) {
        this(width, height, depth, color, new k_2());
    }

    public CubeActor3D(float width, float height, float depth, k_2 modelBuilder) {
        this(width, height, depth, b_2.a, modelBuilder);
    }

    public CubeActor3D(float width, float height, float depth, b_2 color, k_2 modelBuilder) {
        super(createModel(width, height, depth, color, null, modelBuilder));
    }

    public CubeActor3D(float width, float height, float depth, q_2 texture, k_2 modelBuilder) {
        super(createModel(width, height, depth, null, texture, modelBuilder));
    }

    public CubeActor3D(float width, float height, float depth, b_2 color, q_2 texture, k_2 modelBuilder) {
        super(createModel(width, height, depth, color, texture, modelBuilder));
    }
}
