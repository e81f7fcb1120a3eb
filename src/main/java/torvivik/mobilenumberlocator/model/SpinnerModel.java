package torvivik.mobilenumberlocator.model;

/**
 * One spinner entry: the dialing prefix (returned by getName), the display name and the
 * two-letter country code.
 */
public class SpinnerModel {
    private String name;
    private String countryName;
    private String code;

    public SpinnerModel(String name, String countryName, String code) {
        this.name = name;
        this.countryName = countryName;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCode() {
        return code;
    }
}
