/*
 * Holds one day's forecast, with a millisecond timestamp, weather details and temperature
 * readings, and formats that day through one shared day/month/year formatter.
 */
package app.in.nic.bih.epoultryfarm.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DayForecast {

    public long timestamp;
    public Weather weather = new Weather();
    public ForecastTemp forecastTemp = new ForecastTemp();
    private static SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

    /**
     * The formatter uses the device's default time zone, so the date shown depends on where the
     * app runs.
     */
    public String getStringDate() {
        Date date = new Date(timestamp);
        return sdf.format(date);
    }
    public class ForecastTemp {
        public float day;
        public float max;
        public float min;
        public float night;
        public float eve;
        public float morning;
    }
}
