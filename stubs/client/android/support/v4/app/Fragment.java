// A plain stand-in for the support library's Fragment: com.android.support:support-fragment is
// served only as AARs whose chain would outgrow its one caller (util/DayForecastFragment).
// It is the framework's Fragment, so DayForecastFragment runs in any activity.
package android.support.v4.app;

public class Fragment extends android.app.Fragment {
}
