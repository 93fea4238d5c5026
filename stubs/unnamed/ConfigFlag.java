package unnamed;

/** Stand-in for the Facebook SDK's LoggingBehavior: the kinds of logging that can be enabled. */
public enum ConfigFlag { REQUESTS, DEVELOPER_ERRORS }
