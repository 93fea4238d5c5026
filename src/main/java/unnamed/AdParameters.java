package unnamed;

/**
 * Targeting of an ad request. Location mode 1 sends the device location, 2 sends it rounded to
 * locationPrecision decimal places, 3 sends none.
 */
public class AdParameters {
    public final String keywords;
    public final int age;
    public final int gender;
    public final int locationMode;
    public final int locationPrecision;

    public AdParameters(String keywords, int age, int gender, int locationMode, int locationPrecision) {
        this.keywords = keywords;
        this.age = age;
        this.gender = gender;
        this.locationMode = locationMode;
        this.locationPrecision = locationPrecision;
    }
}
