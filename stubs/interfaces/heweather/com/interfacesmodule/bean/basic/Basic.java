// Stand-in for the HeWeather weather service SDK's location part of a reading (see view/HeWeather).
package interfaces.heweather.com.interfacesmodule.bean.basic;

public class Basic {
    private final String admin_area;

    public Basic(String admin_area) {
        this.admin_area = admin_area;
    }

    public String getAdmin_area() {
        return admin_area;
    }
}
