// Stand-in for the HeWeather weather service SDK's languages (see view/HeWeather).
package interfaces.heweather.com.interfacesmodule.bean;

public enum Lang {
    CHINESE_SIMPLIFIED
}
