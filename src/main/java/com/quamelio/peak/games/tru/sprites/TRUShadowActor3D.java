/*
 * Builds a flat rectangle model in the x/z plane, centred on the origin with its normal pointing
 * up, to use as an alpha-blended textured shadow.
 */
package com.quamelio.peak.games.tru.sprites;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttributes;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.utils.MeshPartBuilder;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.quamelio.peak.common.games.scene3d.Actor3D;

public class TRUShadowActor3D extends Actor3D {

    public TRUShadowActor3D(float width, float height, Texture texture, ModelBuilder modelBuilder) {
        super(createModel(width, height, texture, modelBuilder));
    }

    private static Model createModel(float width, float height, Texture texture, ModelBuilder modelBuilder) {
        Material material = new Material();
        // A null texture leaves the material untextured; blending is still applied.
        if (texture != null) {
            material.set(TextureAttribute.createDiffuse(texture));
        }
        // Alpha blending at opacity 1, so the texture's own alpha decides how much shows through.
        material.set(new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA, 1f));

        modelBuilder.begin();
        MeshPartBuilder mpb;
        // Declares position, packed colour, normal and texture-coordinate attributes so the
        // texture can be mapped across the rectangle.
        mpb = modelBuilder.part("plane", GL20.GL_TRIANGLES, VertexAttributes.Usage.Position | VertexAttributes.Usage.ColorPacked | VertexAttributes.Usage.Normal | VertexAttributes.Usage.TextureCoordinates, material);
        // Corners run from (-w/2, -h/2) to (w/2, h/2) on x and z at y 0; for example, width 4 and
        // height 2 span x -2 to 2 and z -1 to 1.
        mpb.rect(-width / 2, 0, -height / 2,
                -width / 2, 0, height / 2,
                width / 2, 0, height / 2,
                width / 2, 0, -height / 2,
                0, 1, 0);
        return modelBuilder.end();
    }
}
