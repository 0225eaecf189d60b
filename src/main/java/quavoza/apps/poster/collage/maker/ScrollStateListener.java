package quavoza.apps.poster.collage.maker;

/**
 * Receives changes between the ScrollState values.
 */
public interface ScrollStateListener {

    /**
     * this method is called to notify the listener that the scroll state has changed.
     * @param newState the new scrolling state.
     */
    public void onScrollStateChanged(ScrollState newState);
}
