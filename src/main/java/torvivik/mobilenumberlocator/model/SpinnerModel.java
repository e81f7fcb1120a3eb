package torvivik.mobilenumberlocator.model;

/**
 * One spinner entry: the dialing prefix, the display name and the
 * two-letter country code.
 */
public class SpinnerModel {
    private String prefix;
    private String countryName;
    private String code;

    /**
     * The prefix is prepended to the typed number, and code is sent as country_code.
     */
    public SpinnerModel(String prefix, String countryName, String code) {
        this.prefix = prefix;
        this.countryName = countryName;
        this.code = code;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCode() {
        return code;
    }
}
