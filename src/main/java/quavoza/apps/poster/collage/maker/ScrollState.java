package quavoza.apps.poster.collage.maker;

/**
 * The three scroll phases: idle, finger drag, and fling.
 */
public enum ScrollState {

    /* the view is not scrolling */
    SCROLL_STATE_IDLE,

    /* user is scrolling */
    SCROLL_STATE_TOUCH_SCROLL,

    /* fling is currently in progress */
    SCROLL_STATE_FLING;
}
