package unnamed;

/** Marks the banner's impression tracking; the impression itself goes out as a TrackingRequest. */
public class ImpressionTracker {
}
