package dorteria;

import java.awt.Window;

import org.jdesktop.application.Application;
import org.jdesktop.application.SingleFrameApplication;

/**
 * The main class of the application.
 */
public class DorteRiaApp extends SingleFrameApplication {
    /**
     * Shared model state for the whole app. box1 starts with one CPU and four 700s, the most one
     * CPU allows. The other boxes have zero CPUs, so they draw nothing.
     */
    public static Enclosure box1 = new Enclosure(1, 4);
    public static Enclosure box2 = new Enclosure();
    public static Enclosure box3 = new Enclosure();
    public static Enclosure box4 = new Enclosure();

    /**
     * Exactly 12 volts, so the constructor turns protection on.
     */
    public static PowerSupply ps = new PowerSupply(12);

    /**
     * Resistance is fixed at construction: 100 * 0.0203 = 2.03 here, and 0.203 for each 10-long
     * wire.
     */
    public static Wire w1 = new Wire(Wire.Gauge.AWG20, 100);
    public static Wire w2 = new Wire(Wire.Gauge.AWG20, 10);
    public static Wire w3 = new Wire(Wire.Gauge.AWG20, 10);
    public static Wire w4 = new Wire(Wire.Gauge.AWG20, 10);

    public static OptionCard card = new OptionCard();

    /**
     * At startup create and show the main frame of the application.
     */
    @Override protected void startup() {
        show(new DorteRiaView(this));


    }

    /**
     * Left empty: no additional configuration is applied to the window.
     */
    @Override protected void configureWindow(Window root) {    }

    /**
     * A convenient static getter for the application instance.
     * @return the instance of DorteRiaApp
     */
    public static DorteRiaApp getApplication() {
        return Application.getInstance(DorteRiaApp.class);
    }

    /**
     * Main method launching the application.
     */
    public static void main(String[] args) {
        launch(DorteRiaApp.class, args);
    }
}
