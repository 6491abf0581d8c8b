/*
 * Builds a cylinder Model of the given diameter and height and hands it to the Actor3D superclass
 * constructor. The constructors follow the same pattern as the box actor: shorter overloads
 * default to white and a new ModelBuilder. createModel turns an optional colour and texture into
 * diffuse attributes of a single Material.
 */
package com.quamelio.peak.common.games.scene3d.shape;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.quamelio.peak.common.games.scene3d.Actor3D;

public class CylinderActor3D extends Actor3D {

    public CylinderActor3D( float diameter, float height ) {
        this( diameter, height, Color.WHITE );
    }

    public CylinderActor3D( float diameter, float height, Color color ) {
        this( diameter, height, color, new ModelBuilder() );
    }

    public CylinderActor3D( float diameter, float height, ModelBuilder modelBuilder ) {
        this( diameter, height, Color.WHITE, modelBuilder );
    }

    public CylinderActor3D( float diameter, float height, Color color, ModelBuilder modelBuilder ) {
        super( createModel( diameter, height, color, null, modelBuilder ) );
    }

    /**
     * Texture-only variant: no colour attribute is added to the material.
     */
    public CylinderActor3D( float diameter, float height, Texture texture, ModelBuilder modelBuilder ) {
        super( createModel( diameter, height, null, texture, modelBuilder ) );
    }

    public CylinderActor3D( float diameter, float height, Color color, Texture texture, ModelBuilder modelBuilder ) {
        super( createModel( diameter, height, color, texture, modelBuilder ) );
    }

    private static Model createModel( float diameter, float height, Color color, Texture texture, ModelBuilder modelBuilder ) {
        Material material = new Material();
        if ( color != null ) {
            material.set( ColorAttribute.createDiffuse( color ) );
        }
        if ( texture != null ) {
            material.set( TextureAttribute.createDiffuse( texture ) );
        }

        // The diameter is passed as both width and depth, so the cross-section is a circle. Worked
        // division counts: diameter 1 gives cbrt(10) ≈ 2.15, times 6 ≈ 12.9, truncated to 12;
        // diameter 10 gives cbrt(100) ≈ 4.64 × 6 ≈ 27.8, so 27; diameter 0 gives 0, which the max
        // raises to 1.
        return modelBuilder.createCylinder( diameter, height, diameter,

                // number of divisions grows with the diameter, at least one
                Math.max( 1, (int) ( (float) Math.cbrt( diameter * 10 ) * 6 ) ),

                material, Usage.Position | Usage.ColorPacked | Usage.Normal | Usage.TextureCoordinates );
    }
}
