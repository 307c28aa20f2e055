// Stand-in for the HeWeather weather service SDK's units (see view/HeWeather).
package interfaces.heweather.com.interfacesmodule.bean;

public enum Unit {
    METRIC
}
