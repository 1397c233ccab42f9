/*
 * Derives a wire's total resistance as its length times a per-length factor for its gauge. The
 * value is recomputed whenever the length or gauge changes.
 */
package dorteria;

public class Wire {
    private double length;
    private double resistance;
    private Gauge gauge;

    public enum Gauge { AWG20, AWG20x2, AWG18, AWG16 }

    public Wire(Gauge gauge, double len) {
        this.gauge = gauge;
        length = len;
        // Example: AWG20 at length 100 gives 100 × 0.0203 = 2.03.
        resistance = len * getGaugeResistance(this.gauge);
    }

    public double getTotalResistance() {
        return resistance;
    }

    public void setWireLength(double len) {
        length = len;
        setTotalResistance(gauge, length);
    }

    /**
     * Computes from the arguments given. It does not store them in the gauge or length fields.
     */
    public void setTotalResistance(Gauge gg, double len) {
        resistance = len * getGaugeResistance(gg);
    }

    public double getLength() {
        return length;
    }

    /**
     * Indices 0 to 3 follow the Gauge enum order. Any other index keeps the current gauge, but the
     * resistance is still recomputed.
     */
    public void setWireGauge(int gg) {
        switch (gg) {
            case 0: gauge = Gauge.AWG20; break;
            case 1: gauge = Gauge.AWG20x2; break;
            case 2: gauge = Gauge.AWG18; break;
            case 3: gauge = Gauge.AWG16; break;
        }

        setTotalResistance(gauge, length);
    }

    public double getGaugeResistance(Gauge gg) {
        switch (gg) {
            case AWG20: return 0.0203;
            case AWG20x2: return 0.01015;
            case AWG18: return 0.01278;
            case AWG16: return 0.00804;
            default: return 0;
        }
    }
}
