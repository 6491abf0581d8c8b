/*
 * Builds a cylinder model whose width and depth both equal radius, with optional color and texture
 * attributes, and passes it to the Actor3D constructor; shorter constructors supply b_2.a or a new
 * k_2.
 */
package com.quamelio.peak.game.scene3d.shape;

import com.quamelio.peak.game.scene3d.Actor3D;

import e.e.a.e.b.a.j_2;
import e.e.a.e.b.d_2;
import e.e.a.e.b.e_2;
import e.e.a.e.b.g.k_2;
import e.e.a.e.b_2;
import e.e.a.e.q_2;

public class CylinderActor3D extends Actor3D {
    public CylinderActor3D(float radius, float height) {
        this(radius, height, b_2.a);
    }

    public static e_2 createModel(float radius, float height, b_2 color, q_2 texture, k_2 modelBuilder) {
        d_2 attributes = new d_2();
        // A null color or texture simply skips that attribute.
        if (color != null) {
            attributes.a(e.e.a.e.b.a.b_2.a(color));
        }

        if (texture != null) {
            attributes.a(j_2.a(texture));
        }

        // number of divisions grows with the cube root of the radius
        return modelBuilder.b(radius, height, radius, Math.max(1, (int)((float)Math.cbrt(10 * radius) * 6f)), attributes, 29);
    }

    public CylinderActor3D(float radius, float height, b_2 color) {
        this(radius, height, color, new k_2());
    }

    public CylinderActor3D(float radius, float height, k_2 modelBuilder) {
        this(radius, height, b_2.a, modelBuilder);
    }

    public CylinderActor3D(float radius, float height, b_2 color, k_2 modelBuilder) {
        super(createModel(radius, height, color, null, modelBuilder));
    }

    public CylinderActor3D(float radius, float height, q_2 texture, k_2 modelBuilder) {
        super(createModel(radius, height, null, texture, modelBuilder));
    }

    public CylinderActor3D(float radius, float height, b_2 color, q_2 texture, k_2 modelBuilder) {
        super(createModel(radius, height, color, texture, modelBuilder));
    }
}
