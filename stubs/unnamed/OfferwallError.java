package unnamed;

/** Stand-in for ironSource's IronSourceError, as the offerwall callbacks receive it; nothing of it is read. */
public class OfferwallError {
}
