package uk.co.deanwild.materialshowcaseview;

/**
 * Stand-in for MaterialShowcaseView (uk.co.deanwild), which no registry serves: told when a
 * showcase is shown and when it is dismissed.
 */
public interface IShowcaseListener {

    void onShowcaseDisplayed(MaterialShowcaseView showcaseView);

    void onShowcaseDismissed(MaterialShowcaseView showcaseView);
}
