/*
 * Declares no members; a final class that cannot be subclassed or extended.
 */
package quavoza.apps.poster.collage.maker;

public final class CollageConstants {
}
