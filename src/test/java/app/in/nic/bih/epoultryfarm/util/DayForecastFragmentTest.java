/*
 * Fills a DayForecast with a day's temperatures, conditions and wind, attaches a
 * DayForecastFragment to a plain activity, and checks the texts and the condition icon it shows.
 */
package app.in.nic.bih.epoultryfarm.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.in.nic.bih.epoultryfarm.AppTest;
import app.in.nic.bih.epoultryfarm.R;

public class DayForecastFragmentTest extends AppTest {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheDaysWeatherAndTheIconOfItsCode() {
        DayForecast day = new DayForecast();
        // Temperatures are in Kelvin: 300.9 shows as 27 and 305.5 as 32, so the Celsius value is
        // truncated, not rounded, since 300.9 − 273.15 = 27.75.
        day.forecastTemp.min = 300.9f;
        day.forecastTemp.max = 305.5f;
        day.weather.currentCondition.setCondition("Rain");
        day.weather.currentCondition.setDescr("light rain");
        // The padded code " 10d " still maps to R.drawable.n10d, so surrounding spaces are
        // trimmed.
        day.weather.currentCondition.setIcon(" 10d ");
        day.weather.currentCondition.setPressure(1012);
        day.weather.currentCondition.setHumidity(80);
        day.weather.wind.setSpeed(4.5f);
        day.weather.wind.setDeg("180");
        DayForecastFragment fragment = new DayForecastFragment();
        fragment.setForecast(day);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // commitNow attaches the fragment at once, so its views can be looked up on the next line.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ImageView icon = (ImageView) activity.findViewById(R.id.forCondIcon);
        // The icon is polled for because it may be set after the view is created.
        await(() -> icon.getDrawable() != null && shadowOf(icon.getDrawable()).getCreatedFromResId() == R.drawable.n10d);

        assertEquals("Min: 27°C - Max: 32°C", text(activity, R.id.tempForecast));
        assertEquals("Rain(light rain)", text(activity, R.id.skydescForecast));
        // The degree string "180" and the integers 1012 and 80 are shown as floats such as
        // "180.0".
        assertEquals("4.5 Km/h 180.0°", text(activity, R.id.airSpeed));
        assertEquals("1012.0 hPa", text(activity, R.id.airPressure));
        assertEquals("80.0%", text(activity, R.id.airHummidity));
    }
}
