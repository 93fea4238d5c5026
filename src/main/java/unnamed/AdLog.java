package unnamed;

/** The ad request's name for InstalLog. */
public class AdLog extends InstalLog {
}
