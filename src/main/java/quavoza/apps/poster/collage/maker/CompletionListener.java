/*
 * Callback contract with one method, onComplete, that takes no arguments and returns nothing.
 */
package quavoza.apps.poster.collage.maker;

public interface CompletionListener {
    public void onComplete();
}
