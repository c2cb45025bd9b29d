/*
 * Shows one DayForecast in a view: the temperature range in Celsius, the sky condition, wind,
 * pressure, humidity and a weather icon. The forecast must be passed to setForecast before the
 * view is built, because onCreateView reads it straight away. After inflating the layout,
 * onCreateView starts a background task with the icon code. Back on the UI thread, the task maps
 * that code to a drawable in the iconWeather field that onCreateView filled.
 */
package app.in.nic.bih.epoultryfarm.util;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.in.nic.bih.epoultryfarm.R;

public class DayForecastFragment extends Fragment {
    /**
     * Set only through setForecast and null until then, so a fragment shown without it fails in
     * onCreateView.
     */
    private DayForecast dayForecast;
    /**
     * Assigned in onCreateView and read later by the icon task when it finishes.
     */
    private ImageView iconWeather;
    public void setForecast(DayForecast dayForecast) {
        this.dayForecast = dayForecast;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.dayforecast_fragment, container, false);
        TextView temp = (TextView) v.findViewById(R.id.tempForecast);
        TextView skycond = (TextView) v.findViewById(R.id.skydescForecast);


        // Temperatures are taken as Kelvin: subtracting 273.15 gives Celsius, and the int cast
        // drops the fraction toward zero. For example, min 280.65 gives 7.5 and shows 7, and max
        // 272.65 gives -0.5 and shows 0.
        temp.setText("Min: " + (int)(dayForecast.forecastTemp.min - 273.15) + "°C" + " - " + "Max: " + (int)(dayForecast.forecastTemp.max - 273.15) + "°C");
        skycond.setText(dayForecast.weather.currentCondition.getCondition() + "(" + dayForecast.weather.currentCondition.getDescr() + ")") ;

        TextView windSpeed = (TextView) v.findViewById(R.id.airSpeed);
        TextView pressure = (TextView) v.findViewById(R.id.airPressure);
        TextView humidity = (TextView) v.findViewById(R.id.airHummidity);
        // Makes a whole direction still show one decimal place, so "180" becomes "180.0°" while
        // "180.5" becomes "180.5°".
        String deg = dayForecast.weather.wind.getDeg()+"";
        if (!deg.contains("."))
            deg += ".0°";
        else
            deg +="°";
        // The speed is printed as returned, and the Km/h label is only added here.
        windSpeed.setText(dayForecast.weather.wind.getSpeed()+ " Km/h "+deg);
        pressure.setText(dayForecast.weather.currentCondition.getPressure() + " hPa");
        humidity.setText(dayForecast.weather.currentCondition.getHumidity() + "%");
        iconWeather = (ImageView) v.findViewById(R.id.forCondIcon);

        // A new task starts each time the view is created, and the icon changes only once that
        // task finishes.
        JSONIconWeatherTask task  = new JSONIconWeatherTask();
        task.execute(new String[] {dayForecast.weather.currentCondition.getIcon()});
        return v;
    }

    private class JSONIconWeatherTask extends AsyncTask<String, Void, String> {
        @Override
        protected String doInBackground(String... params) {
            // Stays null if reading or trimming the first parameter throws, for instance when the
            // icon code is null. The exception is only printed.
            String imgname = null;
            try{
                imgname = params[0].trim();
            }
            catch (Exception e){
                e.printStackTrace();
            };
            return imgname;
        }

        /**
         * Picks a bundled drawable for each listed icon code. A code not listed matches no case
         * and leaves the image the layout already shows.
         */
        public void setImage(String imgname)
        {
            switch (imgname)
            {
                case "01d":
                    iconWeather.setImageResource(R.drawable.z1d);
                    break;
                case "01n":
                    iconWeather.setImageResource(R.drawable.z1n);
                    break;
                case "02d":
                    iconWeather.setImageResource(R.drawable.z2d);
                    break;
                case "02n":
                    iconWeather.setImageResource(R.drawable.z2n);
                    break;
                case "03d":
                    iconWeather.setImageResource(R.drawable.z3d);
                    break;
                case "03n":
                    iconWeather.setImageResource(R.drawable.z3n);
                    break;
                case "04d":
                    iconWeather.setImageResource(R.drawable.z4d);
                    break;
                case "04n":
                    iconWeather.setImageResource(R.drawable.z4n);
                    break;
                case "09d":
                    iconWeather.setImageResource(R.drawable.z9d);
                    break;
                case "09n":
                    iconWeather.setImageResource(R.drawable.z9n);
                    break;
                case "10d":
                    iconWeather.setImageResource(R.drawable.n10d);
                    break;
                case "10n":
                    iconWeather.setImageResource(R.drawable.n10n);
                    break;
                case "11d":
                    iconWeather.setImageResource(R.drawable.n11d);
                    break;
                case "11n":
                    iconWeather.setImageResource(R.drawable.n11n);
                    break;
                case "13d":
                    iconWeather.setImageResource(R.drawable.n13d);
                    break;
                case "13n":
                    iconWeather.setImageResource(R.drawable.n13n);
                    break;
                case "50d":
                    iconWeather.setImageResource(R.drawable.n50d);
                    break;
                case "50n":
                    iconWeather.setImageResource(R.drawable.n50n);
                    break;
            }
        }

        @Override
        protected void onPostExecute(String data) {
            super.onPostExecute(data);
            setImage(data);
        }
    }

}
