/*
 * Mutable record for one shape in a problem: its type and colour codes, group, target and striped
 * flags, and rotation state. UNIProblem fills it in, and UNIShape copies it when building its
 * actor.
 */
package com.quamelio.peak.games.uni.model;

public class UNIObject {

    public int type;
    public int colour;
    public int groupId;
    public boolean target;
    public boolean striped;

    public float rotationDegrees;

    public boolean rotating;
    public float rotationSpeed;
    public boolean rotatingCW;

    public UNIObject(int type, int colour) {

        this.type = type;
        this.colour = colour;
        this.target = false;
        this.rotationDegrees = 0;

    }

    /**
     * Expects a "type,colour" string such as "18,3". Integer.valueOf throws NumberFormatException
     * on a non-numeric part. Only type and colour change; the striped flag is left as it was.
     */
    public void replaceTexture(String textureName) {

        String[] newTextureParts = textureName.split(",");

        type = Integer.valueOf(newTextureParts[0]);
        colour = Integer.valueOf(newTextureParts[1]);
    }

    /**
     * Turns rotation on. A later call overwrites the direction and speed, so the last call wins.
     */
    public void rotateClockwise(boolean clockWise, float speed) {

        this.rotating = true;
        this.rotatingCW = clockWise;
        this.rotationSpeed = speed;
    }

    public void stopRotation() {

        this.rotating = false;
    }


    public String toString() {

        return "Object group:" + this.groupId + " type:" + type + " colour:" + colour + " target:" + target + " striped:" + striped + " rotating:" + rotating;

    }

}
