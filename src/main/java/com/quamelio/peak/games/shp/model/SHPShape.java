package com.quamelio.peak.games.shp.model;

import com.quamelio.peak.common.games.utils.view.Point;
import com.quamelio.peak.common.games.utils.view.Rect;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * A shape is composed of 1 or more elementary rectangles. The most basic shapes are composed of only one rectangle.
 */
public class SHPShape {

    // Shape id constants
    private static final String SHPShapeType10 = "10";
    private static final String SHPShapeType20 = "20";
    private static final String SHPShapeType21 = "21";
    private static final String SHPShapeType30 = "30";
    private static final String SHPShapeType31 = "31";
    private static final String SHPShapeType40 = "40";
    private static final String SHPShapeType41 = "41";
    private static final String SHPShapeType42 = "42";
    private static final String SHPShapeType43 = "43";
    private static final String SHPShapeType50 = "50";
    private static final String SHPShapeType51 = "51";
    private static final String SHPShapeType52 = "52";
    private static final String SHPShapeType53 = "53";
    private static final String SHPShapeType60 = "60";
    private static final String SHPShapeType61 = "61";
    private static final String SHPShapeType62 = "62";
    private static final String SHPShapeType63 = "63";
    private static final String SHPShapeType70 = "70";
    private static final String SHPShapeType71 = "71";
    private static final String SHPShapeType72 = "72";
    private static final String SHPShapeType73 = "73";
    private static final String SHPShapeType80 = "80";

    // SHPShape type determines rects
    public String type;

    // Shapes can have one or more rectangles
    public List<Rect> rects;

    // Union of all rects
    public Rect unionRect;

    // The baseShape is the type of shape this shape is rotated from
    public String baseShape;

    // The rotation is applied to the baseShape in order to create this shape
    public float rotation;

    // Offsets for shapes de-centered by their rotation
    public int width;
    public int height;

    // Set of all elementary rects
    public HashSet<Rect> elementaryRects;

    // Center of shape
    public Point center;

    // Surface (nb of elementary rects)
    public long surface;

    /**
     * Default constructor
     *
     * @param shapeType The id of the shape
     */
    public SHPShape(String shapeType) {
        // A type id not listed below leaves rects empty. Such a shape has surface 0, no elementary
        // cells, and its own type as baseShape with rotation 0.
        this.type = shapeType;
        rects = new ArrayList<Rect>();

        // Rotations setup
        this.baseShape = shapeType;
        this.rotation = 0;

        // Hardcoded shapes configuration
        switch (shapeType) {
            // Type ids are two digits. n0 is a base shape with rotation 0, and n1 to n3 are its
            // quarter turns, listed with their rects already turned, so rotation only records the
            // angle. Rects are x, y, w, h in cell units.
            case SHPShapeType10:
                addRect(new Rect(0, 0, 1, 1));
                this.width = 0;
                this.height = 0;
                break;
            case SHPShapeType20:
                addRect(new Rect(0, 0, 2, 1));
                this.width = 0;
                this.height = 0;
                break;
            case SHPShapeType21:
                addRect(new Rect(0, 0, 1, 2));
                this.baseShape = SHPShapeType20;
                this.rotation = 90;
                // width and height always hold the same offset. For a 90 or 270 turn it is box
                // height minus box width, and 0 otherwise. Here the 1x2 box gives 2 - 1 = 1, type
                // 31 gives 3 - 1 = 2, and type 72 (3 wide, 2 tall) gives -1.
                this.width = 1;
                this.height = 1; // The rotation de-centers the shape
                break;
            case SHPShapeType30:
                addRect(new Rect(0, 0, 3, 1));
                this.width = 0;
                this.height = 0;
                break;
            case SHPShapeType31:
                addRect(new Rect(0, 0, 1, 3));
                this.baseShape = SHPShapeType30;
                this.rotation = 90;
                this.width = 2;
                this.height = 2; // The rotation de-centers the shape
                break;
            case SHPShapeType40:
                addRect(new Rect(0, 0, 2, 1));
                addRect(new Rect(0, 1, 1, 1));
                this.width = 0;
                this.height = 0;
                break;
            case SHPShapeType41:
                addRect(new Rect(0, 0, 2, 1));
                addRect(new Rect(1, 1, 1, 1));
                this.baseShape = SHPShapeType40;
                this.rotation = 90;
                this.width = 0;
                this.height = 0;
                break;
            case SHPShapeType42:
                addRect(new Rect(0, 0, 1, 1));
                addRect(new Rect(0, 1, 2, 1));
                this.baseShape = SHPShapeType40;
                this.rotation = 270;
                this.width = 0;
                this.height = 0;
                break;
            case SHPShapeType43:
                addRect(new Rect(1, 0, 1, 1));
                addRect(new Rect(0, 1, 2, 1));
                this.baseShape = SHPShapeType40;
                this.rotation = 180;
                this.width = 0;
                this.height = 0; // No offset needed on these shapes since they fill a 2x2 square
                break;
            case SHPShapeType50:
                addRect(new Rect(0, 0, 3, 1));
                addRect(new Rect(2, 1, 1, 1));
                this.width = 0;
                this.height = 0;
                break;
            case SHPShapeType51:
                addRect(new Rect(0, 0, 1, 1));
                addRect(new Rect(0, 1, 3, 1));
                this.baseShape = SHPShapeType50;
                this.rotation = 180;
                this.width = 0;
                this.height = 0;
                break;
            case SHPShapeType52:
                addRect(new Rect(0, 2, 2, 1));
                addRect(new Rect(1, 0, 1, 2));
                this.baseShape = SHPShapeType50;
                this.rotation = 90;
                this.width = 1;
                this.height = 1; // The rotation de-centers the shape
                break;
            case SHPShapeType53:
                addRect(new Rect(0, 0, 2, 1));
                addRect(new Rect(0, 1, 1, 2));
                this.baseShape = SHPShapeType50;
                this.rotation = 270;
                this.width = 1;
                this.height = 1; // The rotation de-centers the shape
                break;
            case SHPShapeType60:
                addRect(new Rect(0, 0, 3, 1));
                addRect(new Rect(0, 1, 1, 1));
                this.width = 0;
                this.height = 0;
                break;
            case SHPShapeType61:
                addRect(new Rect(0, 1, 3, 1));
                addRect(new Rect(2, 0, 1, 1));
                this.baseShape = SHPShapeType60;
                this.rotation = 180;
                this.width = 0;
                this.height = 0;
                break;
            case SHPShapeType62:
                addRect(new Rect(0, 0, 1, 2));
                addRect(new Rect(0, 2, 2, 1));
                this.baseShape = SHPShapeType60;
                this.rotation = 270;
                this.width = 1;
                this.height = 1; // The rotation de-centers the shape
                break;
            case SHPShapeType63:
                addRect(new Rect(0, 0, 2, 1));
                addRect(new Rect(1, 1, 1, 2));
                this.baseShape = SHPShapeType60;
                this.rotation = 90;
                this.width = 1;
                this.height = 1; // The rotation de-centers the shape
                break;
            case SHPShapeType70:
                addRect(new Rect(0, 0, 1, 1));
                addRect(new Rect(0, 1, 2, 1));
                addRect(new Rect(0, 2, 1, 1));
                this.width = 0;
                this.height = 0;
                break;
            case SHPShapeType71:
                addRect(new Rect(1, 0, 1, 1));
                addRect(new Rect(0, 1, 2, 1));
                addRect(new Rect(1, 2, 1, 1));
                this.baseShape = SHPShapeType70;
                this.rotation = 180;
                this.width = 0;
                this.height = 0;
                break;
            case SHPShapeType72:
                addRect(new Rect(0, 0, 3, 1));
                addRect(new Rect(1, 1, 1, 1));
                this.baseShape = SHPShapeType70;
                this.rotation = 90;
                this.width = -1;
                this.height = -1; // The rotation de-centers the shape
                break;
            case SHPShapeType73:
                addRect(new Rect(0, 1, 3, 1));
                addRect(new Rect(1, 0, 1, 1));
                this.baseShape = SHPShapeType70;
                this.rotation = 270;
                this.width = -1;
                this.height = -1; // The rotation de-centers the shape
                break;
            case SHPShapeType80:
                addRect(new Rect(0, 0, 2, 2));
                this.width = 0;
                this.height = 0;
                break;
            default:
                break;
        }
    }

