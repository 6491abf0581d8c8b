/*
 * Builds a box-shaped libGDX Model of the given width, height and depth and hands it to the
 * Actor3D superclass constructor. Every constructor funnels into createModel, which turns an
 * optional colour and an optional texture into a Material. The shorter overloads default to white
 * and to a fresh ModelBuilder.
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

public class CubeActor3D extends Actor3D {

    public CubeActor3D( float width, float height, float depth ) {
        this( width, height, depth, Color.WHITE );
    }

    public CubeActor3D( float width, float height, float depth, Color color ) {
        this( width, height, depth, color, new ModelBuilder() );
    }

    public CubeActor3D( float width, float height, float depth, ModelBuilder modelBuilder ) {
        this( width, height, depth, Color.WHITE, modelBuilder );
    }

    public CubeActor3D( float width, float height, float depth, Color color, ModelBuilder modelBuilder ) {
        super( createModel( width, height, depth, color, null, modelBuilder ) );
    }

    /**
     * Passes no colour, so the material gets only the texture's diffuse attribute, or no attribute
     * at all if texture is null.
     */
    public CubeActor3D( float width, float height, float depth, Texture texture, ModelBuilder modelBuilder ) {
        super( createModel( width, height, depth, null, texture, modelBuilder ) );
    }
    public CubeActor3D( float width, float height, float depth, Color color, Texture texture, ModelBuilder modelBuilder ) {
        super( createModel( width, height, depth, color, texture, modelBuilder ) );
    }

    /**
     * Each non-null input adds one diffuse attribute, so passing both a colour and a texture gives
     * a material with both. The box is built with position, packed colour, normal and
     * texture-coordinate vertex attributes; the texture coordinates are what let a texture map
     * onto the faces.
     */
    private static Model createModel( float width, float height, float depth, Color color, Texture texture, ModelBuilder modelBuilder ) {

        Material material = new Material();
        if ( color != null ) {
            material.set( ColorAttribute.createDiffuse( color ) );
        }
        if ( texture != null ) {
            material.set( TextureAttribute.createDiffuse( texture ) );
        }
        return modelBuilder.createBox( width, height, depth, material,
                Usage.Position | Usage.ColorPacked | Usage.Normal | Usage.TextureCoordinates );
    }
}
