// Stand-in for the HeWeather weather service SDK's status codes (see view/HeWeather).
package interfaces.heweather.com.interfacesmodule.bean;

public enum Code {
    OK("ok");

    private final String code;

    Code(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Null for a code this stand-in does not know.
     */
    public static Code toEnum(String code) {
        for (Code value : values()) {
            if (value.code.equalsIgnoreCase(code)) {
                return value;
            }
        }
        return null;
    }
}
