/*
 * Whether an ad sits inline in a layout or is shown as an interstitial.
 */
package unnamed;

public enum PlacementType {
    INLINE, INTERSTITIAL
}
