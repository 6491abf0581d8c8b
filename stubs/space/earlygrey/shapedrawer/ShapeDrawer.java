/*
 * Draws a circle's outline as radius/2 rotated strips of the region, never fewer than 12, and
 * fills a circle with concentric one-pixel rings rather than one filled shape.
 */
package space.earlygrey.shapedrawer;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

/**
 * Stand-in for shapedrawer (space.earlygrey, not served): draws a circle's outline as short
 * rotated strips of the one-pixel region through the batch. Only the members the game calls.
 */
public class ShapeDrawer {

    private final Batch batch;
    private final TextureRegion region;
    private final Color color = new Color(Color.WHITE);

    public ShapeDrawer(Batch batch, TextureRegion region) {
        this.batch = batch;
        this.region = region;
    }

    public void setColor(Color color) {
        this.color.set(color);
    }

    public void circle(float centreX, float centreY, float radius, float lineWidth) {
        int sides = Math.max(12, (int) (radius * 0.5f));
        float step = MathUtils.PI2 / sides;
        float length = 2f * radius * MathUtils.sin(step / 2f);
        Color old = batch.getColor().cpy();
        batch.setColor(color);
        for (int i = 0; i < sides; i++) {
            float angle = i * step;
            float x = centreX + radius * MathUtils.cos(angle);
            float y = centreY + radius * MathUtils.sin(angle);
            float rotation = (angle + step / 2f) * MathUtils.radiansToDegrees + 90f;
            batch.draw(region, x, y - lineWidth / 2f, 0f, lineWidth / 2f, length, lineWidth, 1f, 1f, rotation);
        }
        batch.setColor(old);
    }

    public void filledCircle(float centreX, float centreY, float radius) {
        Color old = batch.getColor().cpy();
        batch.setColor(color);
        for (float r = radius; r > 0f; r -= 1f) {
            batch.setColor(color);
            circle(centreX, centreY, r - 0.5f, 1f);
        }
        batch.setColor(old);
    }
}
