package unnamed;

/** Stand-in for the Facebook SDK's LoggingBehavior, the type of the enabled logging kinds; none is named here. */
public enum ConfigFlag { }
