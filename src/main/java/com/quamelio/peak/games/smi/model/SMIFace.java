/*
 * Models one grid face: its type is the drawn value plus one, its image comes from the loader for
 * that type, and it counts as a smile once the type reaches kSMIMinSmile. The first tap marks it
 * and notifies the registered observer, so registerObserver must run before userTapped.
 */
package com.quamelio.peak.games.smi.model;

public class SMIFace {

    private String imageName;
    private Integer type;
    private boolean tapped;

    private SMIFaceObserver faceObserver;
    public static final int kSMIMinSmile = 4;

    public SMIFace(Integer _type, SMIFaceLoader _faceLoader) {
        type = _type + 1;
        imageName = _faceLoader.randomFaceImageNameForType(type);
    }

    public boolean isTapped() {
        return tapped;
    }

    public String getImageName() {
        return imageName;
    }

    public Integer getType() {
        return type;
    }

    public String getImageNumber() {
        // Takes the segment after the first dash, so a name such as "abc07-3" yields "3".
        String[] imageNameArr = imageName.split("-");
        return imageNameArr[1];
    }

    public boolean correct() {
        return type >= kSMIMinSmile;
    }

    public void userTapped() {
        if (!tapped) {
            tapped = true;
            faceObserver.faceTapped(this);
        }
    }

    public boolean isFinal() {
        // A face is final when it needs no tap: any non-smile, or a smile already tapped.
        return (type < kSMIMinSmile) || (isTapped() && type >= kSMIMinSmile);
    }

    public void registerObserver(SMIFaceObserver _faceObserver) {
        faceObserver = _faceObserver;
    }

}
