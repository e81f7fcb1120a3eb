/*
 * Keeps one answer in six fields that only the constructor sets. The getters return them
 * unchanged, and no value is checked or converted on the way in or out.
 */
package torvivik.mobilenumberlocator.model;

/** The validation service's answer for one number. */
public class Pojo {
    private String countryName;
    private String location;
    private String carrier;
    private String lineType;
    private boolean valid;
    private String localFormat;

    /**
     * Five of the arguments are Strings, so passing them in the wrong order still compiles and
     * only shows up as wrong text.
     */
    public Pojo(String countryName, String location, String carrier, String lineType, boolean valid, String localFormat) {
        this.countryName = countryName;
        this.location = location;
        this.carrier = carrier;
        this.lineType = lineType;
        this.valid = valid;
        this.localFormat = localFormat;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getLocation() {
        return location;
    }

    public String getCarrier() {
        return carrier;
    }

    public String getLine_type() {
        return lineType;
    }

    public boolean getValid() {
        return valid;
    }

    public String getLocalFormat() {
        return localFormat;
    }
}
