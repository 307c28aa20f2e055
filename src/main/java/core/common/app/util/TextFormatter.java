package core.common.app.util;

public class TextFormatter {

    /**
     * Text ready to show or compare: never null, trimmed, and without the double quotes that
     * wrap a Wi-Fi SSID ("\"Home\"" gives "Home").
     */
    public static String format(String text) {
        if (text == null) {
            return "";
        }
        String s = text.trim();
        if (s.length() >= 2 && s.startsWith("\"") && s.endsWith("\"")) {
            s = s.substring(1, s.length() - 1).trim();
        }
        return s;
    }
}
