// Stand-in for the HeWeather weather service SDK's current conditions (see view/HeWeather).
package interfaces.heweather.com.interfacesmodule.bean.weather.now;

public class NowBase {
    private final String cond_txt;
    private final String tmp;

    public NowBase(String cond_txt, String tmp) {
        this.cond_txt = cond_txt;
        this.tmp = tmp;
    }

    public String getCond_txt() {
        return cond_txt;
    }

    public String getTmp() {
        return tmp;
    }
}
