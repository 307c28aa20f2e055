// Stand-in for the HeWeather weather service SDK (interfaces.heweather.com.interfacesmodule), which
// no registry serves. getWeatherNow asks no server: it answers, on the main thread, with one fixed
// plain reading whose area is marked as the stand-in's.
package interfaces.heweather.com.interfacesmodule.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import interfaces.heweather.com.interfacesmodule.bean.Code;
import interfaces.heweather.com.interfacesmodule.bean.Lang;
import interfaces.heweather.com.interfacesmodule.bean.Unit;
import interfaces.heweather.com.interfacesmodule.bean.basic.Basic;
import interfaces.heweather.com.interfacesmodule.bean.weather.now.Now;
import interfaces.heweather.com.interfacesmodule.bean.weather.now.NowBase;

public class HeWeather {

    public interface OnResultWeatherNowBeanListener {
        void onError(Throwable t);

        void onSuccess(Now now);
    }

    public static void getWeatherNow(Context context, String location, Lang lang, Unit unit,
                                     OnResultWeatherNowBeanListener listener) {
        Now now = new Now(Code.OK.getCode(), new Basic("HeWeather stand-in"), new NowBase("Sunny", "20"));
        new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(now));
    }
}
