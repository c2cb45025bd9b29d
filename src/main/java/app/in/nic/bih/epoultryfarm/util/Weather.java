/*
 * Holds one weather reading as plain mutable data: a current-condition part and a wind part, each
 * filled through setters. Both parts are inner, non-static classes, so a new CurrentCondition or
 * Wind can only be made from an existing Weather instance.
 */
package app.in.nic.bih.epoultryfarm.util;

public class Weather {

    /**
     * Both parts are created with the Weather object, so they exist before any setter is called;
     * being public, they can still be replaced.
     */
    public CurrentCondition currentCondition = new CurrentCondition();
    public Wind wind = new Wind();

    public class CurrentCondition {
        private String condition;
        private String descr;
        private String icon;
        /**
         * Pressure and humidity read as 0 until their setters are called.
         */
        private float pressure;
        private float humidity;

        public String getCondition() {
            return condition;
        }
        public void setCondition(String condition) {
            this.condition = condition;
        }
        public String getDescr() {
            return descr;
        }
        public void setDescr(String descr) {
            this.descr = descr;
        }
        /**
         * The icon code, such as "10d", that DayForecastFragment maps to a drawable.
         */
        public String getIcon() {
            return icon;
        }
        public void setIcon(String icon) {
            this.icon = icon;
        }
        public float getPressure() {
            return pressure;
        }
        public void setPressure(float pressure) {
            this.pressure = pressure;
        }
        public float getHumidity() {
            return humidity;
        }
        public void setHumidity(float humidity) {
            this.humidity = humidity;
        }
    }

    public class Wind {
        private float speed;
        // Kept as the text received, so "180" and "180.5" both read as given.
        private String deg;

        public float getSpeed() {
            return speed;
        }
        public void setSpeed(float speed) {
            this.speed = speed;
        }
        public String getDeg() {
            return deg;
        }
        public void setDeg(String deg) {
            this.deg = deg;
        }
    }
}
