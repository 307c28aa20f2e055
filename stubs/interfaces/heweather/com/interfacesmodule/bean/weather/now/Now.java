// Stand-in for the HeWeather weather service SDK's "weather now" answer (see view/HeWeather).
package interfaces.heweather.com.interfacesmodule.bean.weather.now;

import interfaces.heweather.com.interfacesmodule.bean.basic.Basic;

public class Now {
    private final String status;
    private final Basic basic;
    private final NowBase now;

    public Now(String status, Basic basic, NowBase now) {
        this.status = status;
        this.basic = basic;
        this.now = now;
    }

    public String getStatus() {
        return status;
    }

    public Basic getBasic() {
        return basic;
    }

    public NowBase getNow() {
        return now;
    }
}