    /**
     * Add a rectangle to shape
     *
     * @param rect The rectangle added to the shape
     */
    private void addRect(Rect rect) {
        rects.add(rect);
    }

    /**
     * Returns an HashSet composed out of only 1x1 elements
     * Useful for looking for similarity between shapes
     *
     * @return An HashSet of 1x1 SHPRect
     */
    public HashSet<Rect> getElementaryRects() {
        // Lazy loading
        if (elementaryRects == null) {
            // Built once from rects, so rects changed later are not reflected here. Each w x h
            // rect expands to w * h unit cells, e.g. type 50 gives (0,0), (1,0), (2,0) and (2,1).
            this.elementaryRects = new HashSet<Rect>();
            for (Rect rect : rects) {
                for (int x = 0; x < rect.w; x++) {
                    for (int y = 0; y < rect.h; y++) {
                        Rect elementaryRect = new Rect(
                            rect.x + x,
                            rect.y + y,
                            1,
                            1
                        );
                        this.elementaryRects.add(elementaryRect);
                    }
                }
            }
        }
        return elementaryRects;
    }

    /**
     * Returns a single SHPRect equal to the union of all composing rects
     *
     * @return The SHPRect union of all composing rects
     */
    public Rect getUnionRect() {
        // Lazy loading
        if (unionRect == null) {
            // Cached like the elementary cells, so rects added later are ignored. For type 50 the
            // rects span 3 cells wide and 2 tall.
            unionRect = new Rect();
            for (Rect rect : rects) {
                unionRect.union(rect);
            }
        }
        return unionRect;
    }

    /**
     * Get the real shape's center.
     * @return The real center.
     */
    public Point getCenter() {
        // A center of exactly (0, 0) counts as unset, so such a center is recomputed on every call
        // instead of being cached.
        if (center == null || (center.x == 0 && center.y == 0)) {
            center = new Point(getUnionRect().centerX(), getUnionRect().centerY());
        }

        return center;
    }

    /**
     * Computes the number of elementary pieces that make up this shape.
     */
    public long getSurface() {
        // A surface of 0 means not yet computed, so a shape with no rects sums again on every
        // call. Type 50 gives 3 * 1 + 1 * 1 = 4, and type 80 gives 2 * 2 = 4.
        if (surface == 0) {
            surface = 0;
            for (Rect r : rects) {
                surface += (long) (r.w * r.h);
            }
        }

        return surface;
    }
}
